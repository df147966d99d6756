/*
 * Pairs query strings with a list of CodeDescriptor results; Lombok generates getters, equals,
 * hashCode and toString, comparing the array by content.
 */
package com.meltezo.android.app.mvp.viewmodel;

import java.util.Arrays;
import java.util.List;

import com.meltezo.android.app.base.CodeDescriptor;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class ViewModel {
    private String[] queries;
    private List<? extends CodeDescriptor> data;

    /**
     * Both references are stored as passed, without copying.
     */
    public ViewModel(final String[] queries, final List<? extends CodeDescriptor> data) {
        this.queries = queries;
        this.data = data;
    }
}
