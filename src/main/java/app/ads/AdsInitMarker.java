package app.ads;

/**
 * This is an empty type. AdsInitReceiver accepts one and ignores it.
 */
public abstract class AdsInitMarker {
}
