/*
 * Holds a user's personal profile as a Realm object. Lombok supplies accessors, equals and
 * hashCode, a builder whose setters carry the "set" prefix, and an all-arguments constructor
 * taking the fields in declaration order. fromJson builds an instance from a server JSON object.
 * The withX methods return changed copies, and with(item) overwrites this instance in place.
 * PersonalInfo$$Parcelable reads and writes every field listed here when values are passed between
 * Android components.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.util.JsonUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

import org.json.JSONObject;

@Data
@Builder(builderClassName = "PersonalInfoBuilder", builderMethodName = "builder", setterPrefix = "set")
@AllArgsConstructor
public class PersonalInfo extends RealmObject {
    /**
     * Realm primary key. An instance left without an id has key 0.
     */
    @PrimaryKey
    int id = 0;
    String name;
    String mobile;
    String phone;
    String birthYear;
    String gender;
    /**
     * These five fields reference other entity types, and each is parceled by its own Parcelable
     * class.
     */
    Marriage married;
    MilitaryService military;
    Province province;
    City city;
    String headline;
    String Address;
    String authToken;
    String description;
    /**
     * Nullable, unlike id, so the parcel code stores a null/non-null flag before its value.
     */
    Integer groupId;
    Email email;

    /**
     * Realm needs this public no-argument constructor, and the parcel reader calls it before
     * filling the fields one by one.
     */
    public PersonalInfo() {
    }

    /**
     * Each withX compares with == and returns this when the argument is the very same reference.
     * Otherwise it passes all current fields, with one replaced, to the all-arguments constructor
     * in declaration order, leaving the original unchanged. For Strings, an equal but distinct
     * string still yields a new object.
     */
    public PersonalInfo withId(final int id) {
        return this.id == id ? this : new PersonalInfo(id, name, mobile, phone, birthYear, gender, married, military, province, city, headline, Address, authToken, description, groupId, email);
    }

    public PersonalInfo withName(final String name) {
        return this.name == name ? this : new PersonalInfo(id, name, mobile, phone, birthYear, gender, married, military, province, city, headline, Address, authToken, description, groupId, email);
    }

    public PersonalInfo withMobile(final String mobile) {
        return this.mobile == mobile ? this : new PersonalInfo(id, name, mobile, phone, birthYear, gender, married, military, province, city, headline, Address, authToken, description, groupId, email);
    }

    public PersonalInfo withPhone(final String phone) {
        return this.phone == phone ? this : new PersonalInfo(id, name, mobile, phone, birthYear, gender, married, military, province, city, headline, Address, authToken, description, groupId, email);
    }

    public PersonalInfo withBirthYear(final String birthYear) {
        return this.birthYear == birthYear ? this : new PersonalInfo(id, name, mobile, phone, birthYear, gender, married, military, province, city, headline, Address, authToken, description, groupId, email);
    }

    public PersonalInfo withGender(final String gender) {
        return this.gender == gender ? this : new PersonalInfo(id, name, mobile, phone, birthYear, gender, married, military, province, city, headline, Address, authToken, description, groupId, email);
    }

    public PersonalInfo withMarried(final Marriage married) {
        return this.married == married ? this : new PersonalInfo(id, name, mobile, phone, birthYear, gender, married, military, province, city, headline, Address, authToken, description, groupId, email);
    }

    public PersonalInfo withMilitary(final MilitaryService military) {
        return this.military == military ? this : new PersonalInfo(id, name, mobile, phone, birthYear, gender, married, military, province, city, headline, Address, authToken, description, groupId, email);
    }

    public PersonalInfo withProvince(final Province province) {
        return this.province == province ? this : new PersonalInfo(id, name, mobile, phone, birthYear, gender, married, military, province, city, headline, Address, authToken, description, groupId, email);
    }

    public PersonalInfo withCity(final City city) {
        return this.city == city ? this : new PersonalInfo(id, name, mobile, phone, birthYear, gender, married, military, province, city, headline, Address, authToken, description, groupId, email);
    }

    public PersonalInfo withHeadline(final String headline) {
        return this.headline == headline ? this : new PersonalInfo(id, name, mobile, phone, birthYear, gender, married, military, province, city, headline, Address, authToken, description, groupId, email);
    }

    public PersonalInfo withAddress(final String Address) {
        return this.Address == Address ? this : new PersonalInfo(id, name, mobile, phone, birthYear, gender, married, military, province, city, headline, Address, authToken, description, groupId, email);
    }

    public PersonalInfo withAuthToken(final String authToken) {
        return this.authToken == authToken ? this : new PersonalInfo(id, name, mobile, phone, birthYear, gender, married, military, province, city, headline, Address, authToken, description, groupId, email);
    }

    public PersonalInfo withDescription(final String description) {
        return this.description == description ? this : new PersonalInfo(id, name, mobile, phone, birthYear, gender, married, military, province, city, headline, Address, authToken, description, groupId, email);
    }

    /**
     * Integer == compares references. Autoboxing shares values from -128 to 127 through
     * Integer.valueOf, so withGroupId(5) on a groupId of 5 returns this, whereas two separately
     * boxed 500s can differ and produce a copy.
     */
    public PersonalInfo withGroupId(final Integer groupId) {
        return this.groupId == groupId ? this : new PersonalInfo(id, name, mobile, phone, birthYear, gender, married, military, province, city, headline, Address, authToken, description, groupId, email);
    }

    public PersonalInfo withEmail(final Email email) {
        return this.email == email ? this : new PersonalInfo(id, name, mobile, phone, birthYear, gender, married, military, province, city, headline, Address, authToken, description, groupId, email);
    }

    // Copies every field from item except groupId.
    public PersonalInfo with(PersonalInfo item) {
        // Unlike the withX methods, this mutates and returns the same instance, so every holder of
        // this object sees the change. A groupId already set here is kept. Object fields such as
        // married and city are shared with item, not duplicated.
        this.id = item.id;
        this.name = item.name;
        this.mobile = item.mobile;
        this.phone = item.phone;
        this.birthYear = item.birthYear;
        this.gender = item.gender;
        this.married = item.married;
        this.military = item.military;
        this.province = item.province;
        this.city = item.city;
        this.headline = item.headline;
        this.Address = item.Address;
        this.authToken = item.authToken;
        this.description = item.description;
        this.email = item.email;
        return this;
    }

    /**
     * Most fields come from top-level keys. birthYear, married and military come from the nested
     * "basics" object, and phone comes from "tel". Email, Marriage and MilitaryService are always
     * wrapped in new objects around whatever string JsonUtils returns. Province.init and City.init
     * build province and city from their nested objects.
     */
    public static PersonalInfo fromJson(JSONObject json) {
        JSONObject basics = JsonUtils.getJsonObject(json, "basics");

        return builder()
                .setId(JsonUtils.getInt(json, "id"))
                .setEmail(new Email(JsonUtils.getString(json, "email")))
                .setHeadline(JsonUtils.getString(json, "headline"))
                .setAuthToken(JsonUtils.getString(json, "auth_token"))
                .setName(JsonUtils.getString(json, "name"))
                .setMobile(JsonUtils.getString(json, "mobile"))
                .setAddress(JsonUtils.getString(json, "address"))
                .setPhone(JsonUtils.getString(json, "tel"))
                .setGender(JsonUtils.getString(json, "gender"))
                .setDescription(JsonUtils.getString(json, "description"))
                .setBirthYear(JsonUtils.getString(basics, "birthyear"))
                .setMarried(new Marriage(JsonUtils.getString(basics, "married")))
                .setMilitary(new MilitaryService(JsonUtils.getString(basics, "military_service")))
                .setProvince(Province.init(JsonUtils.getJsonObject(json, "province")))
                .setCity(City.init(JsonUtils.getJsonObject(json, "city")))
                .setGroupId(JsonUtils.getInt(json, "group_id")).build();
    }

}
