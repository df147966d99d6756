package br.com.simplepass.loading_button_lib.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * Stand-in for the loading button of loading-button-android (br.com.simplepass, served by no
 * registry here): a button that, while its work runs, shows a spinning progress circle in place of
 * its text, and turns back into the plain button when reverted. Only the members the app calls.
 */
public class CircularProgressButton extends AppCompatButton {

    private CircularProgressDrawable progress;
    private CharSequence buttonText;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the text and shows the progress circle, in the text's colour.
     */
    public void startAnimation() {
        if (progress != null) {
            return;
        }
        buttonText = getText();
        progress = new CircularProgressDrawable(getContext());
        progress.setColorSchemeColors(getCurrentTextColor());
        progress.setCallback(this);
        setText("");
        progress.start();
    }

    /**
     * Back to the button, with the text it had.
     */
    public void revertAnimation() {
        if (progress == null) {
            return;
        }
        dispose();
        setText(buttonText);
    }

    /**
     * Stops and drops the progress circle (when the screen goes).
     */
    public void dispose() {
        if (progress != null) {
            progress.stop();
            progress.setCallback(null);
            progress = null;
            invalidate();
        }
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        return who == progress || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress != null) {
            int radius = Math.min(getWidth(), getHeight()) / 3;
            int x = getScrollX() + getWidth() / 2;
            int y = getScrollY() + getHeight() / 2;
            progress.setBounds(x - radius, y - radius, x + radius, y + radius);
            progress.draw(canvas);
        }
    }
}
