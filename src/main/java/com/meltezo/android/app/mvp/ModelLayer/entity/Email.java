/*
 * Email address entity stored with Realm and marked Serializable, holding an address and a
 * verified flag. parseEmail normalises and checks raw input before building one. The constructors
 * and the other methods reach the fields through the realmSet$ and realmGet$ methods, which here
 * read and write the plain fields.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.util.Patterns;

import io.realm.RealmObject;
import io.realm.EmailRealmProxyInterface;

import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Email extends RealmObject implements Serializable, EmailRealmProxyInterface {
    String email;
    boolean verified;

    /**
     * verified is set to false through the accessor after the context injection, so a subclass
     * that overrides the accessor receives the value.
     */
    public Email() {
        // a managed proxy needs its object context before any field is set
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$verified(false);
    }

    public Email(String email) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$verified(false);
        realmSet$email(email);
    }

    public static Email parseEmail(String probableEmail) throws Exception {
        probableEmail = probableEmail.trim().toLowerCase();
        if (!Patterns.EMAIL_ADDRESS.matcher(probableEmail).matches())
            throw new Exception("email pattern is incorrect");
        else if(probableEmail.isEmpty() || probableEmail.startsWith("www")
                || probableEmail.contains("@gmeil") || probableEmail.contains("@jmail")
                || probableEmail.contains("@jmeil") || probableEmail.contains("@gmeyl")
                || probableEmail.contains("@gmayl"))
            throw new Exception("email is fake");

        return new Email(probableEmail);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Email))
            return false;
        Email email = (Email) o;
        // Compares both the verified flag and the address, so the same address with differing
        // flags is unequal. hashCode uses the same two values, which keeps equal objects at equal
        // hashes.
        return new EqualsBuilder()
                .append(realmGet$verified(), email.realmGet$verified())
                .append(realmGet$email(), email.realmGet$email())
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(realmGet$email())
                .append(realmGet$verified())
                .toHashCode();
    }

    @Override
    public String toString() {
        return "Email{" +
                "email='" + realmGet$email() + '\'' +
                ", verified=" + realmGet$verified() +
                '}';
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public boolean realmGet$verified() {
        return verified;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$verified(boolean verified) {
        this.verified = verified;
    }
}
