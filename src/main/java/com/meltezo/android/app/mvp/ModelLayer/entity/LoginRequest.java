/*
 * Holds the fields of a login call under the JSON keys given by @SerializedName, such as
 * device_name for deviceName. The only way to create one is the staged builder. builder() returns
 * a LoginRequestBuilder typed as UsernameStep, each step interface exposes a single setter that
 * returns the next step, and build() becomes reachable only after timestamp. Lombok's @Getter
 * supplies the read accessors, and there are no setters.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

@Getter
public final class LoginRequest {
    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    @SerializedName("device_name")
    private String deviceName;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("api_version")
    private String apiVersion;
    @SerializedName("version")
    private String version;
    @SerializedName("fcm_token")
    private String fcmToken;
    @SerializedName("timestamp")
    private String timestamp;

    /**
     * Copies every builder field as it is; nothing is checked, so a null passed to any step ends
     * up null here.
     */
    private LoginRequest(LoginRequestBuilder builder) {
        username = builder.username;
        password = builder.password;
        deviceName = builder.deviceName;
        deviceId = builder.deviceId;
        apiVersion = builder.apiVersion;
        version = builder.version;
        fcmToken = builder.fcmToken;
        timestamp = builder.timestamp;
    }

    // Staged builder: every field is set once, in a fixed order, before build().
    public static UsernameStep builder() {
        return new LoginRequestBuilder();
    }

    /**
     * Each step interface names the following one as its return type, so the compiler rejects a
     * skipped or reordered call such as password before username.
     */
    public interface UsernameStep {
        PasswordStep username(String username);
    }

    public interface PasswordStep {
        DeviceNameStep password(String password);
    }

    public interface DeviceNameStep {
        DeviceIdStep deviceName(String deviceName);
    }

    public interface DeviceIdStep {
        ApiVersionStep deviceId(String deviceId);
    }

    public interface ApiVersionStep {
        VersionStep apiVersion(String apiVersion);
    }

    public interface VersionStep {
        FcmTokenStep version(String version);
    }

    public interface FcmTokenStep {
        TimestampStep fcmToken(String fcmToken);
    }

    public interface TimestampStep {
        BuildStep timestamp(String timestamp);
    }

    public interface BuildStep {
        LoginRequest build();
    }

    /**
     * One builder object implements all nine step interfaces and returns this from every setter;
     * only the declared return type changes, which moves the caller on to the next step.
     */
    public static final class LoginRequestBuilder implements UsernameStep, PasswordStep, DeviceNameStep, DeviceIdStep, ApiVersionStep, VersionStep, FcmTokenStep, TimestampStep, BuildStep {
        private String username;
        private String password;
        private String deviceName;
        private String deviceId;
        private String apiVersion;
        private String version;
        private String fcmToken;
        private String timestamp;

        /**
         * Private, so a builder can only be obtained from builder(), starting at the username
         * step.
         */
        private LoginRequestBuilder() {}

        @Override
        public PasswordStep username(String username) {
            this.username = username;
            return this;
        }

        @Override
        public DeviceNameStep password(String password) {
            this.password = password;
            return this;
        }

        @Override
        public DeviceIdStep deviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        @Override
        public ApiVersionStep deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        @Override
        public VersionStep apiVersion(String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        @Override
        public FcmTokenStep version(String version) {
            this.version = version;
            return this;
        }

        @Override
        public TimestampStep fcmToken(String fcmToken) {
            this.fcmToken = fcmToken;
            return this;
        }

        @Override
        public BuildStep timestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Each call makes a new LoginRequest from the builder's current values.
         */
        @Override
        public LoginRequest build() {
            return new LoginRequest(this);
        }
    }
}
