/*
 * Stand-in for the ad SDK, an ad service that is not run here: no ad is ever available or shown.
 */
package adconfig;

public class AdConfig {
}
