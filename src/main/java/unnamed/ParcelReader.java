/*
 * Reads length-prefixed fields from an Android Parcel, and also holds a few unrelated helpers for
 * opening alert links, querying the platform emoji set and loading numbered raw bitmaps. Each
 * field reader takes the field's header int and derives the payload size with readHeaderSize,
 * which may consume one more int from the parcel. It then reads the value and moves the parcel
 * position to just past the declared payload. readObjectHeader checks an object's header and
 * returns its end position, which checkAtEnd can compare with the parcel position once the fields
 * are read. Size mismatches throw ParcelReadException carrying the parcel.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public abstract class ParcelReader implements Resettable {

    public static Field cachedField;
    public static boolean initialized;

    public static final int[] lookupTable;

    static {
        lookupTable = new int[] {
            1, 193, 660, 35, 1, 10, 324, 50, 1, 940, 662, 65, 1, 878, 527, 45, 1,
            354, 423, 30, 1, 480, 378, 35, 1, 523, 292, 40, 1, 629, 655, 63, 1,
            719, 315, 63, 1, 93, 297, 63, 2, 775, 234, 40, 2, 699, 566, 23, 2,
            48, 476, 30, 2, 31, 306, 30, 2, 639, 363, 40, 2, 417, 374, 30, 2,
            352, 530, 25, 2, 606, 277, 35, 2, 206, 360, 50, 2, 936, 465, 45, 3,
            500, 95, 30, 3, 692, 79, 40, 3, 68, 252, 35, 3, 519, 509, 30, 3, 733,
            481, 30, 3, 153, 373, 25, 3, 314, 375, 40, 3, 465, 315, 30, 3, 698,
            348, 55, 3, 237, 290, 35, 4, 761, 364, 75, 4, 734, 531, 30, 4, 551,
            599, 20, 4, 221, 465, 20, 4, 56, 545, 25, 4, 117, 517, 35, 4, 572,
            367, 55, 4, 35, 395, 50, 4, 54, 498, 25, 4, 156, 592, 30, 5, 101, 96,
            45, 5, 760, 136, 45, 5, 599, 258, 30, 5, 379, 304, 40, 5, 191, 530,
            63, 5, 621, 590, 55, 5, 468, 334, 30, 5, 602, 19, 35, 5, 813, 291,
            63, 5, 535, 167, 50, 6, 427, 90, 55, 6, 775, 196, 50, 6, 184, 429,
            75, 6, 253, 514, 40, 6, 684, 524, 63, 6, 276, 157, 63, 6, 677, 144,
            55, 6, 437, 289, 63, 6, 541, 371, 40, 6, 585, 100, 50, 7, 377, 404,
            45, 7, 146, 466, 35, 7, 590, 526, 45, 7, 273, 244, 30, 7, 475, 182,
            23, 7, 322, 156, 40, 7, 344, 257, 45, 7, 776, 377, 30, 7, 544, 59,
            45, 7, 5, 164, 55, 8, 574, 56, 40, 8, 668, 359, 35, 8, 205, 270, 40,
            8, 454, 535, 40, 8, 17, 43, 45, 8, 292, 31, 50, 8, 26, 528, 35, 8,
            173, 564, 35, 8, 424, 249, 30, 8, 668, 176, 35, 9, 399, 449, 30, 9,
            867, 558, 55, 9, 460, 212, 25, 9, 457, 268, 30, 9, 285, 294, 50, 9,
            712, 476, 30, 9, 62, 295, 35, 9, 607, 504, 45, 9, 304, 583, 40, 9,
            240, 446, 50, 10, 369, 449, 40, 10, 17, 486, 45, 10, 405, 352, 30,
            10, 780, 38, 40, 10, 773, 384, 30, 10, 244, 485, 30, 10, 576, 371,
            30, 10, 120, 316, 55, 10, 230, 331, 35, 10, 416, 282, 25, 11, 590,
            551, 40, 11, 689, 502, 40, 11, 215, 261, 55, 11, 266, 413, 35, 11,
            380, 125, 83, 11, 261, 75, 30, 11, 741, 361, 63, 11, 428, 486, 40,
            11, 25, 224, 40, 11, 751, 72, 75, 12, 137, 461, 35, 12, 322, 213, 50,
            12, 11, 404, 63, 12, 618, 151, 40, 12, 358, 326, 45, 12, 726, 267,
            55, 12, 830, 202, 63, 12, 508, 58, 60, 12, 454, 512, 45, 12, 822,
            498, 63, 13, 37, 264, 40, 13, 130, 134, 25, 13, 158, 311, 40, 13,
            610, 309, 25, 13, 577, 29, 45, 13, 430, 213, 23, 13, 344, 119, 20,
            13, 439, 336, 35, 13, 274, 297, 23, 13, 721, 356, 30, 14, 559, 456,
            35, 14, 505, 396, 45, 14, 126, 285, 55, 14, 401, 536, 50, 14, 561,
            627, 63, 14, 611, 300, 45, 14, 699, 29, 70, 14, 744, 517, 88, 14,
            267, 396, 63, 14, 521, 306, 50, 15, 83, 217, 63, 15, 132, 404, 50,
            15, 849, 292, 35, 15, 335, 209, 35, 15, 624, 316, 40, 15, 356, 405,
            30, 15, 663, 430, 30, 15, 326, 490, 55, 15, 501, 436, 30, 15, 712,
            228, 40, 16, 190, 507, 63, 16, 802, 343, 35, 16, 539, 197, 35, 16,
            372, 270, 50, 16, 692, 445, 50, 16, 761, 183, 45, 16, 183, 351, 75,
            16, 614, 358, 50, 16, 44, 139, 50, 16, 25, 454, 55, 17, 547, 462, 65,
            17, 604, 277, 35, 17, 301, 325, 45, 17, 279, 424, 30, 17, 67, 317,
            45, 17, 678, 87, 55, 17, 407, 528, 45, 17, 271, 197, 45, 17, 105,
            161, 50, 17, 766, 424, 40, 18, 660, 81, 25, 18, 439, 207, 25, 18,
            281, 260, 40, 18, 165, 331, 35, 18, 132, 183, 45, 18, 482, 326, 40,
            18, 515, 150, 40, 18, 704, 284, 35, 18, 602, 536, 55, 18, 134, 524,
            50, 19, 515, 170, 50, 19, 114, 577, 50, 19, 385, 415, 30, 19, 367,
            344, 40, 19, 660, 488, 45, 19, 358, 456, 35, 19, 256, 395, 50, 19,
            385, 507, 30, 19, 805, 155, 45, 19, 120, 245, 40, 20, 84, 399, 23,
            20, 662, 647, 35, 20, 694, 518, 40, 20, 268, 628, 50, 20, 750, 346,
            40, 20, 598, 548, 40, 20, 511, 321, 35, 20, 747, 80, 45, 20, 875,
            604, 40, 20, 607, 267, 40, 21, 623, 318, 50, 21, 266, 575, 60, 21,
            367, 256, 35, 21, 893, 509, 50, 21, 156, 481, 35, 21, 178, 174, 50,
            21, 432, 414, 20, 21, 260, 485, 23, 21, 134, 582, 40, 21, 282, 423,
            40, 22, 150, 256, 28, 22, 292, 318, 35, 22, 297, 141, 24, 22, 661,
            296, 30, 22, 761, 568, 50, 22, 340, 518, 30, 22, 686, 449, 35, 22,
            364, 397, 40, 22, 122, 408, 45, 22, 16, 76, 40, 23, 21, 206, 75, 23,
            396, 339, 50, 23, 233, 444, 30, 23, 650, 509, 30, 23, 521, 430, 30,
            23, 723, 301, 30, 23, 465, 180, 35, 23, 103, 344, 25, 23, 767, 384,
            30, 23, 546, 258, 50, 24, 692, 540, 30, 24, 392, 421, 40, 24, 42,
            620, 50, 24, 726, 173, 55, 24, 69, 50, 55, 24, 428, 215, 55, 24, 39,
            375, 40, 24, 764, 272, 45, 24, 779, 606, 50, 24, 598, 292, 63, 25,
            601, 238, 55, 25, 37, 183, 63, 25, 236, 117, 55, 25, 852, 52, 110,
            25, 804, 526, 88, 25, 91, 559, 63, 25, 797, 211, 45, 25, 235, 331,
            63, 25, 400, 195, 63, 25, 348, 552, 40
        };
    }

    public static final byte[] tag015 = {0x30, 0x31, 0x35,0};
    public static final byte[] tag010 = {0x30, 0x31, 0x30,0};
    public static final byte[] tag009 = {0x30, 0x30, 0x39,0};
    public static final byte[] tag005 = {0x30, 0x30, 0x35,0};
    public static final byte[] tag001 = {0x30, 0x30, 0x31,0};
    public static final byte[] tag001Alt = {0x30, 0x30, 0x31,0};
    public static final byte[] tag002 = {0x30, 0x30, 0x32,0};

    public static final BoundedCache cache;

    static {
        cache = new BoundedCache(18);
    }

    /**
     * Opens an alert link: "offerwall://" links go to the offerwall, "activity://" links start the
     * named activity class, anything else is opened as a view intent.
     */
    public static void openLink(Activity context, String link, int source) {
        Context localContext;
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // The event is logged for every non-empty link, before the scheme is inspected, so
        // offerwall, activity and view links all count once.
        Tracker.getInstance().logEvent("app_alert_action");
        // The offerwall branch never uses localContext, so a null context is passed to
        // Router.dispatch unchanged.
        if (link.startsWith("offerwall://")) {
            OfferwallParams params = new OfferwallParams();
            String placement;
            // Maps the caller's source code to a placement name. For example, source 3 gives
            // "NOTIFICATION".
            switch (source) {
                case 1:
                    placement = "DIALOG";
                    break;
                case 2:
                    placement = "SLIDER";
                    break;
                case 3:
                    placement = "NOTIFICATION";
                    break;
                case 4:
                    placement = "WEB_VIEW";
                    break;
                default:
                    throw null;
            }
            params.setPlacement(placement);
            Request request = new Request(new OfferwallRequest(params), Source.APP_ALERT);
            Router.dispatch(context, request);
            return;
        }
        // A null caller context falls back to the application-wide context held by
        // AppContextHolder. Both launching branches below then add FLAG_ACTIVITY_NEW_TASK for that
        // case.
        if (context == null) {
            localContext = AppContextHolder.context;
        } else {
            localContext = context;
        }
        if (link.startsWith("activity://")) {
            Class cls;
            try {
                cls = Class.forName(link.substring("activity://".length()));
            } catch (ClassNotFoundException e) {
                // An unknown class name ends the call without starting anything or showing a
                // message.
                e.printStackTrace();
                return;
            }
            Intent intent = new Intent(localContext, cls);
            if (context == null) {
                // A non-Activity context cannot start an activity without the new-task flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            localContext.startActivity(intent);
            return;
        }
        try {
            // Any other scheme is handed to the system as an implicit view intent. When no app can
            // handle it, the user sees a short toast instead of a crash.
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.setData(Uri.parse(link));
            if (context == null) {
                viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            localContext.startActivity(viewIntent);
        } catch (ActivityNotFoundException e2) {
            Toast.makeText(localContext, "Couldn't open URL", Toast.LENGTH_SHORT).show();
        }
    }

    public static Bundle readBundle(Parcel in, int parcelHeader) {
        Bundle val = null;
        // The size must be read before start is captured, because an extended header consumes an
        // extra int. Only the position after that int marks the payload start.
        int len = readHeaderSize(in, parcelHeader);
        int start = in.dataPosition();
        // A zero-length payload means the field holds no value, so null is returned and nothing
        // more is read.
        if (len == 0) {
            return null;
        }
        val = in.readBundle();
        // Jumping to start + len skips any bytes the Bundle read left unconsumed, so the next
        // field header is read from the right place.
        in.setDataPosition(len + start);
        return val;
    }

    public static Parcelable readParcelable(Parcel in, int parcelHeader, Parcelable.Creator creator) {
        Parcelable val = null;
        int len = readHeaderSize(in, parcelHeader);
        int start = in.dataPosition();
        if (len == 0) {
            return null;
        }
        // The creator reads from the current position. The reposition afterwards keeps the parcel
        // aligned even if the creator reads fewer bytes than the declared length.
        val = (Parcelable) creator.createFromParcel(in);
        in.setDataPosition(len + start);
        return val;
    }

    public static String readString(Parcel in, int parcelHeader) {
        String val = null;
        int len = readHeaderSize(in, parcelHeader);
        int start = in.dataPosition();
        if (len == 0) {
            return null;
        }
        val = in.readString();
        in.setDataPosition(len + start);
        return val;
    }

    public static ArrayList readStringArrayList(Parcel in, int parcelHeader) {
        ArrayList val = null;
        int len = readHeaderSize(in, parcelHeader);
        int start = in.dataPosition();
        if (len == 0) {
            return null;
        }
        val = in.createStringArrayList();
        in.setDataPosition(len + start);
        return val;
    }

    public static Object[] readTypedArray(Parcel in, int parcelHeader, Parcelable.Creator creator) {
        Object[] val = null;
        int len = readHeaderSize(in, parcelHeader);
        int start = in.dataPosition();
        if (len == 0) {
            return null;
        }
        val = in.createTypedArray(creator);
        in.setDataPosition(len + start);
        return val;
    }

    /**
     * Throws unless the parcel sits exactly on the given end position, such as the value returned
     * by readObjectHeader. Both underreading and overreading fail.
     */
    public static void checkAtEnd(Parcel parcel, int valSize) {
        if (parcel.dataPosition() != valSize) {
            throw new ParcelReadException("Overread allowed size end=" + valSize, parcel);
        }
    }

    /**
     * Returns the platform emoji consistency set via reflection, or an empty set if it is
     * unavailable or holds anything other than int arrays.
     */
    public static Set getEmojiConsistencySet() {
        try {
            // The class and method are looked up by name at run time. A missing class or method,
            // or any other failure, lands in the Throwable catch and yields an empty set.
            Object result = Class.forName("android.text.EmojiConsistency")
                    .getMethod("getEmojiConsistencySet", (Class[]) null)
                    .invoke(null, (Object[]) null);
            if (result == null) {
                return Collections.emptySet();
            }
            Set set = (Set) result;
            Iterator iterator = set.iterator();
            // A single element that is not an int[] makes the whole result empty, so callers only
            // ever receive a set whose elements are all int arrays.
            while (iterator.hasNext()) {
                if (!(iterator.next() instanceof int[])) {
                    return Collections.emptySet();
                }
            }
            return set;
        } catch (Throwable e) {
            return Collections.emptySet();
        }
    }

    /**
     * Decodes the raw resource "pic" + the 1-based, zero-padded index, with a "_" + variant suffix
     * unless singleFrame is set.
     */
    public static Bitmap loadFrameBitmap(Context context, int index, int singleFrame, int variant) {
        // Formatting with Locale.US keeps the padded digits ASCII whatever the device locale is.
        Locale locale = Locale.US;
        // The index is 0-based, while the resource numbering starts at 1 with four-digit zero
        // padding. For example, index 4 with singleFrame 0 and variant 2 gives "pic0005_2", and
        // with singleFrame nonzero it gives "pic0005".
        int number = index + 1;
        String name;
        if (singleFrame != 0) {
            name = "pic".concat(String.format(locale, "%04d", number));
        } else {
            name = "pic" + String.format(locale, "%04d", number) + "_" + variant;
        }
        String separator = File.separator;
        String path = "raw" + separator + name;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Turning off scaling decodes the bitmap at its stored pixel size rather than adjusting it
        // to the screen density.
        options.inScaled = false;
        int identifier = context.getResources().getIdentifier(path, "raw", context.getPackageName());
        return BitmapFactory.decodeResource(context.getResources(), identifier, options);
    }

    public static boolean readBoolean(Parcel in, int parcelHeader) {
        // Booleans are stored as a 4-byte int, and any nonzero value reads as true.
        checkSize(in, parcelHeader, 4);
        return in.readInt() != 0;
    }

    public static IBinder readStrongBinder(Parcel in, int parcelHeader) {
        IBinder val = null;
        int len = readHeaderSize(in, parcelHeader);
        int start = in.dataPosition();
        if (len == 0) {
            return null;
        }
        val = in.readStrongBinder();
        in.setDataPosition(len + start);
        return val;
    }

    /**
     * Unlike checkSize, this compares the raw header value itself with size and does not extract a
     * size field or read from the parcel.
     */
    public static void checkExactSize(Parcel in, int parcelHeader, int size) {
        if (parcelHeader != size) {
            throw new ParcelReadException("Expected size " + size
                + " got " + parcelHeader + " (0x" + Integer.toHexString(parcelHeader) + ")", in);
        }
    }

    public static int readInt(Parcel in, int parcelHeader) {
        // checkSize may consume an extended size int first, so the value is read only after the
        // header has been fully processed.
        checkSize(in, parcelHeader, 4);
        return in.readInt();
    }

    public static long readLong(Parcel in, int parcelHeader) {
        // A long must declare exactly 8 bytes. Any other width throws before anything is read.
        checkSize(in, parcelHeader, 8);
        return in.readLong();
    }

    /**
     * The field size sits in the upper 16 bits of the header; if they are all set, the size
     * follows as a separate int.
     */
    public static int readHeaderSize(Parcel in, int parcelHeader) {
        // The mask -65536 is 0xFFFF0000. For example, header 0x00040002 yields size 4 from its
        // upper half. Header 0xFFFF0002 has every upper bit set, so the next int in the parcel is
        // read as the size.
        if ((parcelHeader & -65536) != -65536) {
            return parcelHeader >> 16 & 65535;
        }
        return in.readInt();
    }

    public static void skipField(Parcel in, int parcelHeader) {
        int size = readHeaderSize(in, parcelHeader);
        // The field is skipped using only its declared size, and the value is never interpreted.
        in.setDataPosition(in.dataPosition() +size);
    }

    /**
     * Reads the object header (id 0x4f45 in the low 16 bits) and returns the end position.
     */
    public static int readObjectHeader(Parcel in) {
        // The header int and any extended size are consumed before start is recorded, so start is
        // the first byte of the object's body.
        int header = in.readInt();
        int size = readHeaderSize(in, header);
        int start = in.dataPosition();
        if ((header & 0xffff) != 20293) {
            throw new ParcelReadException("Expected object header. Got 0x" + Integer.toHexString(header), in);
        }
        int end = start + size;
        // The end < start test catches an int overflow when the size is huge. A positive end
        // beyond dataSize is also rejected. For example, start 8 with size 100 in a 64-byte parcel
        // gives end 108 and throws.
        if (end < start || end > in.dataSize()) {
            throw new ParcelReadException("Size read is invalid start=" + start + " end=" + end, in);
        }
        return end;
    }

    /**
     * Returns code + 1 for codes 0 to 2 and 1 for anything else. For example, code 2 returns 3 and
     * code 7 returns 1.
     */
    public static int fromCode(int code) {
        int[] arr = new int[] {1, 2, 3};
        for (int value : arr) {
            if ((value - 1) == code) {
                return value;
            }
        }
        return 1;
    }

    public static void checkSize(Parcel in, int parcelHeader, int size) {
        // The declared payload size, not the raw header, is compared with the expected width.
        // Readers therefore fail fast on a width mismatch instead of reading misaligned data.
        int actual = readHeaderSize(in, parcelHeader);
        if (actual != size) {
            throw new ParcelReadException("Expected size " + size
                + " got " + actual + " (0x" + Integer.toHexString(actual) + ")", in);
        }
    }

    /**
     * Both lifecycle callbacks required by Resettable are no-ops here, since the class holds no
     * per-instance state.
     */
    @Override
    public void reset() {}

    @Override
    public void release() {}

}
