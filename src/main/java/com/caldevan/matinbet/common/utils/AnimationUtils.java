package com.caldevan.matinbet.common.utils;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;

public class AnimationUtils {
    /**
     * Does "swaying" animation. Rotates (clockwise at first) the view by half of `degrees`, then swings it
     * back and forth, reducing the rotation by `swayDegreeDecrementStep` on each swing back.
     *
     * @param view           - view to apply animation to
     * @param degrees        - max degree of rotation
     * @param duration       - duration of animation
     * @param swayDegreeDecrementStep - degree difference by which each next rotation step will be reduced
     */
    public static void sway(View view, float degrees, long duration, float swayDegreeDecrementStep) {
        // A zero or negative step would stop `to` from ever falling to zero, so the loop below
        // would never end.
        if (Float.compare(swayDegreeDecrementStep, 0) <= 0) {
            throw new IllegalArgumentException("swayDegreeDecrementStep must be >= 0!");
        }
        boolean swaying = true;

        // true makes every child rotation share the set's accelerate-decelerate interpolator.
        AnimationSet as = new AnimationSet(true);
        as.setInterpolator(new AccelerateDecelerateInterpolator());

        float from = 0;
        float to = degrees / 2;

        Animation rotateAnim = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // The opening swing from 0 to degrees/2 covers a quarter of the full arc, and it takes
        // half of `duration`.
        long offset = duration >> 1;
        rotateAnim.setDuration(offset);
        as.addAnimation(rotateAnim);

        from = to;

        while (swaying) {
            long localDuration;

            // Positive angles mirror to the other side at the same size. Negative ones come back
            // smaller by the step, and the loop stops once that reaches zero or below.
            if (from > 0) {
                to = -from;
            } 
            else {
                to = -from - swayDegreeDecrementStep;
                if (to <= 0) {
                    swaying = false;
                }
            }

            // Time scales with the arc. With degrees 40, duration 1000 and step 5: 20 to -20 takes
            // 1000 ms, -20 to 15 takes 875 ms, and 15 to -15 takes 750 ms.
            localDuration = (long) ((double) (Math.abs(from) + Math.abs(to)) / degrees * duration);

            rotateAnim = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setDuration(localDuration);
            // Children of a set start together, so each swing waits until the previous swing has
            // finished.
            rotateAnim.setStartOffset(offset);
            offset += localDuration;

            as.addAnimation(rotateAnim);

            from = to;
        }

        view.startAnimation(as);
    }
}
