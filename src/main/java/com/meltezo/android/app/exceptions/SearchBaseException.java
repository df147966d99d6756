/*
 * Abstract parent for search exceptions carrying a NewSearchFilters value; Lombok adds
 * getNewFilters and folds newFilters into equals and hashCode; subclasses supply the resource.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.mvp.ModelLayer.NewSearchFilters;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode(callSuper = true)
@ToString
public abstract class SearchBaseException extends BaseException {

    public SearchBaseException() { }

    SearchBaseException(String detailMessage) {
        super(detailMessage);
    }

    protected NewSearchFilters newFilters;

}
