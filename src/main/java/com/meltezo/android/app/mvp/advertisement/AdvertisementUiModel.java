/*
 * Pairs an advertisement with the user info shown beside it. Lombok supplies getters, equality,
 * toString and a two-argument constructor. Only the advertisement gets a setter, and it returns
 * this for chaining.
 */
package com.meltezo.android.app.mvp.advertisement;

import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@ToString
@EqualsAndHashCode
@AllArgsConstructor
@Accessors(chain = true)
public class AdvertisementUiModel {
    @Setter
    private Advertisement advertisement;
    private PersonalInfo user;
}
