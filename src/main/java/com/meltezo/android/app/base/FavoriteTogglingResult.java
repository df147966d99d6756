/*
 * Result of toggling a favorite: the item's id and whether it was inserted or deleted. Instances
 * are made through of, since the constructor is private.
 */
package com.meltezo.android.app.base;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class FavoriteTogglingResult {
    private int itemId;
    private DmlType dmlType;

    public static FavoriteTogglingResult of(int itemId, DmlType dmlType) {
        return new FavoriteTogglingResult(itemId, dmlType);
    }
}
