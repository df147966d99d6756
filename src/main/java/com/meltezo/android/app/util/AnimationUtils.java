/*
 * Runs circular reveal transitions on LOLLIPOP and later, driven by a RevealAnimationSetting that
 * holds the circle center and two background colors. setupRevealOnLayout grows a circle over a
 * view once it has been laid out, then fades a second view in. circularRevealExit does the
 * reverse: it fades that second view out, shrinks the circle and then runs a callback. On older
 * platform versions the entry does nothing and the exit only runs the callback.
 */
package com.meltezo.android.app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;

public class AnimationUtils {


    /**
     * Holds the reveal center, in the animated view's own coordinates, and the start and end
     * colors. The fields are package-private so the Parcelable wrapper in this package can read
     * and write them directly. The no-argument constructor lets that wrapper create an empty
     * setting and fill it. Setters return this so calls can be chained.
     */
    public static class RevealAnimationSetting {

        int centerX;
        int centerY;
        int startColor;
        int endColor;

        public RevealAnimationSetting() {
        }

        public int getCenterX() {
            return centerX;
        }

        public int getCenterY() {
            return centerY;
        }

        public int getEndColor() {
            return endColor;
        }

        public int getStartColor() {
            return startColor;
        }

        public RevealAnimationSetting setCenterX(int centerX) {
            this.centerX = centerX;
            return this;
        }

        public RevealAnimationSetting setCenterY(int centerY) {
            this.centerY = centerY;
            return this;
        }

        public RevealAnimationSetting setEndColor(int endColor) {
            this.endColor = endColor;
            return this;
        }

        public RevealAnimationSetting setStartColor(int startColor) {
            this.startColor = startColor;
            return this;
        }


        public RevealAnimationSetting(int centerX, int centerY, int startColor, int endColor) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.startColor = startColor;
            this.endColor = endColor;
        }
    }

    public static void setupRevealOnLayout(final View mainView, final View viewNecessaryForReveal, final RevealAnimationSetting revealAnimationSetting) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        // Listeners can't be added to an observer that is no longer alive, so in that case both
        // views are left untouched.
        ViewTreeObserver viewTreeObserver = mainView.getViewTreeObserver();
        if (!viewTreeObserver.isAlive()) {
            return;
        }

        // Hidden now so it is not seen before the reveal; it only reappears when the reveal ends.
        viewNecessaryForReveal.setVisibility(View.INVISIBLE);

        viewTreeObserver.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so the reveal runs on the first layout pass only. The
                        // observer is fetched again because the one captured earlier may no longer
                        // be alive.
                        mainView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        final int cX = revealAnimationSetting.getCenterX();
                        final int cY = revealAnimationSetting.getCenterY();
                        // The diagonal is the farthest distance from any center inside the view,
                        // so the circle ends up covering all of it; for 1080 by 1920 the radius is
                        // about 2203.
                        float finalRadius = (float) Math.hypot(mainView.getWidth(), mainView.getHeight());
                        Animator anim = ViewAnimationUtils.createCircularReveal(mainView, cX, cY, 0, finalRadius).setDuration(400);

                        anim.setInterpolator(new AccelerateInterpolator());

                        anim.addListener(new AnimatorListenerAdapter() {
                                             @Override
                                             public void onAnimationStart(Animator animation) {
                                                 super.onAnimationStart(animation);
                                                 // Kept invisible while the circle grows over
                                                 // mainView's start-color background.
                                                 viewNecessaryForReveal.setVisibility(View.INVISIBLE);
                                                 mainView.setBackgroundColor(revealAnimationSetting.getStartColor());
                                             }

                                             @Override
                                             public void onAnimationEnd(Animator animation) {
                                                 super.onAnimationEnd(animation);
                                                 // After the reveal, the second view takes the end
                                                 // color and fades from alpha 0 to 1 over 200 ms.
                                                 viewNecessaryForReveal.setBackgroundColor(revealAnimationSetting.getEndColor());
                                                 viewNecessaryForReveal.setAlpha(0);
                                                 viewNecessaryForReveal.setVisibility(View.VISIBLE);
                                                 viewNecessaryForReveal.animate().alpha(1f).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                                             }
                                         }
                        );

                        anim.start();
                    }
                });
    }

    public static void circularRevealExit(final AppCompatActivity activity, final View containerView, final View viewNecessaryForReveal, final RevealAnimationSetting revealAnimationSetting, final Runnable    revealAnimationEnd) {

        boolean invokeEnterAnimation = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && (revealAnimationSetting != null);

        if (invokeEnterAnimation) {
            // Needs containerView already laid out; the circle shrinks from the diagonal down to 0
            // over 400 ms.
            float finalRadius = (float) Math.hypot(containerView.getWidth(), containerView.getHeight());
            final Animator anim = ViewAnimationUtils.createCircularReveal(containerView, revealAnimationSetting.getCenterX(), revealAnimationSetting.getCenterY(), finalRadius, 0).setDuration(400);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    containerView.setBackgroundColor(revealAnimationSetting.getStartColor());
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Runs the callback, then overridePendingTransition(0, 0) asks for no window
                    // animation on the activity transition, so no default animation follows the
                    // reveal.
                    if (revealAnimationEnd != null) revealAnimationEnd.run();
                    activity.overridePendingTransition(0, 0);
                }
            });

            // The shrink is started only when this 200 ms fade-out of the second view ends, so the
            // two animations run one after the other.
            viewNecessaryForReveal.animate().alphaBy(1f).alpha(0f).setDuration(200).setInterpolator(new DecelerateInterpolator()).setListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            viewNecessaryForReveal.setVisibility(View.INVISIBLE);
                            anim.start();
                        }
                    }
            ).start();
        } else {
            // Without the animation the callback still runs, at once, so callers get it on both
            // paths whenever it is non-null.
            if (revealAnimationEnd != null) revealAnimationEnd.run();
        }
    }
}
