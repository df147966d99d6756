/*
 * Carries a registration payload of fifteen fields, whose JSON keys Gson takes from
 * @SerializedName, along with an equals/hashCode pair over all of them but the timestamp and a
 * staged builder. builder() hands out a Builder typed as EmailStep. Each setter stores its value
 * and returns the same Builder typed as the next step interface, so the compiler allows build()
 * only after all fifteen values are given. build() copies the Builder's fields through the private
 * constructor. A public no-arg constructor and three chained setters also allow making or changing
 * an instance without the builder.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("unused")
public class RegisterRequest {

    /**
     * Gson reads and writes these private fields by reflection, so the annotation value is the
     * JSON key, e.g. provinceId travels as province_id; renaming a Java field leaves the wire
     * format unchanged, while changing an annotation changes it.
     */
    @SerializedName("email")
    private String email;
    @SerializedName("name")
    private String name;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("password")
    private String password;
    @SerializedName("gender")
    private String gender;
    @SerializedName("province_id")
    private String provinceId;
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("degree_level")
    private String degreeLevel;
    @SerializedName("field_id")
    private String fieldId;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_name")
    private String deviceName;
    @SerializedName("api_version")
    private String apiVersion;
    @SerializedName("version")
    private String version;
    @SerializedName("fcm_token")
    private String fcmToken;
    /**
     * Stays 0 when the no-arg constructor is used; through the builder it is the last value set
     * before build().
     */
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * Returns a fresh Builder on each call, typed as EmailStep so only setEmail is visible first;
     * a full chain reads builder().setEmail(..).setName(..) and so on through
     * .setFcmToken(..).setTimestamp(t).build().
     */
    public static EmailStep builder() {
        return new RegisterRequest.Builder();
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getVersion() {
        return version;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDegreeLevel() {
        return degreeLevel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    // The timestamp is not part of equality.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is also false for null, so equals(null) returns false without a separate
        // check.
        if (!(o instanceof RegisterRequest)) return false;

        RegisterRequest that = (RegisterRequest) o;

        // EqualsBuilder compares each appended pair with null-safe equals and skips further
        // comparisons once a pair differs; isEquals is true only if all fourteen pairs match.
        EqualsBuilder builder = new EqualsBuilder();

        builder.append(email, that.email);
        builder.append(name, that.name);
        builder.append(mobile, that.mobile);
        builder.append(password, that.password);
        builder.append(gender, that.gender);
        builder.append(provinceId, that.provinceId);
        builder.append(cityId, that.cityId);
        builder.append(degreeLevel, that.degreeLevel);
        builder.append(fieldId, that.fieldId);
        builder.append(deviceId, that.deviceId);
        builder.append(deviceName, that.deviceName);
        builder.append(apiVersion, that.apiVersion);
        builder.append(version, that.version);
        builder.append(fcmToken, that.fcmToken);

        return builder.isEquals();

    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getEmail() {
        return email;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder needs an odd nonzero seed and multiplier, here 17 and 37, and folds each
        // field as total = total * 37 + fieldHash, with null adding 0, so equal requests get the
        // same hash.
        final HashCodeBuilder builder = new HashCodeBuilder(17, 37);

        // These are the same fourteen fields that equals compares, which keeps equal objects with
        // equal hashes; a field added to one method must be added to the other.
        builder.append(email);
        builder.append(name);
        builder.append(mobile);
        builder.append(password);
        builder.append(gender);
        builder.append(provinceId);
        builder.append(cityId);
        builder.append(degreeLevel);
        builder.append(fieldId);
        builder.append(deviceId);
        builder.append(deviceName);
        builder.append(apiVersion);
        builder.append(version);
        builder.append(fcmToken);

        return builder.toHashCode();
    }

    public String getFieldId() {
        return fieldId;
    }

    public String getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Leaves every field null and timestamp 0; the chained setters below can then fill email,
     * mobile and name.
     */
    public RegisterRequest() {
    }

    /**
     * Unlike the Builder's setters these mutate an existing request and return it; since equals
     * and hashCode read these fields, the hash changes after a call.
     */
    public RegisterRequest setEmail(String email) {
        this.email = email;
        return this;
    }

    public RegisterRequest setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public RegisterRequest setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Only Builder.build() calls this; it copies each Builder field one to one, so setting values
     * on the Builder afterwards does not change this request.
     */
    private RegisterRequest(Builder builder) {

        email = builder.email;
        name = builder.name;
        mobile = builder.mobile;
        password = builder.password;
        gender = builder.gender;
        provinceId = builder.provinceId;
        cityId = builder.cityId;
        degreeLevel = builder.degreeLevel;
        fieldId = builder.fieldId;
        deviceId = builder.deviceId;
        deviceName = builder.deviceName;
        apiVersion = builder.apiVersion;
        version = builder.version;
        fcmToken = builder.fcmToken;
        timestamp = builder.timestamp;


    }

    // Step interfaces fix the order in which the builder's values are set.
    public interface EmailStep {
        NameStep setEmail(String email);
    }

    public interface NameStep {
        MobileStep setName(String name);
    }

    public interface MobileStep {
        PasswordStep setMobile(String mobile);
    }

    public interface PasswordStep {
        GenderStep setPassword(String password);
    }

    public interface GenderStep {
        ProvinceStep setGender(String gender);
    }

    public interface ProvinceStep {
        CityStep setProvinceId(String provinceId);
    }

    public interface CityStep {
        DegreeLevelStep setCityId(String cityId);
    }

    public interface DegreeLevelStep {
        FieldStep setDegreeLevel(String degreeLevel);
    }

    public interface FieldStep {
        DeviceIdStep setFieldId(String fieldId);
    }

    public interface DeviceIdStep {
        DeviceNameStep setDeviceId(String deviceId);
    }

    public interface DeviceNameStep {
        ApiVersionStep setDeviceName(String deviceName);
    }

    public interface ApiVersionStep {
        VersionStep setApiVersion(String apiVersion);
    }

    public interface VersionStep {
        FcmTokenStep setVersion(String version);
    }


    public interface FcmTokenStep {
        TimestampStep setFcmToken(String fcmToken);
    }

    public interface TimestampStep {
        BuildStep setTimestamp(long timestamp);
    }

    public interface BuildStep {
        RegisterRequest build();
    }

    /**
     * One object implements every step, and each setter returns this under the next step's type;
     * the interfaces, not the class, limit what a caller can call next.
     */
    public static final class Builder implements
            EmailStep,
            NameStep,
            MobileStep,
            PasswordStep,
            GenderStep,
            ProvinceStep,
            CityStep,
            DegreeLevelStep,
            FieldStep,
            DeviceIdStep,
            DeviceNameStep,
            ApiVersionStep,
            VersionStep,
            FcmTokenStep,
            TimestampStep,
            BuildStep {

        /**
         * Staging copies of the request fields; unset ones stay null and timestamp 0, though the
         * step chain makes every setter run before build().
         */
        private String email;
        private String name;
        private String mobile;
        private String password;
        private String gender;
        private String provinceId;
        private String cityId;
        private String degreeLevel;
        private String fieldId;
        private String deviceId;
        private String deviceName;
        private String apiVersion;
        private String version;
        private String fcmToken;
        private long timestamp;

        @Override
        public RegisterRequest build() {
            // If construction throws, the exception goes to Timber.e and build() returns null.
            // Callers must handle a null result.
            try {
                return new RegisterRequest(this);
            } catch (Exception e) {

                timber.log.Timber.e(e);
                return null;
            }
        }

        /**
         * Private, so builder() is the only way to get a Builder and every chain starts at
         * EmailStep.
         */
        private Builder() {
        }

        /**
         * Last setter in the chain; returning BuildStep exposes only build().
         */
        @Override
        public BuildStep setTimestamp(long timestamp) {
            this.timestamp=timestamp;
            return this;
        }

        @Override
        public TimestampStep setFcmToken(String fcmToken) {
            this.fcmToken=fcmToken;
            return this;
        }

        @Override
        public FcmTokenStep setVersion(String version) {
            this.version=version;
            return this;
        }

        @Override
        public VersionStep setApiVersion(String apiVersion) {
            this.apiVersion=apiVersion;
            return this;
        }

        @Override
        public ApiVersionStep setDeviceName(String deviceName) {
            this.deviceName=deviceName;
            return this;
        }

        @Override
        public DeviceNameStep setDeviceId(String deviceId) {
            this.deviceId=deviceId;
            return this;
        }

        @Override
        public DeviceIdStep setFieldId(String fieldId) {
            this.fieldId=fieldId;
            return this;
        }

        @Override
        public FieldStep setDegreeLevel(String degreeLevel) {
            this.degreeLevel=degreeLevel;
            return this;
        }

        @Override
        public DegreeLevelStep setCityId(String cityId) {
            this.cityId=cityId;
            return this;
        }

        @Override
        public CityStep setProvinceId(String provinceId) {
            this.provinceId=provinceId;
            return this;
        }

        @Override
        public ProvinceStep setGender(String gender) {
            this.gender=gender;
            return this;
        }

        @Override
        public GenderStep setPassword(String password) {
            this.password=password;
            return this;
        }

        @Override
        public PasswordStep setMobile(String mobile) {
            this.mobile=mobile;
            return this;
        }

        @Override
        public MobileStep setName(String name) {
            this.name=name;
            return this;
        }

        /**
         * First step, reached from builder(); it returns NameStep so setName is the only next
         * call.
         */
        @Override
        public NameStep setEmail(String email) {
            this.email=email;
            return this;
        }

    }

}
