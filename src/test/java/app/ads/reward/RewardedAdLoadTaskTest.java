/*
 * Checks that RewardedAdLoadTask.run hands a load failure to the callback and turns an exception
 * into a log entry.
 */
package app.ads.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ads.AdRequest;
import adsdk.AdError;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdLoadTaskTest {
    @Test
    public void loadResultGoesToCallbackAndFailureIsReported() {
        Context context = RuntimeEnvironment.getApplication();
        List<AdError> errors = new ArrayList<>();
        // Only onAdFailedToLoad is overridden; each failure is collected into errors, which both
        // runs share.
        RewardedAdCallback callback = new RewardedAdCallback() {
            @Override
            public void onAdFailedToLoad(AdError error) {
                errors.add(error);
            }
        };
        new RewardedAdLoadTask(context, "unit", new AdRequest(), callback).run();
        // With the ad unit "unit", exactly one failure arrives, code 3 with "No fill".
        assertEquals(1, errors.size());
        assertEquals(3, errors.get(0).getCode());
        assertEquals("No fill", errors.get(0).getMessage());

        // An empty ad unit id fails differently: errors stays at one, so the callback is not
        // called again.
        new RewardedAdLoadTask(context, "", new AdRequest(), callback).run();
        assertEquals(1, errors.size());
        // ShadowLog keeps every entry for the test, so a single entry under tag Gl also shows that
        // the first run logged nothing there.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Gl");
        assertEquals(1, logs.size());
        assertEquals("RewardedAd.load", logs.get(0).msg);
        // The exception is caught and logged with the message RewardedAd.load, not thrown out of
        // run.
        assertTrue(logs.get(0).throwable instanceof IllegalStateException);
    }
}
