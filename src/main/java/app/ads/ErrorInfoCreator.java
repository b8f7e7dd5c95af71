/*
 * Rebuilds an ErrorInfo from a parcel written by ErrorInfo.writeToParcel. It reads fields by id
 * until the end position given by the object header, then builds the result from whatever was
 * found.
 */
package app.ads;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public final class ErrorInfoCreator implements Parcelable.Creator<ErrorInfo> {

    @Override
    public final ErrorInfo createFromParcel(Parcel in) {
        final int segmentEnd = SafeParcelReader.validateObjectHeader(in);

        // A missing field keeps these defaults: code 0, and a null message that the ErrorInfo
        // constructor turns into "".
        int errorCode = 0;
        String message = null;

        while (in.dataPosition() < segmentEnd) {
            final int field = SafeParcelReader.readHeader(in);
            // Ids 1 and 2 match the ids ErrorInfo.writeToParcel uses, so fields may arrive in any
            // order.
            switch (SafeParcelReader.getFieldId(field)) {
                case 1:
                    message = SafeParcelReader.createString(in, field);
                    break;
                case 2:
                    errorCode = SafeParcelReader.readInt(in, field);
                    break;
                // Unknown ids are skipped, so a parcel carrying extra fields still parses.
                default:
                    SafeParcelReader.skipUnknownField(in, field);
            }
        }

        SafeParcelReader.ensureAtEnd(in, segmentEnd);

        return new ErrorInfo(message, errorCode);
    }

    @Override
    public final ErrorInfo[] newArray(int size) {
        return new ErrorInfo[size];
    }
}
