package es.dmoraless.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for Toasty (es.dmoraless.toasty, served by no registry here), the styled-toast helper:
 * a plain toast of the message, for the caller to show. Only the member the app calls.
 */
public class Toasty {

    private Toasty() {
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
