/*
 * Describes one screen state, built only through four factories. Each factory fills exactly one of
 * loading, error, message or data and leaves the rest false or null, so a reader checks which one
 * is set.
 */
package com.meltezo.android.app.mvp.viewmodel;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class ViewState {
    private boolean loading;
    private CharSequence error;
    private CharSequence message;
    private ViewModel data;

    private ViewState(final boolean loading,
                      final CharSequence error,
                      final CharSequence message,
                      final ViewModel data) {
        this.loading = loading;
        this.error   = error;
        this.message = message;
        this.data    = data;
    }

    public static ViewState loading() {
        return new ViewState(true, null, null, null);
    }

    public static ViewState ofError(final CharSequence error) {
        return new ViewState(false, error, null, null);
    }

    /**
     * Takes a String even though the field holds any CharSequence.
     */
    public static ViewState ofMessage(final String message) {
        return new ViewState(false, null, message, null);
    }

    public static ViewState ofData(final ViewModel viewModel) {
        return new ViewState(false, null, null, viewModel);
    }
}
