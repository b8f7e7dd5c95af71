/*
 * Checks that a result sent through a binder proxy reaches the onReceiveResult of the receiver
 * that was written to the parcel. The receiver is parcelled and read back, then parcelled again so
 * its binder can be read. That binder is wrapped in a plain Binder whose onTransact forwards each
 * call. asInterface then gives a proxy, and the call travels proxy, transact and stub before
 * landing in onReceiveResult.
 */
package app.resultreceiver;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultReceiverTest {
    @Test
    public void resultSentThroughProxyReachesOnReceiveResult() {
        List<String> got = new ArrayList<>();
        // A parcel holding only a null binder, from which the receiver under test is built.
        Parcel none = Parcel.obtain();
        none.writeStrongBinder(null);
        none.setDataPosition(0);
        ResultReceiver mine = new ResultReceiver(none) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                got.add(resultCode + " " + resultData.getString("k"));
            }
        };
        // The copy read from the parcel is what a receiving process would hold.
        ResultReceiver copy = ResultReceiver.CREATOR.createFromParcel(written(mine));
        IBinder binder = written(copy).readStrongBinder();
        // Not local: queryLocalInterface gives null, so asInterface returns the proxy.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwarding every transaction keeps this wrapper out of the way while hiding the
                // local interface.
                return binder.transact(code, data, reply, flags);
            }
        };
        Bundle data = new Bundle();
        data.putString("k", "v");
        IResultReceiver.ResultReceiverStub.asInterface(remote).onReceiveResult(5, data);
        // Checked straight after the call, with no looper idled, so delivery here happens on the
        // calling thread.
        assertEquals(List.of("5 v"), got);
    }

    private static Parcel written(ResultReceiver receiver) {
        Parcel p = Parcel.obtain();
        receiver.writeToParcel(p, 0);
        // Rewinding to 0 is needed before reading, since writing leaves the position at the end.
        p.setDataPosition(0);
        return p;
    }
}
