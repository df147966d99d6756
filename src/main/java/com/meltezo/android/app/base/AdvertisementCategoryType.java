/*
 * Holder for one int category value; the constants are the allowed values, wrapped through New or
 * the public no-arg constructor. Lombok @Data supplies accessors, equals and hashCode over value,
 * and a no-arg instance holds 0, the same as PROVINCE.
 */
package com.meltezo.android.app.base;

import lombok.Data;

@Data
public final class AdvertisementCategoryType {
    public static final int CITY = 1;
    public static final int PROVINCE = 0;
    public static final int BANK = 2;
    public static final int SPECIAL = 3;
    public static final int TODAY = 4;
    public static final int NEWS = 5;
    public static final int SEARCH = 6;
    public static final int INBOX = 7;

    int value;

    private AdvertisementCategoryType(int value) {
        this.value = value;
    }

    public AdvertisementCategoryType() {
    }

    public static AdvertisementCategoryType New(int value) {
        return new AdvertisementCategoryType(value);
    }

}
