/*
 * Holds a user's profile as eleven string fields that are set only through the nested Builder and
 * read through the getters Lombok's @Getter generates. The Builder's setters may be called in any
 * order or skipped. build() copies the Builder's current values into a new UserProfile, leaving
 * unset fields null.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import lombok.Getter;

import org.apache.commons.lang3.builder.ToStringBuilder;

@Getter
public class UserProfile {
    /**
     * All fields are plain strings, birthYear included, so no format or range is checked.
     */
    private String name;
    private String mobile;
    private String phone;
    private String birthYear;
    private String gender;
    private String married;
    private String military;
    private String province;
    private String city;
    private String address;
    private String headline;

    /**
     * Lists every field; address appears under the label Address.
     */
    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this);
        toStringBuilder.append("name", name);
        toStringBuilder.append("mobile", mobile);
        toStringBuilder.append("phone", phone);
        toStringBuilder.append("birthYear", birthYear);
        toStringBuilder.append("gender", gender);
        toStringBuilder.append("married", married);
        toStringBuilder.append("military", military);
        toStringBuilder.append("province", province);
        toStringBuilder.append("city", city);
        toStringBuilder.append("Address", address);
        toStringBuilder.append("headline", headline);
        return toStringBuilder.toString();
    }

    /**
     * Private, so the Builder is the only way to create a profile; each field is copied once and
     * never changed afterwards.
     */
    private UserProfile(Builder builder) {
        name = builder.name;
        mobile = builder.mobile;
        phone = builder.phone;
        birthYear = builder.birthYear;
        gender = builder.gender;
        married = builder.married;
        military = builder.military;
        province = builder.province;
        city = builder.city;
        address = builder.address;
        headline = builder.headline;
    }


    /**
     * Mutable and reusable: building twice from the same Builder yields two separate profiles, and
     * changing the Builder after build() leaves profiles already built unchanged.
     */
    public static final class Builder {
        private String name;
        private String mobile;
        private String phone;
        private String birthYear;
        private String gender;
        private String married;
        private String military;
        private String province;
        private String city;
        private String address;
        private String headline;

        public Builder() {
        }

        /**
         * Each setter stores its value and returns this builder, so calls chain; calling one twice
         * keeps the last value.
         */
        public Builder address(String val) {
            address = val;
            return this;
        }

        public Builder birthYear(String val) {
            birthYear = val;
            return this;
        }

        public Builder city(String val) {
            city = val;
            return this;
        }

        public Builder gender(String val) {
            gender = val;
            return this;
        }

        public Builder headline(String val) {
            headline = val;
            return this;
        }

        public Builder married(String val) {
            married = val;
            return this;
        }

        public Builder military(String val) {
            military = val;
            return this;
        }

        public Builder mobile(String val) {
            mobile = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder phone(String val) {
            phone = val;
            return this;
        }

        public Builder province(String val) {
            province = val;
            return this;
        }

        /**
         * Copies the values held at this moment; a field whose setter was never called stays null.
         */
        public UserProfile build() {
            return new UserProfile(this);
        }
    }
}
