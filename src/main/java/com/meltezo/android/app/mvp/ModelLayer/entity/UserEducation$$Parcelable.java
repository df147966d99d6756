/*
 * Converts a UserEducation to and from an Android Parcel, and wraps one instance so it can go
 * wherever a Parcelable is needed. write and read handle the fields in one fixed order and pass
 * nested entities to their own wrapper read and write methods. Each top-level call shares a single
 * IdentityCollection, so an object reached twice is written once and is later referred to by its
 * integer key. CREATOR starts reading with a fresh collection and writeToParcel starts writing
 * with one. The field order in read must match write exactly.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserEducation$$Parcelable
    implements Parcelable, ParcelWrapper<UserEducation>
{

    /**
     * Android uses this to rebuild the wrapper, and each createFromParcel gets a new
     * IdentityCollection so keys from one parcel never mix with another's.
     */
    public static final android.os.Parcelable.Creator<UserEducation$$Parcelable> CREATOR = new android.os.Parcelable.Creator<UserEducation$$Parcelable>() {

        public UserEducation$$Parcelable createFromParcel(Parcel parcel) {
            return new UserEducation$$Parcelable(com.meltezo.android.app.mvp.ModelLayer.entity.UserEducation$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public UserEducation$$Parcelable[] newArray(int i) {
            return new UserEducation$$Parcelable[i];
        }

    }
;
    private UserEducation userEducation$$1;

    public UserEducation$$Parcelable(UserEducation userEducation$$1)
    {
        this.userEducation$$1 = userEducation$$1;
    }

    public static UserEducation read(Parcel parcel, IdentityCollection parcelidentitymap)
    {
        int i = parcel.readInt();
        // A key already in the collection means this object appeared earlier in the same parcel.
        // If that key is only reserved and not yet filled, the object is still being built, so
        // returning it would close a loop.
        if(parcelidentitymap.containsKey(i))
        {
            if(parcelidentitymap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (UserEducation)parcelidentitymap.get(i);
        } else
        {
            // Reserves a slot and registers the empty instance before any field is read, so nested
            // entities that point back to it resolve to this same object instead of recursing.
            int j = parcelidentitymap.reserve();
            UserEducation usereducation = new UserEducation();
            parcelidentitymap.put(j, usereducation);
            usereducation.schoolLang = parcel.readString();
            usereducation.universityName = parcel.readString();
            usereducation.universityType = com.meltezo.android.app.mvp.ModelLayer.entity.UniversityType$$Parcelable.read(parcel, parcelidentitymap);
            usereducation.field = com.meltezo.android.app.mvp.ModelLayer.entity.Field$$Parcelable.read(parcel, parcelidentitymap);
            usereducation.educationLevel = com.meltezo.android.app.mvp.ModelLayer.entity.EducationLevel$$Parcelable.read(parcel, parcelidentitymap);
            usereducation.endDate = com.meltezo.android.app.mvp.ModelLayer.entity.PeriodDate$$Parcelable.read(parcel, parcelidentitymap);
            usereducation.school = com.meltezo.android.app.mvp.ModelLayer.entity.School$$Parcelable.read(parcel, parcelidentitymap);
            // Nullable boxed values are preceded by a marker int, negative for null and otherwise
            // followed by the value; a grade of 3.5 reads as 1 then 3.5f, matching write.
            if(parcel.readInt() < 0)
                usereducation.grade = null;
            else
                usereducation.grade = Float.valueOf(parcel.readFloat());
            usereducation.description = parcel.readString();
            if(parcel.readInt() < 0)
                usereducation.id = null;
            else
                usereducation.id = Integer.valueOf(parcel.readInt());
            usereducation.startDate = com.meltezo.android.app.mvp.ModelLayer.entity.PeriodDate$$Parcelable.read(parcel, parcelidentitymap);
            usereducation.selected = parcel.readString();
            // Also stores the object under the key taken from the stream, since later
            // back-references written by write use that key.
            parcelidentitymap.put(i, usereducation);
            return usereducation;
        }
    }

    public static void write(UserEducation usereducation, Parcel parcel, int i, IdentityCollection parcelidentitymap)
    {
        // getKey returns -1 for an object not yet written in this pass; any other value means it
        // was already written, so only its key is emitted, which read resolves through
        // containsKey.
        int j = parcelidentitymap.getKey(usereducation);
        if(j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            // put registers the object and returns its new key, which goes first so read can match
            // it.
            parcel.writeInt(parcelidentitymap.put(usereducation));
            parcel.writeString(usereducation.schoolLang);
            parcel.writeString(usereducation.universityName);
            com.meltezo.android.app.mvp.ModelLayer.entity.UniversityType$$Parcelable.write(usereducation.universityType, parcel, i, parcelidentitymap);
            com.meltezo.android.app.mvp.ModelLayer.entity.Field$$Parcelable.write(usereducation.field, parcel, i, parcelidentitymap);
            com.meltezo.android.app.mvp.ModelLayer.entity.EducationLevel$$Parcelable.write(usereducation.educationLevel, parcel, i, parcelidentitymap);
            com.meltezo.android.app.mvp.ModelLayer.entity.PeriodDate$$Parcelable.write(usereducation.endDate, parcel, i, parcelidentitymap);
            com.meltezo.android.app.mvp.ModelLayer.entity.School$$Parcelable.write(usereducation.school, parcel, i, parcelidentitymap);
            if(usereducation.grade == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeFloat(usereducation.grade.floatValue());
            }
            parcel.writeString(usereducation.description);
            if(usereducation.id == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(usereducation.id.intValue());
            }
            // startDate comes after id rather than next to endDate, and read takes it at the same
            // point; changing the order on only one side shifts every field after it.
            com.meltezo.android.app.mvp.ModelLayer.entity.PeriodDate$$Parcelable.write(usereducation.startDate, parcel, i, parcelidentitymap);
            parcel.writeString(usereducation.selected);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public UserEducation getParcel()
    {
        return userEducation$$1;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Each top-level write starts with an empty collection, so keys begin fresh for every
        // parcel.
        write(userEducation$$1, parcel, i, new IdentityCollection());
    }
}
