/*
 * Search exception shown as the search_not_found string; private constructors force creation
 * through create(), which leaves the filters null, or of(filters), which stores them for
 * getNewFilters.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.NewSearchFilters;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString
public class SearchNotFoundMessage extends SearchBaseException {

    private SearchNotFoundMessage() {
    }

    public static SearchNotFoundMessage create() {
        return new SearchNotFoundMessage();
    }

    private SearchNotFoundMessage(NewSearchFilters newFilters) {
        this.newFilters = newFilters;
    }

    /**
     * The filters are stored as given, null included.
     */
    public static SearchNotFoundMessage of(NewSearchFilters newFilters) {
        return new SearchNotFoundMessage(newFilters);
    }

    @Override
    protected int getMessageResId() {
        return R.string.search_not_found;
    }
}
