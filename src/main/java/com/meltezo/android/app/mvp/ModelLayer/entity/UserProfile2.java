/*
 * Models a user profile as a Realm object keyed by id, holding contact data, location and field
 * references, two lists, an auto-send flag and an in-memory empty flag. Each getter and setter for
 * a stored field goes through a paired realmGet$/realmSet$ method, and the full constructor fills
 * the fields the same way, while empty is set and read directly. equals and hashCode compare the
 * same ten values read through the getters. A nested Builder collects id, email, name, gender and
 * empty before calling the full constructor.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Getters and setters go through the realmGet$/realmSet$ accessors rather than the
 * fields. On a Realm-managed object, those accessors are what reach the stored data.
 */
public class UserProfile2 extends RealmObject {
    /**
     * A boxed Integer, so a profile can carry a null id; equals and hashCode treat null as a value
     * of its own.
     */
    @PrimaryKey
    private Integer id;
    private String email;
    private String name;
    private String gender;
    private Province province;
    private City city;
    private Field field;
    /**
     * Both lists take part in equals and hashCode through the list's own equals and hashCode.
     */
    private RealmList<JobPosition> jobPositions;
    private RealmList<Field> fields;
    private Boolean autoSendCv;
    /**
     * Has no realm accessor: only the full constructor writes it and isEmpty reads it, and it is
     * false after the no-arg constructor.
     */
    private transient boolean empty;

    /**
     * Entry point for building; returns a new Builder whose unset values reach the constructor as
     * null, or false for empty.
     */
    public static Builder builder() {
        return new Builder();
    }

    public void setAutoSendCv(Boolean autoSendCv) {
        realmSet$autoSendCv(autoSendCv);
    }

    /**
     * A subclass can override this to refuse equality with plain UserProfile2 instances; equals
     * asks the other object, which keeps a.equals(b) and b.equals(a) in step.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof UserProfile2;
    }

    // The transient empty flag is not part of equality.
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserProfile2)) {
            return false;
        }
        final UserProfile2 other = (UserProfile2) o;
        // Asks other rather than this, so a subclass that narrows canEqual makes this return false
        // even when this is the base type.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Each pair passes if both are null or if equals holds; one null and one non-null fails,
        // e.g. id null against 5 returns false here.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
            return false;
        }
        final Object this$email = this.getEmail();
        final Object other$email = other.getEmail();
        if (this$email == null ? other$email != null : !this$email.equals(other$email)) {
            return false;
        }
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
            return false;
        }
        final Object this$gender = this.getGender();
        final Object other$gender = other.getGender();
        if (this$gender == null ? other$gender != null : !this$gender.equals(other$gender)) {
            return false;
        }
        final Object this$province = this.getProvince();
        final Object other$province = other.getProvince();
        if (this$province == null ? other$province != null : !this$province.equals(other$province)) {
            return false;
        }
        final Object this$city = this.getCity();
        final Object other$city = other.getCity();
        if (this$city == null ? other$city != null : !this$city.equals(other$city)) {
            return false;
        }
        final Object this$field = this.getField();
        final Object other$field = other.getField();
        if (this$field == null ? other$field != null : !this$field.equals(other$field)) {
            return false;
        }
        final Object this$jobPositions = this.getJobPositions();
        final Object other$jobPositions = other.getJobPositions();
        // Both lists null counts as equal, but a null list and an empty one do not.
        if (this$jobPositions == null ? other$jobPositions != null : !this$jobPositions.equals(other$jobPositions)) {
            return false;
        }
        final Object this$fields = this.getFields();
        final Object other$fields = other.getFields();
        if (this$fields == null ? other$fields != null : !this$fields.equals(other$fields)) {
            return false;
        }
        final Object this$autoSendCv = this.getAutoSendCv();
        final Object other$autoSendCv = other.getAutoSendCv();
        if (this$autoSendCv == null ? other$autoSendCv != null : !this$autoSendCv.equals(other$autoSendCv)) {
            return false;
        }
        // Reached only after all ten pairs matched.
        return true;
    }


    public void setFields(RealmList<Field> fields) {
        realmSet$fields(fields);
    }

    public void setJobPositions(RealmList<JobPosition> jobPositions) {
        realmSet$jobPositions(jobPositions);
    }

    public City getCity() {
        return realmGet$city();
    }

    public String getEmail() {
        return realmGet$email();
    }

    public String getGender() {
        return realmGet$gender();
    }

    public Integer getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public Province getProvince() {
        return realmGet$province();
    }

    public int hashCode() {
        // Uses the same ten getter values as equals so equal profiles hash alike: start at 1, then
        // for each field result = result * 59 + (its hash, or 43 for null), with int overflow
        // wrapping.
        int result = 1;
        final Object $id = this.getId();
        // With id null this gives 1 * 59 + 43 = 102; a null email next gives 102 * 59 + 43 = 6061.
        result = result * 59 + ($id == null ? 43 : $id.hashCode());
        final Object $email = this.getEmail();
        result = result * 59 + ($email == null ? 43 : $email.hashCode());
        final Object $name = this.getName();
        result = result * 59 + ($name == null ? 43 : $name.hashCode());
        final Object $gender = this.getGender();
        result = result * 59 + ($gender == null ? 43 : $gender.hashCode());
        final Object $province = this.getProvince();
        result = result * 59 + ($province == null ? 43 : $province.hashCode());
        final Object $city = this.getCity();
        result = result * 59 + ($city == null ? 43 : $city.hashCode());
        final Object $field = this.getField();
        result = result * 59 + ($field == null ? 43 : $field.hashCode());
        final Object $jobPositions = this.getJobPositions();
        result = result * 59 + ($jobPositions == null ? 43 : $jobPositions.hashCode());
        final Object $fields = this.getFields();
        result = result * 59 + ($fields == null ? 43 : $fields.hashCode());
        final Object $autoSendCv = this.getAutoSendCv();
        result = result * 59 + ($autoSendCv == null ? 43 : $autoSendCv.hashCode());
        return result;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setCity(City city) {
        realmSet$city(city);
    }

    public void setProvince(Province province) {
        realmSet$province(province);
    }

    /**
     * Calls toString on province, city, field and both lists through their getters, and unlike
     * equals it also prints empty.
     */
    public String toString() {
        return
                "UserProfile(id=" + this.getId() +
                        ", email=" + this.getEmail() +
                        ", name=" + this.getName() +
                        ", gender=" + this.getGender() +
                        ", province=" + this.getProvince() +
                        ", city=" + this.getCity() +
                        ", field=" + this.getField() +
                        ", jobPositions=" + this.getJobPositions() +
                        ", fields=" + this.getFields() +
                        ", autoSendCv=" + this.getAutoSendCv() +
                        ", empty=" + this.isEmpty() +
                        ")";
    }

    /**
     * Each of these four getters goes through its realmGet$ accessor, which returns the backing
     * field directly.
     */
    public Boolean getAutoSendCv() {
        return realmGet$autoSendCv();
    }

    public Field getField() {
        return realmGet$field();
    }

    public RealmList<Field> getFields() {
        return realmGet$fields();
    }

    public RealmList<JobPosition> getJobPositions() {
        return realmGet$jobPositions();
    }


    /**
     * Sets every persisted field through its realmSet$ method and writes empty directly; the lists
     * are stored as given, not copied.
     */
    public UserProfile2(Integer id, String email, String name, String gender, Province province, City city, Field field,
                        RealmList<JobPosition> jobPositions, RealmList<Field> fields,
                        Boolean autoSendCv, boolean empty) {
        super();
        this.realmSet$id(id);
        this.realmSet$email(email);
        this.realmSet$name(name);
        this.realmSet$gender(gender);
        this.realmSet$province(province);
        this.realmSet$city(city);
        this.realmSet$field(field);
        this.realmSet$jobPositions(jobPositions);
        this.realmSet$fields(fields);
        this.realmSet$autoSendCv(autoSendCv);
        this.empty = empty;
    }

    /**
     * Leaves every field null and empty false; the public setters can fill autoSendCv, both lists,
     * city and province afterwards.
     */
    public UserProfile2() {
        super();
    }

    // Realm accessors.
    public void realmSet$field(Field field) {
        this.field = field;
    }

    public void realmSet$autoSendCv(Boolean autoSendCv) {
        this.autoSendCv = autoSendCv;
    }

    /**
     * realmSet$jobPositions and realmSet$fields take a raw RealmList, so element types are not
     * checked at these calls.
     */
    public void realmSet$jobPositions(RealmList jobPositions) {
        this.jobPositions = jobPositions;
    }

    public void realmSet$fields(RealmList fields) {
        this.fields = fields;
    }

    /**
     * Raw return type, so getFields and getJobPositions rely on an unchecked conversion back to
     * RealmList<Field> and RealmList<JobPosition>.
     */
    public RealmList realmGet$fields() {
        return fields;
    }

    public RealmList realmGet$jobPositions() {
        return jobPositions;
    }

    public City realmGet$city() {
        return city;
    }

    public String realmGet$email() {
        return email;
    }

    public String realmGet$gender() {
        return gender;
    }

    public Integer realmGet$id() {
        return id;
    }

    public String realmGet$name() {
        return name;
    }

    public Province realmGet$province() {
        return province;
    }

    public void realmSet$city(City city) {
        this.city = city;
    }

    public void realmSet$email(String email) {
        this.email = email;
    }

    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    public void realmSet$id(Integer id) {
        this.id = id;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$province(Province province) {
        this.province = province;
    }

    public Boolean realmGet$autoSendCv() {
        return autoSendCv;
    }

    public Field realmGet$field() {
        return field;
    }

    /**
     * Collects values for the full constructor; its fields mirror the profile's, and build() can
     * be called at any point.
     */
    public static class Builder {
        private Integer id;
        private String email;
        private String name;
        private String gender;
        private Province province;
        private City city;
        private Field field;
        private RealmList<JobPosition> jobPositions;
        private RealmList<Field> fields;
        private Boolean autoSendCv;
        /**
         * Defaults to false, so a built profile is non-empty unless setEmpty(true) is called.
         */
        private boolean empty;

        /**
         * Package-private; outside code gets a Builder through UserProfile2.builder().
         */
        Builder() {
        }

        /**
         * Creates a new profile on each call from the current values; only id, email, name, gender
         * and empty have setters, so province, city, field, both lists and autoSendCv are always
         * null in the result.
         */
        public UserProfile2 build() {
            return new UserProfile2(id, email, name, gender, province, city, field, jobPositions, fields, autoSendCv, empty);
        }


        public Builder setGender(String gender) {
            this.gender = gender;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Lists every staged value, including those without a setter, which print as null.
         */
        public String toString() {
            return "UserProfile.UserProfileBuilder(id=" + this.id + ", email=" + this.email + ", name=" + this.name + ", gender=" + this.gender + ", province=" + this.province + ", city=" + this.city + ", field=" + this.field + ", jobPositions=" + this.jobPositions + ", fields=" + this.fields + ", autoSendCv=" + this.autoSendCv + ", empty=" + this.empty + ")";
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        /**
         * Besides calling the full constructor directly, this is the only way to set the transient
         * flag.
         */
        public Builder setEmpty(boolean empty) {
            this.empty = empty;
            return this;
        }

        public Builder setId(Integer id) {
            this.id = id;
            return this;
        }


    }
}
