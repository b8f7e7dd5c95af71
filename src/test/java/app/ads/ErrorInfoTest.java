/*
 * Checks how ErrorInfo is built from exceptions and read back from parcels. fromThrowable keeps an
 * exception's message and sets a code by exception type, with a fixed text when the message is
 * null. A writeToParcel and CREATOR round trip keeps both fields. A parcel written by hand with
 * SafeParcelWriter shows the reader taking the code from field 2, passing over field 9 and leaving
 * the message empty.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ErrorInfoTest {
    @Test
    public void fromThrowableAndSafeParcelRoundTrip() {
        check(ErrorInfo.fromThrowable(new IOException("down")), "down", 2);
        check(ErrorInfo.fromThrowable(new IllegalArgumentException()), "Invalid request", 1);

        Parcel p = Parcel.obtain();
        new ErrorInfo("boom", 7).writeToParcel(p, 0);
        p.setDataPosition(0);
        check(ErrorInfo.CREATOR.createFromParcel(p), "boom", 7);

        p = Parcel.obtain();
        // The returned position is where finishObjectHeader later writes the object's total
        // length.
        int end = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeString(p, 9, "unknown", false);
        SafeParcelWriter.writeInt(p, 2, 5);
        SafeParcelWriter.finishObjectHeader(p, end);
        p.setDataPosition(0);
        // The string under field 9 is not taken as the message, which comes back as an empty
        // string, not null.
        check(ErrorInfo.CREATOR.createFromParcel(p), "", 5);
    }

    private static void check(ErrorInfo info, String message, int code) {
        assertEquals(message, info.message);
        assertEquals(code, info.code);
    }
}
