/*
 * Parceler wrapper that moves a UserSkill through an Android Parcel field by field, in an order
 * that write and read must share. Shared references are handled through the same
 * IdentityCollection, including the nested Skill, which is passed to its own wrapper. The nullable
 * Integer fields are encoded as a marker int, followed by the value only when one exists.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserSkill$$Parcelable implements Parcelable, ParcelWrapper<com.meltezo.android.app.mvp.ModelLayer.entity.UserSkill> {

    private com.meltezo.android.app.mvp.ModelLayer.entity.UserSkill userSkill;

    public UserSkill$$Parcelable(com.meltezo.android.app.mvp.ModelLayer.entity.UserSkill userSkill) {
        this.userSkill = userSkill;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userSkill, parcel, flags, new IdentityCollection());
    }

    public static void write(com.meltezo.android.app.mvp.ModelLayer.entity.UserSkill userSkill, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(userSkill);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(userSkill));
        // A null Integer is written as a -1 marker alone. A value is written as marker 1 and then
        // the number, so a skillId of 42 writes 1 then 42.
        if (userSkill.skillId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(userSkill.skillId);
        }
        parcel.writeString(userSkill.skillLang);
        // The nested Skill is written through its own wrapper with the same identity map, so a
        // Skill shared by several entries is written once.
        Skill$$Parcelable.write(userSkill.skillEntity, parcel, flags, identityMap);
        parcel.writeString(userSkill.skill);
        // showOrder and id are primitive ints and cannot be null, so they need no marker.
        parcel.writeInt(userSkill.showOrder);
        parcel.writeInt(userSkill.id);
        if (userSkill.proficiency == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(userSkill.proficiency);
        }
    }

    @Override
    public com.meltezo.android.app.mvp.ModelLayer.entity.UserSkill getParcel() {
        return userSkill;
    }

    public static final Parcelable.Creator<UserSkill$$Parcelable> CREATOR = new Parcelable.Creator<UserSkill$$Parcelable>() {

        @Override
        public UserSkill$$Parcelable createFromParcel(Parcel parcel) {
            return new UserSkill$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserSkill$$Parcelable[] newArray(int size) {
            return new UserSkill$$Parcelable[size];
        }
    };

    public static com.meltezo.android.app.mvp.ModelLayer.entity.UserSkill read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.meltezo.android.app.mvp.ModelLayer.entity.UserSkill) identityMap.get(identity);
        }
        com.meltezo.android.app.mvp.ModelLayer.entity.UserSkill userSkill;
        int localId = identityMap.reserve();
        userSkill = new com.meltezo.android.app.mvp.ModelLayer.entity.UserSkill();
        identityMap.put(localId, userSkill);
        // The condition reads the marker first. Only when it is not negative does the second
        // readInt take the value, which mirrors the marker scheme of write.
        userSkill.skillId = parcel.readInt() < 0 ? null : parcel.readInt();
        userSkill.skillLang = parcel.readString();
        // This assigns the field directly instead of calling setSkillEntity, so skillId and skill
        // keep the values that were written and are not overwritten from the entity.
        userSkill.skillEntity = Skill$$Parcelable.read(parcel, identityMap);
        userSkill.skill = parcel.readString();
        userSkill.showOrder = parcel.readInt();
        userSkill.id = parcel.readInt();
        // proficiency uses the same marker scheme as skillId.
        userSkill.proficiency = parcel.readInt() < 0 ? null : parcel.readInt();
        identityMap.put(identity, userSkill);
        return userSkill;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
