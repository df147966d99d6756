/*
 * Holds one user record stored by Realm, keyed by id, and marked with Parceler's @Parcel so
 * User$$Parcelable can carry it across a Parcel. The public getters and setters delegate to the
 * realmGet$ and realmSet$ accessor pairs, which are the only methods that touch the fields
 * directly, and User$$Parcelable uses those same accessors. Email and Mobile are nested objects
 * held by reference. lastUpdateDateTime starts at the current wall-clock time whenever an instance
 * is built, including the bare construction in User$$Parcelable.read, which then overwrites it
 * with the parceled value.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.GregorianCalendar;

import org.parceler.Parcel;

@Parcel
public class User extends RealmObject {
    /**
     * Realm keeps one stored user per id value.
     */
    @PrimaryKey
    String id;
    String firstName;
    String lastName;
    String name;
    /**
     * Nested object that User$$Parcelable hands to Email$$Parcelable rather than writing it as
     * plain values.
     */
    Email email;
    String password;
    /**
     * Also parceled by its own wrapper, Mobile$$Parcelable, with the shared identity collection.
     */
    Mobile mobile;
    String gender;
    String authToken;
    /**
     * Milliseconds since the epoch at the moment the object is created, so a new User already
     * carries a timestamp without a setter call.
     */
    long lastUpdateDateTime=new GregorianCalendar().getTimeInMillis();

    /**
     * A no-argument constructor is needed because User$$Parcelable.read creates the instance first
     * and fills every field afterwards.
     */
    public User() {
    }

    /**
     * Getters and setters go through the realmGet$ and realmSet$ accessors rather than the fields,
     * so reads and writes follow the same path as User$$Parcelable.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        this.realmSet$id(id);
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public void setFirstName(String firstName) {
        this.realmSet$firstName(firstName);
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public void setLastName(String lastName) {
        this.realmSet$lastName(lastName);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    public Email getEmail() {
        return realmGet$email();
    }

    public void setEmail(Email email) {
        this.realmSet$email(email);
    }

    public String getPassword() {
        return realmGet$password();
    }

    public void setPassword(String password) {
        this.realmSet$password(password);
    }

    public Mobile getMobile() {
        return realmGet$mobile();
    }

    public void setMobile(Mobile mobile) {
        this.realmSet$mobile(mobile);
    }

    public String getGender() {
        return realmGet$gender();
    }

    public void setGender(String gender) {
        this.realmSet$gender(gender);
    }

    public String getAuthToken() {
        return realmGet$authToken();
    }

    public void setAuthToken(String authToken) {
        this.realmSet$authToken(authToken);
    }

    public long getLastUpdateDateTime() {
        return realmGet$lastUpdateDateTime();
    }

    public void setLastUpdateDateTime(long lastUpdateDateTime) {
        this.realmSet$lastUpdateDateTime(lastUpdateDateTime);
    }


    /**
     * Accessor pairs named realmGet$ and realmSet$ are the single place where the fields are read
     * or written.
     */
    public String realmGet$id() {
        return this.id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$firstName() {
        return this.firstName;
    }

    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    public String realmGet$lastName() {
        return this.lastName;
    }

    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    public String realmGet$name() {
        return this.name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public Email realmGet$email() {
        return this.email;
    }

    public void realmSet$email(Email email) {
        this.email = email;
    }

    public String realmGet$password() {
        return this.password;
    }

    public void realmSet$password(String password) {
        this.password = password;
    }

    public Mobile realmGet$mobile() {
        return this.mobile;
    }

    public void realmSet$mobile(Mobile mobile) {
        this.mobile = mobile;
    }

    public String realmGet$gender() {
        return this.gender;
    }

    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    public String realmGet$authToken() {
        return this.authToken;
    }

    public void realmSet$authToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * Stored as a long, so a default value is returned even when no setter was ever called.
     */
    public long realmGet$lastUpdateDateTime() {
        return lastUpdateDateTime;
    }

    public void realmSet$lastUpdateDateTime(long lastUpdateDateTime) {
        this.lastUpdateDateTime = lastUpdateDateTime;
    }
}
