/*
 * Immutable category entry with an id, an icon, a ResourceOrText label and an
 * AdvertisementCategoryType; Lombok generates the getters, equals, hashCode and the builder, which
 * uses the private all-fields constructor.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.AdvertisementCategoryType;
import com.meltezo.android.app.mvp.ModelLayer.ResourceOrText;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;
import lombok.experimental.NonFinal;

@Value
@NonFinal
@Builder
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class Category {
    int id;
    int icon;
    ResourceOrText text;
    AdvertisementCategoryType categoryType;

    /**
     * Wraps an int text value in a ResourceOrText.
     */
    public Category(int id, int icon, int text, AdvertisementCategoryType categoryType) {
        this.id = id;
        this.icon = icon;
        this.text = new ResourceOrText(text);
        this.categoryType = categoryType;
    }
}
