/*
 * Writes a Skill into an Android Parcel and rebuilds it, using Parceler's IdentityCollection so
 * that each instance gets an integer key. A Skill seen again within one write is sent as its key
 * alone. writeToParcel and the CREATOR each start a fresh IdentityCollection, then call the static
 * write or read, which other wrappers can also call with a shared collection. The field order in
 * write and read must stay the same: key, name, then a flagged id.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Skill$$Parcelable
    implements Parcelable, ParcelWrapper<Skill>
{

    private Skill skill$$0;
    public static final android.os.Parcelable.Creator<Skill$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Skill$$Parcelable>() {

        @Override
        public Skill$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Skill$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Skill$$Parcelable[] newArray(int i)
        {
            return new Skill$$Parcelable[i];
        }

    }
;

    public Skill$$Parcelable(Skill skill)
    {
        skill$$0 = skill;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static Skill read(Parcel parcel, IdentityCollection identities)
    {
        // The first int is always the object's key, whether the fields follow or not.
        int identity = parcel.readInt();
        // a known identity was read before, or is still being built
        if (identities.containsKey(identity))
        {
            // A reserved key belongs to a Skill whose fields are still being read, so returning it
            // would hand out a half-built instance.
            if (identities.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Skill)identities.get(identity);
            }
        }
        // Reserving a slot and storing the empty Skill before reading its fields marks it as in
        // progress for any nested read of the same key.
        int reservation = identities.reserve();
        Skill skill = new Skill();
        identities.put(reservation, skill);
        skill.name = parcel.readString();
        Integer integer;
        // The id is a nullable Integer: a negative flag means null, otherwise the next int is the
        // value, matching write.
        if (parcel.readInt() < 0)
        {
            integer = null;
        } else
        {
            integer = Integer.valueOf(parcel.readInt());
        }
        skill.id = integer;
        // Only now is the Skill stored under the key from the parcel, so later references to that
        // key return this finished instance.
        identities.put(identity, skill);
        return skill;
    }

    public static void write(Skill skill, Parcel parcel, int i, IdentityCollection identities)
    {
        // getKey gives -1 for an object not yet written with this collection.
        int j = identities.getKey(skill);
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            // put assigns the Skill a new key, which the reader uses to rebuild shared references.
            parcel.writeInt(identities.put(skill));
            parcel.writeString(skill.name);
            if (skill.id == null)
            {
                // Example: id 42 is written as 1 then 42, while a null id is written as -1 alone,
                // and read turns the negative flag back into null.
                parcel.writeInt(-1);
                return;
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(skill.id.intValue());
                return;
            }
        }
    }

    @Override
    public Skill getParcel()
    {
        return skill$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(skill$$0, parcel, i, new IdentityCollection());
    }


}
