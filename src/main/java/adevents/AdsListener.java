package adevents;

/**
 * Told by the native ad loader when no ad takes the screen, so the list reloads instead.
 */
public interface AdsListener {
    void onRefresh();
}
