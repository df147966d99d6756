/*
 * Stores a favorite as a Realm object keyed by its numeric id and holding an advertisement.
 * Ordering, equality and hash code all depend on id alone, so two favorites with the same id but
 * different advertisements compare equal.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@NoArgsConstructor
@AllArgsConstructor
public class Favorite extends RealmObject implements Comparable<Favorite> {
    @PrimaryKey
    long id;

    @Getter
    @Setter
    Advertisement advertisement;

    public long getId() {
        return id;
    }

    public Favorite setId(long id) {
        this.id = id;
        return this;
    }

    @Override
    public int compareTo(Favorite o) {
        long thisVal = this.id;
        long anotherVal = o.id;
        return (thisVal<anotherVal ? -1 : (thisVal==anotherVal ? 0 : 1));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Favorite)) return false;

        Favorite another = (Favorite) o;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(id, another.id);
        return eb.isEquals();
    }

    @Override
    public int hashCode() {
        // For a long, HashCodeBuilder folds the high and low halves, so id 5 gives 17*37+5 = 634.
        HashCodeBuilder hb = new HashCodeBuilder(17, 37);
        hb.append(id);
        return hb.toHashCode();
    }
}
