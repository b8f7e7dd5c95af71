/*
 * A Parcelable result receiver whose parceled form is only a binder. The first write creates a
 * local stub. Calls reaching that stub run onReceiveResult, either posted to the handler or
 * directly on the binder thread. Reading it back wraps the received binder through asInterface.
 */
package app.resultreceiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

    public class ResultReceiver implements Parcelable {
        final boolean oneWay;
        final Handler handler;
        IResultReceiver receiver ;



        public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>() {
            @Override
            public ResultReceiver createFromParcel(Parcel in) {
                return new ResultReceiver(in);
            }

            @Override
            public ResultReceiver[] newArray(int size) {
                return new ResultReceiver[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        // The lock makes concurrent writes share one stub, and a receiver read from a parcel
        // writes the binder it already holds.
        synchronized(this) {
            if (receiver == null)
            receiver = new LocalResultReceiverStub();

            dest.writeStrongBinder(receiver.asBinder());
        }



        }


        class LocalResultReceiverStub extends IResultReceiver.ResultReceiverStub {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {

                Handler handler = ResultReceiver.this.handler;
                if (handler != null) {
                    // A fresh runnable keeps this call's code and bundle, so results posted back
                    // to back stay separate.
                    handler.post(new ReceiveRunnable(resultCode, resultData));
                } else {
                    ResultReceiver.this.onReceiveResult(resultCode, resultData);
                }
            }

        }



        class ReceiveRunnable implements Runnable {
            final int resultCode;
            final Bundle resultData;



            ReceiveRunnable(int resultCode, Bundle resultData) {



                this.resultCode = resultCode;
                this.resultData = resultData;
            }





            @Override
            public void run() {
                ResultReceiver.this.onReceiveResult(this.resultCode, this.resultData);
            }
        }



    /**
     * No handler is set here, so results that reach a stub created later for this object run
     * directly.
     */
    ResultReceiver(Parcel in) {
        oneWay = false;
        handler = null;


        receiver =
                IResultReceiver.ResultReceiverStub.asInterface(in.readStrongBinder());

    }


    /**
     * Does nothing by default, so a plain instance ignores every result.
     */
    protected void onReceiveResult(int resultCode, Bundle resultData) {

    }


    }
