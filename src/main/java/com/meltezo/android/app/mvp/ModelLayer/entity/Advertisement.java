/*
 * Holds one advertisement as a Realm object keyed by postId, created through the constructors, the
 * builder, or fromJson from a server JSON object. fromJson turns the seconds timestamp into
 * milliseconds, fills type and adType from the same key, and maps each contact's type string to a
 * Contact with a numeric code. withFavorite and withFavoriteInFlight return the same instance when
 * the flag is unchanged, and otherwise a copy that differs only in that flag and shares the same
 * contacts list. Any failure in fromJson is logged and null is returned.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.Identifiable;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.meltezo.android.app.util.JsonUtils.getBoolean;
import static com.meltezo.android.app.util.JsonUtils.getInt;
import static com.meltezo.android.app.util.JsonUtils.getJsonArray;
import static com.meltezo.android.app.util.JsonUtils.getLong;
import static com.meltezo.android.app.util.JsonUtils.getString;

/**
 * Realm entity keyed by postId. Equality compares the fields and, through the explicit include,
 * also counts the transient favoriteInFlight flag, so two copies differing only in that flag
 * are unequal.
 */
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
@ToString
public class Advertisement extends RealmObject implements Serializable, Identifiable {


    /**
     * Transient, so Java serialization skips it, and the Parcelable does not write it either.
     */
    @Getter
    private final transient String TAG = "Advertisement";

    /**
     * Serves as the Realm primary key and is also what getId unboxes.
     */
    @Getter
    @PrimaryKey
    @Setter
    Integer postId;

    @Getter
    @Setter
    String title;

    @Getter
    @Setter
    String link;

    @Getter
    @Setter
    String type;

    @Getter
    @Setter
    String adType;

    /**
     * Boxed, so null is kept apart from false, and the Parcelable keeps that difference through
     * its marker int.
     */
    @Getter
    @Setter
    Boolean promoted;

    /**
     * in milliseconds.
     */
    @Getter
    @Setter
    Long pubTimeStamp;

    /**
     * Stays null when the JSON has no contacts array or an empty one, because the builder only
     * receives the list inside the loop.
     */
    @Getter
    @Setter
    RealmList<Contact> contacts;

    @Getter
    @Setter
    @Deprecated
    String website;

    @Getter
    @Setter
    String address;

    @Getter
    @Setter
    String description;

    /**
     * These primitive flags default to false and are parceled as 1 or 0.
     */
    @Getter
    @Setter
    boolean expired;

    @Getter
    @Setter
    boolean hrms;

    @Getter
    @Setter
    boolean favorite;

    /**
     * Not written by the Parcelable, so an unparceled copy always has false here.
     */
    @Getter
    @Setter
    @EqualsAndHashCode.Include
    transient boolean favoriteInFlight = false;

    /**
     * Used by build and by both with-methods, so its parameter order must match every one of those
     * calls.
     */
    @Builder(toBuilder = true)
    public Advertisement(Integer postId, String title, String link, String type, String adType, Boolean promoted, Long pubTimeStamp, RealmList<Contact> contacts, String website, String address, String description,
                         boolean expired, boolean hrms, boolean favorite, boolean favoriteInFlight) {
        this.postId = postId;
        this.title = title;
        this.link = link;
        this.type = type;
        this.adType = adType;
        this.promoted = promoted;
        this.pubTimeStamp = pubTimeStamp;
        this.contacts = contacts;
        this.website = website;
        this.address = address;
        this.description = description;
        this.expired = expired;
        this.hrms = hrms;
        this.favorite = favorite;
        this.favoriteInFlight = favoriteInFlight;
    }

    /**
     * Sets only postId; every other field keeps its default of null or false.
     */
    public Advertisement(Integer postId) {
        this.postId = postId;
    }

    /**
     * True for any adType other than the two listed values; it calls equals on adType, so adType
     * must be set first.
     */
    public boolean isSpecialAd() {
        return !this.getAdType().equals("regular")
                && !this.getAdType().equals("employer");
    }

    public Advertisement withFavoriteInFlight(boolean favoriteInFlight) {

        // An unchanged flag returns this instance, so no new object is made.
        if (this.favoriteInFlight == favoriteInFlight) {
            return this;
        }

        // Copies every field through its getter; the contacts list reference is shared, not
        // copied.
        return new Advertisement(this.getPostId(), this.getTitle(), this.getLink(), this.getType(), this.getAdType(), this.getPromoted(), this.getPubTimeStamp(), this.getContacts(), this.getWebsite(), this.getAddress(), this.getDescription(), this.isExpired(),
                this.isHrms(), this.isFavorite(), favoriteInFlight);
    }

    public Advertisement withFavorite(boolean favorite) {

        // Same early return as withFavoriteInFlight, and the copy keeps the current in-flight
        // flag.
        if (this.isFavorite() == favorite) {
            return this;
        }

        return new Advertisement(this.getPostId(), this.getTitle(), this.getLink(), this.getType(), this.getAdType(), this.getPromoted(), this.getPubTimeStamp(), this.getContacts(), this.getWebsite(), this.getAddress(), this.getDescription(), this.isExpired(),
                this.isHrms(), favorite, this.isFavoriteInFlight());
    }

    public static AdvertisementBuilder builder() {
        return new AdvertisementBuilder();
    }

    /**
     * Any exception thrown while parsing, such as a missing contact key, is logged with Timber and
     * returns null, so callers must handle a null result.
     */
    public static Advertisement fromJson(JSONObject jsonObject) {
        try {
            AdvertisementBuilder advertisementBuilder = Advertisement.builder();
            // The timestamp is scaled from seconds, so 1500000000 becomes 1500000000000.
            advertisementBuilder
                    .postId(getInt(jsonObject, "post_id"))
                    .title(getString(jsonObject, "title"))
                    .link(getString(jsonObject, "link"))
                    .pubTimeStamp(getLong(jsonObject, "pub_timestamp") * 1000L) // convert time to milliseconds, it returns in seconds
                    .adType(getString(jsonObject, "type"))
                    .type(getString(jsonObject, "type"))
                    .promoted(getBoolean(jsonObject, "promoted"))
                    .hrms(getBoolean(jsonObject, "hrms"))
                    .favorite(getBoolean(jsonObject, "favorite"));

            /*
             * Parse contacts, and fill data.
             */
            JSONArray contactsList = getJsonArray(jsonObject, "contacts");
            // A missing contacts array leaves contacts unset; the remaining fields are still
            // parsed.
            if (contactsList != null) {

                RealmList<Contact> contacts = new RealmList<>();
                for (int i = 0; i < contactsList.length(); i++) {
                    // Each entry is turned into a string and parsed again with Gson so the Gson
                    // JsonObject accessors can be used.
                    JsonElement element = new JsonParser().parse(contactsList.getJSONObject(i).toString());
                    JsonObject contact = (JsonObject) element;
                    {
                        // Gson's get returns null for a missing key, so a missing "type" or
                        // "contact" throws here and fromJson returns null.
                        String type = contact.get("type").getAsString();
                        // Each recognized type string maps to a fixed code; the switch has no
                        // default, so unknown types are dropped without error.
                        switch (type) {
                            case "phone": {
                                contacts.add(new Contact(1, contact.get("contact").getAsString()));
                                break;
                            }

                            case "mobile": {
                                contacts.add(new Contact(10, contact.get("contact").getAsString()));
                                break;
                            }

                            case "fax": {
                                contacts.add(new Contact(2, contact.get("contact").getAsString()));
                                break;
                            }

                            case "email": {
                                contacts.add(new Contact(4, contact.get("contact").getAsString()));
                                break;
                            }

                            case "website": {
                                contacts.add(new Contact(3, contact.get("contact").getAsString()));
                                break;
                            }

                            case "address": {
                                contacts.add(new Contact(5, contact.get("contact").getAsString()));
                                break;
                            }

                            case "telegram": {
                                contacts.add(new Contact(6, contact.get("contact").getAsString()));
                                break;
                            }

                            case "whatsapp": {
                                contacts.add(new Contact(7, contact.get("contact").getAsString()));
                                break;
                            }

                            case "viber": {
                                contacts.add(new Contact(8, contact.get("contact").getAsString()));
                                break;
                            }

                            case "sms": {
                                contacts.add(new Contact(9, contact.get("contact").getAsString()));
                                break;
                            }
                        }
                        // Passes the same list object on every pass, so once the loop ends the
                        // builder holds all collected contacts.
                        advertisementBuilder.contacts(contacts);
                    }
                }
            }

            advertisementBuilder
                    .address(getString(jsonObject, "address"))
                    .description(getString(jsonObject, "description"))
                    .expired(getBoolean(jsonObject, "expired"));

            return advertisementBuilder.build();
        } catch (Exception e) {
            timber.log.Timber.e(e);
            return null;
        }
    }

    /**
     * Unboxes postId, so postId must be set before this is called.
     */
    @Override
    public int getId() {
        return postId;
    }

    public static class AdvertisementBuilder {
        private Integer postId;
        private String title;
        private String link;
        private String type;
        private String adType;
        private Boolean promoted;
        /**
         * in milliseconds.
         */
        private Long pubTimeStamp;
        private RealmList<Contact> contacts;
        @Deprecated
        private String website;
        private String address;
        private String description;
        private boolean expired;
        private boolean hrms;
        private boolean favorite;
        /**
         * Defaults to false unless set.
         */
        private boolean favoriteInFlight;

        AdvertisementBuilder() {
        }

        @Deprecated
        public AdvertisementBuilder website(String website) {
            this.website = website;
            return this;
        }


        public String toString() {
            return "Advertisement.AdvertisementBuilder(postId=" + this.postId + ", title=" + this.title + ", link=" + this.link + ", type=" + this.type + ", adType=" + this.adType + ", promoted=" + this.promoted + ", pubTimeStamp=" + this.pubTimeStamp + ", contacts=" + this.contacts + ", website=" + this.website + ", address=" + this.address + ", description=" + this.description + ", expired=" + this.expired + ", hrms=" + this.hrms + ", favorite=" + this.favorite + ", favoriteInFlight=" + this.favoriteInFlight + ")";
        }

        /**
         * Passes fields in constructor order; any field left unset reaches the object as null or
         * false.
         */
        public Advertisement build() {
            return new Advertisement(this.postId, this.title, this.link, this.type, this.adType, this.promoted, this.pubTimeStamp, this.contacts, this.website, this.address, this.description, this.expired, this.hrms, this.favorite, this.favoriteInFlight);
        }
    }
}
