/*
 * Waits for the next layout pass, then slides the dialog's back button to the right until it
 * clears its parent, and dismisses the dialog when the slide ends. The listener unregisters itself
 * on its first call, so the animation runs only once per registration.
 */
package com.meltezo.android.app.mvp.listObservable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

class SlideOutOnLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    final LovMultiselect multiselect;

    SlideOutOnLayout(LovMultiselect multiselect) {
        this.multiselect = multiselect;
    }

    @Override
    public void onGlobalLayout() {
        // Calling removeOnGlobalLayoutListener on an observer that is no longer alive throws; when
        // it is not alive, nothing is animated and the dialog is not dismissed here.
        if (multiselect.btnBack.getViewTreeObserver().isAlive()) {
            multiselect.btnBack.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            // Distance that moves the back button just past the parent's right edge
            float hiddenPositionX =
                    ((View) multiselect.btnBack.getParent()).getRight() - multiselect.btnBack.getRight() +
                            multiselect.btnBack.getWidth();

            // translationX is relative to the laid-out position. Example: parent right 1080,
            // button right 1000, width 80 gives 160, moving the button's left edge from 920 to
            // 1080.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                    multiselect.btnBack,
                    "translationX",
                    hiddenPositionX
            );
            objectAnimator.setInterpolator(new DecelerateInterpolator(0.8f));
            objectAnimator.setDuration(300);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Dismissal waits for the 300 ms slide to finish so the button is seen leaving
                    // first.
                    multiselect.dismiss();
                }
            });
            objectAnimator.start();
        }
    }
}
