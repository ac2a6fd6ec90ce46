package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParcelReaderTest {
    private final Parcel parcel = Parcel.obtain();

    /** Writes a header whose size follows as its own int; gives where that int stands. */
    private int begin(int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition() - 4;
    }

    private void end(int sizeAt) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(sizeAt);
        parcel.writeInt(end - sizeAt - 4);
        parcel.setDataPosition(end);
    }

    @Test
    public void readsAnObjectsFields() {
        Binder binder = new Binder();
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        int object = begin(0x4f45);
        parcel.writeInt((4 << 16) | 1);
        parcel.writeInt(7);
        parcel.writeInt((8 << 16) | 2);
        parcel.writeLong(1L << 40);
        parcel.writeInt((4 << 16) | 3);
        parcel.writeInt(2);
        int at = begin(4);
        parcel.writeString("text");
        parcel.writeInt(99); // inside the field, left unread: the reader moves past it
        end(at);
        parcel.writeInt(5); // size 0: absent
        at = begin(6);
        parcel.writeBundle(bundle);
        end(at);
        at = begin(7);
        new Point(3, 4).writeToParcel(parcel, 0);
        end(at);
        at = begin(8);
        parcel.writeStringList(Arrays.asList("a", "b"));
        end(at);
        at = begin(9);
        parcel.writeTypedArray(new Point[] {new Point(5, 6)}, 0);
        end(at);
        at = begin(10);
        parcel.writeStrongBinder(binder);
        end(at);
        parcel.writeInt((4 << 16) | 11);
        parcel.writeInt(-1);
        end(object);
        parcel.setDataPosition(0);

        int endPosition = ParcelReader.readObjectHeader(parcel);
        assertEquals(7, ParcelReader.readInt(parcel, parcel.readInt()));
        assertEquals(1L << 40, ParcelReader.readLong(parcel, parcel.readInt()));
        assertTrue(ParcelReader.readBoolean(parcel, parcel.readInt()));
        assertEquals("text", ParcelReader.readString(parcel, parcel.readInt()));
        assertNull(ParcelReader.readString(parcel, parcel.readInt()));
        assertEquals("v", ParcelReader.readBundle(parcel, parcel.readInt()).getString("k"));
        assertEquals(new Point(3, 4), ParcelReader.readParcelable(parcel, parcel.readInt(), Point.CREATOR));
        assertEquals(Arrays.asList("a", "b"), ParcelReader.readStringArrayList(parcel, parcel.readInt()));
        assertArrayEquals(new Object[] {new Point(5, 6)}, ParcelReader.readTypedArray(parcel, parcel.readInt(), Point.CREATOR));
        assertEquals(binder, ParcelReader.readStrongBinder(parcel, parcel.readInt()));
        ParcelReader.skipField(parcel, parcel.readInt());
        ParcelReader.checkAtEnd(parcel, endPosition);
    }

    @Test
    public void refusesWhatDoesNotFit() {
        parcel.writeInt((4 << 16) | 0x4e45);
        parcel.writeInt(0);
        parcel.setDataPosition(0);
        assertThrows(ParcelReadException.class, () -> ParcelReader.readObjectHeader(parcel));

        parcel.setDataPosition(0);
        parcel.writeInt((100 << 16) | 0x4f45);
        parcel.setDataPosition(0);
        assertThrows(ParcelReadException.class, () -> ParcelReader.readObjectHeader(parcel));

        parcel.setDataPosition(0);
        assertThrows(ParcelReadException.class, () -> ParcelReader.readInt(parcel, (8 << 16) | 1));
        ParcelReader.checkExactSize(parcel, 4, 4);
        assertThrows(ParcelReadException.class, () -> ParcelReader.checkExactSize(parcel, (4 << 16) | 1, 4));

        parcel.setDataPosition(0);
        parcel.writeInt((4 << 16) | 0x4f45);
        parcel.writeInt(1);
        parcel.setDataPosition(0);
        int end = ParcelReader.readObjectHeader(parcel);
        ParcelReadException e = assertThrows(ParcelReadException.class, () -> ParcelReader.checkAtEnd(parcel, end));
        assertTrue(e.getMessage(), e.getMessage().contains("pos=4 size=8"));
    }

    @Test
    public void fromCodeMapsZeroToTwoAndFallsBackToOne() {
        assertEquals(1, ParcelReader.fromCode(0));
        assertEquals(2, ParcelReader.fromCode(1));
        assertEquals(3, ParcelReader.fromCode(2));
        assertEquals(1, ParcelReader.fromCode(3));
        assertEquals(1, ParcelReader.fromCode(-1));
    }

    @Test
    public void loadsFramesAtTheirOwnSizeAndColour() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap variant = ParcelReader.loadFrameBitmap(context, 0, 0, 2);
        assertEquals(40, variant.getWidth());
        assertEquals(40, variant.getHeight());
        assertEquals(0xFFFF8C8C, variant.getPixel(20, 20));
        Bitmap single = ParcelReader.loadFrameBitmap(context, 1, 1, 2);
        assertEquals(48, single.getWidth());
        assertEquals(32, single.getHeight());
        assertEquals(0xFFE64917, single.getPixel(24, 16));
        assertNull(ParcelReader.loadFrameBitmap(context, 25, 1, 0));
    }

    @Test
    public void emojiConsistencySetHoldsIntArrays() {
        for (Object element : ParcelReader.getEmojiConsistencySet()) {
            assertTrue(element instanceof int[]);
        }
    }
}
