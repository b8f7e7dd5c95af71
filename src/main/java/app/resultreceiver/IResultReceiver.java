/*
 * Binder interface that delivers a result code and an optional Bundle. ResultReceiverStub is the
 * receiving side: onTransact unpacks transaction 1 into onReceiveResult. ResultReceiverProxy is
 * the sending side: it writes the same fields in the same order as a one-way call, so both sides
 * must keep that layout in step.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    /**
     * The proxy writes this token and the stub checks it, so both must build the same string; here
     * each '$' is replaced with '.'.
     */
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
    void onReceiveResult(int resultCode, Bundle resultData);



    public abstract static class ParcelUtils {

        // Reads a nullable typed object written with a presence flag
        private static Object readParcelable(Parcel in, Parcelable.Creator creator) {
            // A zero flag means the writer sent null, so nothing more is read.
            return in.readInt() != 0 ? creator.createFromParcel(in) : null;
        }
    }

    public abstract static class ResultReceiverStub extends Binder implements IResultReceiver {


        public static IResultReceiver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A local interface means the binder lives in this process, so its calls skip
            // parceling.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof IResultReceiver) {
                return (IResultReceiver) iInterface;
            }
            return new ResultReceiverProxy(binder);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }


        public ResultReceiverStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                // Rejects a call whose interface token differs from DESCRIPTOR before any argument
                // is read.
                data.enforceInterface(DESCRIPTOR);
            }
            // Interface transaction: reply with the descriptor
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }

            switch (code) {

                // Equal to FIRST_CALL_TRANSACTION; the reply stays empty because the proxy sends
                // no reply parcel.
                case 1:
                    int resultCode = data.readInt();
                    Bundle resultData = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                    onReceiveResult(resultCode, resultData);


                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class ResultReceiverProxy implements IResultReceiver {
            private IBinder remote;

            ResultReceiverProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Sends transaction 1 one-way in the form onTransact reads: the descriptor, the code,
             * then the bundle behind a presence flag.
             */
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The one-way call does not wait for the receiver, and a RemoteException is
                    // dropped, so that result is lost.
                    remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException ignored) {
                } finally {
                    // Recycled in finally, so the pooled parcel is returned even when transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }
}
