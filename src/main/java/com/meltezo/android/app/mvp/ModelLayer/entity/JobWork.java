package com.meltezo.android.app.mvp.ModelLayer.entity;

import io.realm.RealmObject;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

/**
 * One job of an ad that can be applied for through the hiring system ("works" of ApplyHrms): its
 * id, name, the date the user applied (empty when not applied), the application status and region.
 */
@Getter
@NoArgsConstructor
@AllArgsConstructor
@Parcel(implementations = { JobWork.class }, value = Parcel.Serialization.FIELD, analyze = { JobWork.class })
public class JobWork extends RealmObject {
    int id;
    String name;
    String applyDate;
    String status;
    String region;
}
