/*
 * Stand-in for the ad SDK, which no registry serves: no ad is ever available or shown.
 */
package adformats;

public class NativeAd {
}
