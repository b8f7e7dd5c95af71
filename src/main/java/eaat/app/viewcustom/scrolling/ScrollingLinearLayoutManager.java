package eaat.app.viewcustom.scrolling;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollingLinearLayoutManager extends LinearLayoutManager {


    /**
     * Passes a null Context to LinearLayoutManager. The constructor is protected, so only
     * subclasses or this package can create one.
     */
    protected ScrollingLinearLayoutManager() {
        super(null);
    }

    // Time in ms of a scroll of 10000 px or more.
    private int defaultDuration = 1000;

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int targetPosition) {
        int distanceInPixels;
        View child;


        // Assumes every row has the first attached child's height; with no attached child the
        // default smooth scroll is used.
        // Example: child position 3, target 8, height 100 gives |(3 - 8) * 100| = 500 px.
        child = recyclerView.getChildAt(0);
        if (child == null) {
            super.smoothScrollToPosition(recyclerView, state, targetPosition);
            return;
        }

        //get child height in pixel
        int childHeight = child.getHeight();

        //change the speed based on the number of item you are scrolling

        distanceInPixels = Math.abs((recyclerView.getChildLayoutPosition(child) - targetPosition) * childHeight);

        //if it is scrolling to current position, this position is the very first one, and visible
        //animate moving up the recyclerView
        if (distanceInPixels == 0) {
            // A child at y = -40 gives 40 px.
            distanceInPixels = (int) Math.abs(child.getY());
        }


        RecyclerView.SmoothScroller smoothScroller = new CustomSmoothScroller(recyclerView.getContext(), distanceInPixels, defaultDuration);
        smoothScroller.setTargetPosition(targetPosition);

        startSmoothScroll(smoothScroller);

    }


    private class CustomSmoothScroller extends LinearSmoothScroller {

        private final float referenceDistance;
        private final float scrollDuration;

        public CustomSmoothScroller(Context context, int distanceInPixel, int scrollDuration) {
            super(context);
            this.referenceDistance = distanceInPixel;
            final float speedPerPixel = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());

            // Below 10000 px the duration scales with distance: 500 px at 0.1 ms per px gives 50.
            // From 10000 px on, defaultDuration is used unchanged.
            this.scrollDuration = (distanceInPixel < 10000) ? (int) (Math.abs(distanceInPixel) * speedPerPixel) : scrollDuration;
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            //this is to change the speed based on the distance between items
            final float proportion = dx / referenceDistance;
            // Scales the duration by dx's share of the full distance: 250 of 500 px with a
            // duration of 50 gives 25.
            return (int) (scrollDuration * proportion);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates so the direction follows this manager's orientation and layout direction.
            return ScrollingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }
    }
}
