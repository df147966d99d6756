/*
 * Serializable holder for one PersonalInfo, packed into a Parcel by
 * PersonalInfoViewData$$Parcelable.
 */
package com.meltezo.android.app.mvp.panel.personalInfo.editor;

import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;

class PersonalInfoViewData {

    /**
     * Package-visible so the Parcelable wrapper can read and assign it directly.
     */
    PersonalInfo personalInfo;

    public PersonalInfoViewData setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
        return this;
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }
}
