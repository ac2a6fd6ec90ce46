/*
 * Robolectric tests that write tagged fields into a Parcel by hand and check that ParcelReader
 * reads them back, refuses headers and sizes that don't fit, maps codes, loads frame bitmaps and
 * exposes its emoji consistency set. Each field starts with an int whose low 16 bits are the id
 * and whose high 16 bits are the size, or 0xFFFF with the size in the int after it, as field
 * writes it. After rewinding to 0, the readers must be called in the order the fields were
 * written, each handed the header int read just before it.
 */
package unnamed;

import static org.junit.Assert.*;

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
    /**
     * JUnit builds a new test instance for each test, so every test starts on an empty Parcel of
     * its own.
     */
    private final Parcel parcel = Parcel.obtain();

    /** Writes a field whose size follows its header as an int of its own. */
    private void field(int id, Runnable value) {
        // The high half 0xFFFF tells the reader the size sits in the next int; for id 4 the header
        // is 0xFFFF0004.
        parcel.writeInt(0xFFFF0000 | id);
        int sizeAt = parcel.dataPosition();
        // A zero placeholder holds the size's place until the value's length is known.
        parcel.writeInt(0);
        value.run();
        int end = parcel.dataPosition();
        parcel.setDataPosition(sizeAt);
        // end - sizeAt - 4 leaves out the size int itself, so for writeString("text") followed by
        // writeInt(99) the size covers both values and nothing else.
        parcel.writeInt(end - sizeAt - 4);
        // Without moving back to end, the next write would land on top of the value just written.
        parcel.setDataPosition(end);
    }

    @Test
    public void readsAnObjectsFields() {
        Binder binder = new Binder();
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        // The whole object is field 0x4f45 in the long form, and its body holds fields 1 to 11 in
        // the order the reads below take them.
        field(0x4f45, () -> {
            // Short form: size 4 in the high half and id 1 in the low, with no separate size int.
            parcel.writeInt((4 << 16) | 1);
            parcel.writeInt(7);
            parcel.writeInt((8 << 16) | 2);
            parcel.writeLong(1L << 40);
            parcel.writeInt((4 << 16) | 3);
            // An int of 2 read as a boolean; the assertion below expects true, so any nonzero
            // value counts.
            parcel.writeInt(2);
            // The int after the string is inside its field: the reader moves past it.
            field(4, () -> { parcel.writeString("text"); parcel.writeInt(99); });
            // Header 5 has size 0 in its high half, and readString turns that field into null.
            parcel.writeInt(5);
            field(6, () -> parcel.writeBundle(bundle));
            field(7, () -> new Point(3, 4).writeToParcel(parcel, 0));
            field(8, () -> parcel.writeStringList(Arrays.asList("a", "b")));
            field(9, () -> parcel.writeTypedArray(new Point[] {new Point(5, 6)}, 0));
            field(10, () -> parcel.writeStrongBinder(binder));
            // Field 11 is never read as a value: skipField must step over its four bytes, or
            // checkAtEnd fails.
            parcel.writeInt((4 << 16) | 11);
            parcel.writeInt(-1);
        });
        parcel.setDataPosition(0);

        // The returned value is the position where the object's body ends; checkAtEnd below
        // compares the reader's position against it.
        int end = ParcelReader.readObjectHeader(parcel);
        // Each reader takes the header int read just before it and consumes only that field.
        assertEquals(7, ParcelReader.readInt(parcel, parcel.readInt()));
        assertEquals(1L << 40, ParcelReader.readLong(parcel, parcel.readInt()));
        assertTrue(ParcelReader.readBoolean(parcel, parcel.readInt()));
        assertEquals("text", ParcelReader.readString(parcel, parcel.readInt()));
        assertNull(ParcelReader.readString(parcel, parcel.readInt()));
        assertEquals("v", ParcelReader.readBundle(parcel, parcel.readInt()).getString("k"));
        assertEquals(new Point(3, 4), ParcelReader.readParcelable(parcel, parcel.readInt(), Point.CREATOR));
        assertEquals(Arrays.asList("a", "b"), ParcelReader.readStringArrayList(parcel, parcel.readInt()));
        assertArrayEquals(new Point[] {new Point(5, 6)}, ParcelReader.readTypedArray(parcel, parcel.readInt(), Point.CREATOR));
        assertEquals(binder, ParcelReader.readStrongBinder(parcel, parcel.readInt()));
        ParcelReader.skipField(parcel, parcel.readInt());
        ParcelReader.checkAtEnd(parcel, end);
    }

    @Test
    public void refusesWhatDoesNotFit() {
        // The low half 0x4e45 differs from the object id 0x4f45, so the header is refused.
        parcel.writeInt((4 << 16) | 0x4e45);
        parcel.writeInt(0);
        parcel.setDataPosition(0);
        assertThrows(ParcelReadException.class, () -> ParcelReader.readObjectHeader(parcel));

        parcel.setDataPosition(0);
        // Right id, but a size of 100 runs past the 8 bytes the Parcel holds.
        parcel.writeInt((100 << 16) | 0x4f45);
        parcel.setDataPosition(0);
        assertThrows(ParcelReadException.class, () -> ParcelReader.readObjectHeader(parcel));

        // A size of 8 where readInt needs 4 is refused.
        assertThrows(ParcelReadException.class, () -> ParcelReader.readInt(parcel, (8 << 16) | 1));
        // Equal values pass; (4 << 16) | 1, which is 262145, against 4 throws.
        ParcelReader.checkExactSize(parcel, 4, 4);
        assertThrows(ParcelReadException.class, () -> ParcelReader.checkExactSize(parcel, (4 << 16) | 1, 4));

        parcel.setDataPosition(0);
        parcel.writeInt((4 << 16) | 0x4f45);
        parcel.setDataPosition(0);
        // A short header of size 4 read at position 0 gives an end of 8 while the reader stands at
        // 4, so checkAtEnd throws and its message names both numbers.
        int end = ParcelReader.readObjectHeader(parcel);
        Exception e = assertThrows(ParcelReadException.class, () -> ParcelReader.checkAtEnd(parcel, end));
        assertTrue(e.getMessage(), e.getMessage().contains("pos=4 size=8"));
    }

    @Test
    public void fromCodeMapsZeroToTwoAndFallsBackToOne() {
        // Going by the assertion, 0 gives 1, 1 gives 2, 2 gives 3, and the unknown -1 falls back
        // to 1.
        assertEquals(Arrays.asList(1, 2, 3, 1), Arrays.asList(ParcelReader.fromCode(0),
                ParcelReader.fromCode(1), ParcelReader.fromCode(2), ParcelReader.fromCode(-1)));
    }

    @Test
    public void loadsFramesAtTheirOwnSizeAndColour() {
        Context context = RuntimeEnvironment.getApplication();
        // The arguments choose both size and colour: (0, 0, 2) gives a 40 by 40 frame and (1, 1,
        // 2) a 48 by 32 one, each checked at its centre pixel, while (25, 1, 0) gives null.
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
        // Only the element types are checked, so an empty set also passes.
        for (Object element : ParcelReader.getEmojiConsistencySet()) {
            assertTrue(element instanceof int[]);
        }
    }
}
