package app.ads;

import client.ErrorStatus;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.O40;
import com.google.android.gms.internal.ads.gc0;

/**
 * Parcelable error message and code.
 */
public final class ErrorInfo extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ErrorInfo> CREATOR = new ErrorInfoCreator();

    /**
     * Human-readable error message.
     */
    public final String message;

    /**
     * Numeric error code.
     */
    public final int code;

    ErrorInfo(final String message, final int code) {
        // A null message becomes an empty string, so the field is never null. This includes
        // parcels that lack field 1.
        this.message = message == null ? "" : message;
        this.code = code;
    }

    /**
     * Convert a {@link Throwable} to an {@link ErrorInfo}.
     */
    public static ErrorInfo fromThrowable(final Throwable error) {

        // error must not be null, because its message is read directly below.
        final ErrorStatus errorCode = O40.a(error);
        String message = gc0.d(error.getMessage())
                ? errorCode.description
                : error.getMessage();

        return new ErrorInfo(message, errorCode.code);
    }

    public final ErrorInfoResult toErrorInfoResult() {
        return new ErrorInfoResult(message, code);
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        // Field ids 1 and 2 must match the cases in ErrorInfoCreator. finishObjectHeader must follow all
        // the writes and use the value returned by beginObjectHeader.
        final int segmentEnd = SafeParcelWriter.beginObjectHeader(out);

        SafeParcelWriter.writeString(out, 1, message, false);
        SafeParcelWriter.writeInt(out, 2, code);

        SafeParcelWriter.finishObjectHeader(out, segmentEnd);
    }
}
