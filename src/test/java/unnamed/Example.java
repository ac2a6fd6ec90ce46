/*
 * Runs the library end to end and prints what comes back. It writes a parcel object by hand and
 * reads its two fields with ParcelReader, writes consent to a string and parses it back, then
 * follows an offerwall link with no activity. The parcel helpers write each header followed by a
 * size int, which is filled in once the field's end is known. AppContextHolder.context is set
 * first because the link falls back on it.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An example of the library's use, run under Robolectric by
 * {@code mvn -B test -Dtest=Example}. It prints what comes back and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;

        // An object with an int field (id 1) and a string field (id 2), each as header + value.
        Parcel parcel = Parcel.obtain();
        // Returns where the object's size int stands; endField patches it once both fields are
        // written.
        int objectSizeAt = beginField(parcel, 0x4f45);
        // Unlike beginField's headers, whose upper half is all ones and whose size follows, this
        // one carries 4, the int's byte count, in its upper half and id 1 below it.
        parcel.writeInt((4 << 16) | 1);
        parcel.writeInt(42);
        int stringSizeAt = beginField(parcel, 2);
        parcel.writeString("hello");
        endField(parcel, stringSizeAt);
        // The string's size is patched first, then the object's, whose span includes the string.
        endField(parcel, objectSizeAt);

        // Rewinds, so reading starts at the object header.
        parcel.setDataPosition(0);
        // The returned end is passed to checkAtEnd once both fields are read.
        int end = ParcelReader.readObjectHeader(parcel);
        // Each field's header int is read first and handed to the reader along with the parcel.
        int number = ParcelReader.readInt(parcel, parcel.readInt());
        String text = ParcelReader.readString(parcel, parcel.readInt());
        ParcelReader.checkAtEnd(parcel, end);
        // Returns the parcel to the pool; it must not be used after this.
        parcel.recycle();
        System.out.println("Parcel fields: " + number + ", " + text);

        TypedHolder consent = new TypedHolder(28);
        // Code -30 gives AD_STORAGE the source TCF, as the consent test maps it.
        consent.setConsentFromCode(ConsentType.AD_STORAGE, -30);
        consent.setConsent(ConsentType.ANALYTICS_STORAGE, ConsentSource.API);
        String written = consent.toString();
        System.out.println("Consent string: " + written + ", parsed back: "
                + TypedHolder.parseConsent(written).payload);

        // With a null activity the offerwall starts from the application context, so the intent
        // appears on the application's shadow.
        ParcelReader.openLink(null, "offerwall://", 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        System.out.println("The offerwall link started " + started.getComponent().getClassName()
                + " with placement " + started.getStringExtra(Router.EXTRA_PLACEMENT)
                + " and source " + started.getStringExtra(Router.EXTRA_SOURCE));
    }

    /** Writes a header whose size follows as its own int, and gives where that int stands. */
    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        int sizeAt = parcel.dataPosition();
        // Writes a 0 placeholder for the size, which endField overwrites later.
        parcel.writeInt(0);
        return sizeAt;
    }

    private static void endField(Parcel parcel, int sizeAt) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(sizeAt);
        // The size counts bytes after the size int itself: a size int at 8 and an end at 28 give
        // 28 - 8 - 4 = 16.
        parcel.writeInt(end - sizeAt - 4);
        // Moves back to the end, so later writes follow the finished field.
        parcel.setDataPosition(end);
    }
}
