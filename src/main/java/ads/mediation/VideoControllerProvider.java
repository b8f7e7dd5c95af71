/*
 * Supplies a VideoControllerHandle to code that drives video playback.
 */
package ads.mediation;

import adclient.VideoControllerHandle;

public interface VideoControllerProvider {
    VideoControllerHandle getVideoController();
}
