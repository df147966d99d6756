/*
 * Moves a UserCvFileCollection across an Android Parcel with Parceler's identity tracking. write
 * assigns a key to each new collection and emits uploadFile, then cvQuality, then the userFiles
 * list as a size followed by each element. read consumes the same sequence to rebuild the object.
 * A collection already seen during one write is emitted as its key only, and on read that key
 * returns the same instance. UserFile and CvQuality records go through their own Parcelable
 * helpers with the shared IdentityCollection.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserCvFileCollection$$Parcelable
        implements Parcelable, ParcelWrapper<UserCvFileCollection>
{

    public UserCvFileCollection$$Parcelable(UserCvFileCollection userCvFileCollection)
    {
        userCvFileCollection$$0 = userCvFileCollection;
    }

    public static UserCvFileCollection read(Parcel parcel, org.parceler.IdentityCollection parcelidentitymap)
    {
        int i = parcel.readInt();
        if(parcelidentitymap.containsKey(i))
        {
            // Reserved but unfilled means a nested read came back to this collection before its
            // fields were set, a loop that cannot be resolved.
            if(parcelidentitymap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (UserCvFileCollection)parcelidentitymap.get(i);
        } else
        {
            // Registering the blank instance before reading any field lets later keys resolve to
            // it; the finished object is stored again under the parcel's key at the end.
            int k = parcelidentitymap.reserve();
            UserCvFileCollection collection = new UserCvFileCollection();
            parcelidentitymap.put(k, collection);
            collection.uploadFile = UserFile$$Parcelable.read(parcel, parcelidentitymap);
            collection.cvQuality = CvQuality$$Parcelable.read(parcel, parcelidentitymap);
            ArrayList<UserFile> list;
            int j;
            // a negative size means the list was written as null
            if((j = parcel.readInt()) < 0)
                list = null;
            else
            {
                // The list is always rebuilt as an ArrayList sized to the count, whatever List
                // type was written, for example the RealmList that fromJson builds.
                list = new ArrayList<>(j);
                for(int l = 0; l < j; l++)
                {
                    UserFile userFile = UserFile$$Parcelable.read(parcel, parcelidentitymap);
                    list.add(userFile);
                }
            }
            collection.userFiles = list;
            parcelidentitymap.put(i, collection);
            return collection;
        }
    }

    public static void write(UserCvFileCollection userCvFileCollection, Parcel parcel, int i, org.parceler.IdentityCollection parcelidentitymap)
    {
        int j = parcelidentitymap.getKey(userCvFileCollection);
        if(j != -1)
            parcel.writeInt(j);
        else
        {
            parcel.writeInt(parcelidentitymap.put(userCvFileCollection));
            UserFile$$Parcelable.write(userCvFileCollection.uploadFile, parcel, i, parcelidentitymap);
            CvQuality$$Parcelable.write(userCvFileCollection.cvQuality, parcel, i, parcelidentitymap);
            // Example: null writes -1 and reads back as null; an empty list writes 0 and reads
            // back as an empty ArrayList; two files write 2 followed by two UserFile records.
            if(userCvFileCollection.userFiles == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(userCvFileCollection.userFiles.size());
                for(UserFile userfile : userCvFileCollection.userFiles)
                    UserFile$$Parcelable.write(userfile, parcel, i, parcelidentitymap);

            }
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public UserCvFileCollection getParcel()
    {
        return userCvFileCollection$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        UserCvFileCollection userCvFileCollection = userCvFileCollection$$0;
        org.parceler.IdentityCollection parcelidentitymap = new org.parceler.IdentityCollection();
        // Each top-level write starts a new IdentityCollection, so keys only mean something within
        // this one parcel write.
        write(userCvFileCollection, parcel, i, parcelidentitymap);
    }

    public static final Parcelable.Creator<UserCvFileCollection$$Parcelable> CREATOR = new Parcelable.Creator<UserCvFileCollection$$Parcelable>() {

        @Override
        public UserCvFileCollection$$Parcelable createFromParcel(Parcel parcel)
        {
            return new UserCvFileCollection$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public UserCvFileCollection$$Parcelable[] newArray(int i)
        {
            return new UserCvFileCollection$$Parcelable[i];
        }

    }
;
    private UserCvFileCollection userCvFileCollection$$0;

}
