/*
 * Gesture callbacks for FullscreenActivity that act directly on its fields. A single tap either
 * runs the lock-button timer through lockHandler message 1, or calls toggleUi and then animates
 * the top and bottom bars to match uiVisible. A vertical scroll passes the drag, as a fraction of
 * screenHeight, to adjustBrightness.
 */
package marquee.app.ltk.com.mymarquee.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A tap toggles the controls, or while locked shows the lock button alone for two seconds. A
 * vertical drag sets the brightness from the distance since the gesture began.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {

    final FullscreenActivity activity;

    GestureListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // While locked, the tap returns before toggleUi, so the bars and uiVisible stay as they
        // are.
        if (activity.lockState) {
            // Message 1 flips locked: a hidden lock button shows now and hides again in two
            // seconds.
            activity.lockHandler.removeMessages(1);
            if (activity.locked) {
                activity.lockHandler.sendEmptyMessage(1);
            }
            // Always re-armed after the removal above, so a second tap within two seconds restarts
            // the timer instead of queueing a second flip.
            activity.lockHandler.sendEmptyMessageDelayed(1, 2000);
            return true;
        }
        if (activity.locked) {
            // Unlocked with the lock button left hidden: bring it back.
            activity.lockHandler.sendEmptyMessage(1);
        }
        activity.toggleUi();
        // uiVisible is true after hideUi, so the bars leave with it and come back after showUi.
        if (activity.uiVisible) {
            activity.fullscreenContentTop.startAnimation(activity.outToUpAnimation);
            activity.fullscreenContentTop.setVisibility(View.GONE);
            activity.fullscreenContentBottom.startAnimation(activity.outToDownAnimation);
            activity.fullscreenContentBottom.setVisibility(View.GONE);
        } else {
            activity.fullscreenContentTop.setVisibility(View.VISIBLE);
            activity.fullscreenContentTop.startAnimation(activity.inFromTopAnimation);
            activity.fullscreenContentBottom.setVisibility(View.VISIBLE);
            activity.fullscreenContentBottom.startAnimation(activity.inFromDownAnimation);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // e1 is the gesture's down event, so dy is the total travel from where the drag began,
        // positive upward. Example: down at y 300 and now at 250 on a 1000 px screen passes 0.05.
        float dy = e1.getY() - e2.getY();
        // Only drags with more vertical than horizontal travel count; equal travel is ignored.
        if (Math.abs(dy) > Math.abs(e2.getX() - e1.getX())) {
            activity.adjustBrightness(dy / activity.screenHeight);
        }
        // Not consumed, so the activity's own move and release handling still runs.
        return false;
    }
}
