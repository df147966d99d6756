/*
 * Static helpers that show right-to-left MessageDialog prompts for deletion, no-internet, error
 * and custom two-button messages, plus Toasty toasts. Each full dialog method builds one
 * MessageDialog.Builder, attaches click listeners that mostly dismiss before running a caller's
 * Runnable, and shows the dialog on the given activity. Overloads fill in defaults and pass them
 * on to those full methods. An exception thrown while building or showing is logged with Timber
 * and replaced by a short toast. The only shared state is redColor, which initColors sets.
 */
package com.meltezo.android.app.util;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.meltezo.android.app.R;
import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.base.Marker;
import com.tordeno.android.dialog.MessageDialog;

import app.fonts.FontLoader;
import es.dmoraless.toasty.Toasty;

import timber.log.Timber;

import org.apache.commons.lang3.StringUtils;

public class DialogHelper implements Marker {

    /**
     * Stays 0, the int default, until initColors has run.
     */
    public static int redColor;

    /**
     * Resolves R.color.red200 via ContextCompat and stores it in redColor; call it once with any
     * context before redColor is read.
     */
    public static void initColors(Context context) {
        redColor = ContextCompat.getColor(context, R.color.red200);
    }

    /**
     * Cancelable delete prompt. The name is formatted into do_you_delete_1p, a null
     * deletePositiveText falls back to yes_delete_it, and the cancel button gets no listener here.
     * onPositive runs without a null check, so it must be non-null.
     */
    public static void showDeleteDialog(final AppCompatActivity context, final String name, final String deletePositiveText, final Runnable onPositive) {
        try {
            MessageDialog.Builder dialog = MessageDialog.builder()
                    .setRtl(true)
                    .setIcon(R.drawable.ic_delete_forever_red_a100_24dp)
                    .setTitle(R.string.delete_title)
                    .setCancelable(true)
                    .setOnPositiveClickListener(dialog12 -> {
                        dialog12.dismiss();
                        onPositive.run();
                    })
                    .setNegativeButtonText(R.string.cancel)
                    .setPositiveButtonText(ValueUtils.firstNonNull(deletePositiveText, context.getString(R.string.yes_delete_it)), R.color.text_colors_red_flat_button_light)
                    .setTypeface(FontLoader.getRegular(context))
                    .setMessage(String.format(context.getString(R.string.do_you_delete_1p), name));
            dialog.build()
                    .show(context);
        } catch (Exception ex) {
            // A failure is logged, and retry_again is shown through the application context so the
            // toast does not depend on the activity.
            Timber.e(ex);
            Toast.makeText(context.getApplicationContext(), R.string.retry_again, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Non-cancelable, with a negative callback only; onPositive ends up null, so the positive
     * button is hidden.
     */
    public static void showErrorDialog(final AppCompatActivity context, final String message, final Runnable onNegative) {
        showErrorDialog(context, false, message, onNegative);
    }

    /**
     * Uses yes_delete_it as the confirm label.
     */
    public static void showDeleteDialog(final AppCompatActivity context, final String name, final Runnable onPositive) {
        showDeleteDialog(context, name, null, onPositive);
    }

    /**
     * Resolves the string id outside the try, so an unknown id throws Resources.NotFoundException
     * to the caller instead of producing a toast.
     */
    public static void showDeleteDialog(final AppCompatActivity context, final int name, final Runnable onPositive) {
        showDeleteDialog(context, context.getString(name), null, onPositive);
    }

    public static void showNoInternetDialog(final AppCompatActivity context, final boolean cancelable, final Integer btnText, final Runnable onNegative, final Runnable onPositive) {
        try {
            // Returns without showing anything while the activity's fragment manager holds a
            // fragment tagged BottomDialog, so a second call in that state does nothing.
            if (context.getSupportFragmentManager().findFragmentByTag("BottomDialog") != null)
                return;
            // A null btnText uses the i_got_it string. The positive button is hidden whenever the
            // dialog is cancelable or onPositive is null.
            MessageDialog.Builder dialog = MessageDialog.builder()
                    .setRtl(true)
                    .setIcon(R.drawable.ic_internet_off_red_a100_24dp)
                    .setTitle(R.string.error)
                    .setCancelable(cancelable)
                    .setPositiveButtonVisible(!(cancelable || onPositive == null))
                    .setNegativeButtonText(R.string.cancel)
                    .setPositiveButtonText(btnText == null ? context.getString(R.string.i_got_it) : context.getString(btnText))
                    .setOnPositiveClickListener(dialog1 -> {
                        dialog1.dismiss();
                        if (onPositive != null)
                            onPositive.run();
                    })
                    .setTypeface(FontLoader.getRegular(MyApplication.getInstance()))
                    .setMessage(context.getString(R.string.networkDisconnectException))
                    .setOnNegativeClickListener(dialog12 -> {
                        dialog12.dismiss();
                        if (onNegative != null)
                            onNegative.run();
                    });
            dialog.build().show(context);
        } catch (Exception ex) {
            // If building or showing fails, a no_internet_connection toast replaces the dialog.
            Timber.e(ex);
            Toast.makeText(context.getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Defaults are not cancelable, i_got_it text and no callbacks, so only the cancel button
     * shows.
     */
    public static void showNoInternetDialog(final AppCompatActivity context) {
        showNoInternetDialog(context, false, null, null, null);
    }

    /**
     * With cancelable true the positive button is hidden whatever the callbacks are.
     */
    public static void showNoInternetDialog(final AppCompatActivity context, final boolean cancelable) {
        showNoInternetDialog(context, cancelable, null, null, null);
    }

    public static void showNoInternetDialog(final AppCompatActivity context, final Runnable onNegative) {
        showNoInternetDialog(context, false, null, onNegative, null);
    }

    /**
     * Non-cancelable, so the positive button appears only when onPositive is non-null.
     */
    public static void showNoInternetDialog(final AppCompatActivity context, final Integer btnText, final Runnable onNegative, final Runnable onPositive) {
        showNoInternetDialog(context, false, btnText, onNegative, onPositive);
    }

    /**
     * The negative button runs onNegative and the positive one runs onPositive. On failure,
     * a toast shows the message.
     */
    public static void showErrorDialog(final AppCompatActivity context, final boolean cancelable, final String message, final String positiveText, final Runnable onNegative, final String negativeText, final Runnable onPositive) {
        // A null positiveText or negativeText falls back to i_got_it or cancel through
        // StringUtils.defaultString. For example, cancelable false with a non-null onPositive
        // shows both buttons, while cancelable true hides the positive one even when a callback is
        // given.
        try {
            MessageDialog.Builder dialog = MessageDialog.builder()
                    .setRtl(true)
                    .setIcon(R.drawable.ic_error_outline_red_a100_24dp)
                    .setTitle(R.string.error)
                    .setCancelable(cancelable)
                    .setPositiveButtonVisible(!(cancelable || onPositive == null))
                    .setPositiveButtonText(StringUtils.defaultString(positiveText, context.getString(R.string.i_got_it)))
                    .setTypeface(FontLoader.getRegular(context))
                    .setMessage(message)
                    .setOnNegativeClickListener(dialog12 -> {
                        dialog12.dismiss();
                        if (onNegative != null)
                            onNegative.run();
                    })
                    .setNegativeButtonText(StringUtils.defaultString(negativeText, context.getString(R.string.cancel)))
                    .setOnPositiveClickListener(dialog1 -> {
                        dialog1.dismiss();
                        if (onPositive != null)
                            onPositive.run();
                    });
            dialog.build().show(context);
        } catch (Exception ex) {
            Timber.e(ex);
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes null for both texts and for onPositive, so the positive button is always hidden here.
     */
    public static void showErrorDialog(final AppCompatActivity context, final boolean cancelable, final String message, final Runnable onNegative) {
        showErrorDialog(context, cancelable, message, null, onNegative, null, null);
    }

    /**
     * Error dialog with no callbacks: only the cancel button shows, and it just dismisses.
     */
    public static void showErrorDialog(final AppCompatActivity context, final boolean cancelable, final String message) {
        showErrorDialog(context, cancelable, message, null);
    }

    /**
     * Non-cancelable form of the message-only error dialog.
     */
    public static void showErrorDialog(final AppCompatActivity context, final String message) {
        showErrorDialog(context, false, message);
    }

    /**
     * Dialog with no icon and no title, whose button labels and colors come from the caller. A
     * null color defaults to Color_White or primaryTextDark through ValueUtils.firstNonNull.
     * toString is called on positiveText and negativeText before any default applies, so a null
     * one throws inside the try, and the toast shows message instead of the dialog.
     */
    public static void showCustomDialog(final AppCompatActivity context, final boolean cancelable, final CharSequence message, final CharSequence positiveText, final Runnable onPositive, final Integer positiveTextColor, final CharSequence negativeText, final Runnable onNegative, final Integer negativeTextColor) {
        try {
            MessageDialog.Builder dialog = MessageDialog.builder()
                    .setRtl(true)
                    .setShowIcon(false)
                    .setCancelable(cancelable)
                    .setShowTitle(false)
                    .setNegativeButtonText(StringUtils.defaultString(positiveText.toString(), context.getString(R.string.i_got_it)), ValueUtils.firstNonNull(positiveTextColor, R.color.Color_White))
                    .setPositiveButtonText(StringUtils.defaultString(negativeText.toString(), context.getString(R.string.cancel)), ValueUtils.firstNonNull(negativeTextColor, R.color.primaryTextDark))
                    .setTypeface(FontLoader.getRegular(context))
                    .setMessage(message)
                    .setOnNegativeClickListener(dialog12 -> {
                        // In this dialog the negative button carries positiveText and runs
                        // onPositive, the reverse of showErrorDialog.
                        dialog12.dismiss();
                        if (onPositive != null)
                            onPositive.run();
                    })
                    .setOnPositiveClickListener(dialog1 -> {
                        // The positive button, labelled with negativeText, does not dismiss. When
                        // onNegative is set, closing is left to it; otherwise the underlying
                        // Dialog is cancelled.
                        if (onNegative != null)
                            onNegative.run();
                        else
                            dialog1.getDialog().cancel();
                    });
            dialog.build().show(context);
        } catch (Exception ex) {
            Timber.e(ex);
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static Toast showToast(int message) {
        // 4000 is not one of Toast's LENGTH constants. It is passed on to Toasty.normal unchanged.
        return showToast(MyApplication.getInstance().getString(message), 4000);
    }

    public static Toast showToast(int message, int duration) {
        return showToast(MyApplication.getInstance().getString(message), duration);
    }

    public static Toast showToast(String message) {
        return showToast(message, 4000);
    }

    /**
     * Every toast overload ends here. Toasty.normal builds the toast with the application
     * instance, it is shown at once, and it is returned so the caller can cancel it early.
     */
    public static Toast showToast(CharSequence message, int duration) {
        Toast toast = Toasty.normal(MyApplication.getInstance(), message, duration);
        toast.show();
        return toast;
    }
}
