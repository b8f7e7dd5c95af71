package animation;

import android.view.View;

public abstract class ViewAnimator {
    private static final long DURATION = 300L;

    public static void fadeIn(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION);
    }

    /**
     * May be called from any thread: the animation is posted to the view's own thread.
     */
    public static void fadeOut(View view) {
        view.post(() -> view.animate().alpha(0f).setDuration(DURATION)
                .withEndAction(() -> view.setVisibility(View.GONE)));
    }
}
