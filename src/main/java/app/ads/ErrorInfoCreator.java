package app.ads;

import parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public final class ErrorInfoCreator implements Parcelable.Creator<ErrorInfo> {

    @Override
    public final ErrorInfo createFromParcel(Parcel in) {
        final int segmentEnd = ParcelReader.validateHeader(in);

        // These defaults apply when a field is absent: code 0, and a null message, which ErrorInfo
        // turns into an empty string.
        int errorCode = 0;
        String message = null;

        while (in.dataPosition() < segmentEnd) {
            final int field = ParcelReader.readHeader(in);
            switch (ParcelReader.getFieldId(field)) {
                case 1:
                    message = ParcelReader.readString(in, field);
                    break;
                case 2:
                    errorCode = ParcelReader.readInt(in, field);
                    break;
                // Unknown field ids are skipped, so parcels with extra fields still read.
                default:
                    ParcelReader.skipField(in, field);
            }
        }

        // This checks that reading stopped exactly at the end recorded in the header.
        ParcelReader.ensureAtEnd(in, segmentEnd);

        return new ErrorInfo(message, errorCode);
    }

    @Override
    public final ErrorInfo[] newArray(int size) {
        return new ErrorInfo[size];
    }
}
