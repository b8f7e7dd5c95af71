/*
 * Mutable holder for the assets of one native ad, such as text, images, logo, rating, video state
 * and extras. Mediation code fills it through setters and readers query it through getters. Most
 * accessors are final, so subclasses can't change how a stored asset is read back. A subclass must
 * implement trackViews and may override the no-op lifecycle hooks, the playback-time getters and a
 * few non-final getters.
 */
package ads.mediation;

import adformats.AdImage;

import adsdk.VideoController;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

public abstract class NativeAdMapper {
    private View mediaView;
    private boolean overlayShown;
    private String advertiser;
    /**
     * Raw List, so its element type isn't checked here; it may be null until setImages runs.
     */
    private List images;
    private AdImage logo;
    private String body;
    private String callToAction;
    private String headline;
    private VideoController videoController;
    /**
     * False until setVideoContent is called.
     */
    private boolean videoContent=false;
    private float mediaContentAspectRatio;
    /**
     * Boxed, so it may be null; a caller that unboxes a null result will throw.
     */
    private Double starRating;
    private String store;
    private String price;
    private View adChoicesContent;
    private Object trackingData;
    /**
     * Created once per instance and never reassigned, so getExtras always returns the same live
     * Bundle, and callers add entries to it directly.
     */
    private Bundle extras = new Bundle();
    private boolean overrideClickHandling;
    public float getMediaContentAspectRatio() {
        return this.mediaContentAspectRatio;
    }
    public final void setVideoContent(boolean videoContent) {
        this.videoContent=videoContent;
    }
    public final List getImages() {
        return this.images;
    }
    public final void setImages(List images) {
        this.images=images;
    }
    public final AdImage getLogo() {
        return this.logo;
    }
    public final void setLogo(AdImage logo) {
        this.logo=logo;
    }
    public final void setHeadline(String headline) {
        this.headline = headline;
    }
    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }
    public final void setBody(String body) {
        this.body = body;
    }
    public final void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }
    /**
     * Empty here; a subclass can override it to release what it holds.
     */
    public void destroy() {
    }
    public final void setStore(String store) {
        this.store = store;
    }
    public final void setPrice(String price) {
        this.price = price;
    }
    public final Double getStarRating() {
        return this.starRating;
    }
    public final void setStarRating(Double starRating) {
        this.starRating = starRating;
    }
    /**
     * trackView and untrackView do nothing by default; a subclass overrides them to follow a view.
     */
    public void trackView(View view) {
    }
    public void untrackView(View view) {
    }
    public final String getHeadline() {
        return this.headline;
    }
    public final String getCallToAction() {
        return this.callToAction;
    }
    public final String getAdvertiser() {
        return this.advertiser;
    }
    public final String getBody() {
        return this.body;
    }
    public final String getStore() {
        return this.store;
    }
    public final String getPrice() {
        return this.price;
    }
    public final Bundle getExtras() {
        return this.extras;
    }
    /**
     * Playback position and duration both default to 0; a subclass showing video can override
     * them.
     */
    public float getCurrentTimeSeconds() {
        return 0.0F;
    }
    public float getDurationSeconds() {
        return 0.0F;
    }

    /**
     * May be null until setVideoController runs.
     */
    public final VideoController getVideoController() {
        return this.videoController;
    }
    public final void setVideoController(VideoController videoController) {
        this.videoController=videoController;
    }
    public final boolean isOverlayShown() {
        return this.overlayShown;
    }
    public final void setOverlayShown(boolean overlayShown) {
        this.overlayShown = overlayShown;
    }
    public final Object getTrackingData() {
        return this.trackingData;
    }
    public final void setTrackingData(Object trackingData) {
        this.trackingData=trackingData;
    }
    public final View getAdChoicesContent() {
        return this.adChoicesContent;
    }
    /**
     * Non-final and false by default, because no setter here changes it.
     */
    public boolean isOverrideClickHandling() {
        return this.overrideClickHandling;
    }

    /**
     * Non-final; it returns null unless a subclass overrides it.
     */
    public View getMediaView() {
        return this.mediaView;
    }

    public final boolean isVideoContent() {
        return this.videoContent;
    }

    /**
     * This is the only method every subclass must write. It receives the ad's root view and two
     * raw-typed asset maps, so the caller decides their key and value types.
     */
    public abstract void trackViews(View view, Map customAssets, Map customClickableAssets);
}
