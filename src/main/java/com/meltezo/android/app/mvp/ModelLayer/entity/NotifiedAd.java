/*
 * Holds one notified advertisement as a Realm object, builds it from a server JSON object, and
 * gives copies that differ in one field. fromJson fills a NotifiedAdBuilder field by field, turns
 * the contacts array into Contact entries with numeric codes, and keeps the raw JSON text so
 * toAdvertisement can parse it again later. All public getters and setters go through the
 * realmGet$ and realmSet$ accessors, never straight to the fields. equals and hashCode compare
 * every field and, for managed proxies, the inherited result too. favoriteInFlight is transient
 * and changes equality, but it is not kept by Java serialization.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.Identifiable;
import com.meltezo.android.app.util.JsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

import logging.errors.ErrorLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"deprecation"})
public class NotifiedAd extends RealmObject implements Serializable, Identifiable {

    // Starts an empty builder; its fields stay null or false until they are set.
    public static NotifiedAdBuilder builder() {
        return new NotifiedAdBuilder();
    }

    // Reads each key through JsonUtils and builds the ad. Any exception thrown on the way is
    // logged, and the method then returns null instead of a partly built ad.
    public static NotifiedAd fromJson(JSONObject json) {
        try {
            NotifiedAdBuilder notifiedAdBuilder = builder();
            notifiedAdBuilder.postId(JsonUtils.getInt(json, "post_id"));
            notifiedAdBuilder.title(JsonUtils.getString(json, "title"));
            notifiedAdBuilder.link(JsonUtils.getString(json, "link"));
            // Both timestamps are scaled by 1000, so a value of 1600000000 in the JSON is stored
            // as 1600000000000.
            notifiedAdBuilder.pubTimeStamp(JsonUtils.getLong(json, "pub_timestamp") * 1000);
            notifiedAdBuilder.notifiedTimeStamp(JsonUtils.getLong(json, "notified_timestamp") * 1000);
            // adType and type both come from the same "type" key, so a fresh ad always holds the
            // same value in both.
            notifiedAdBuilder.adType(JsonUtils.getString(json, "type"));
            notifiedAdBuilder.type(JsonUtils.getString(json, "type"));
            notifiedAdBuilder.promoted(JsonUtils.getBoolean(json, "promoted"));
            notifiedAdBuilder.hrms(JsonUtils.getBoolean(json, "hrms"));
            notifiedAdBuilder.favorite(JsonUtils.getBoolean(json, "favorite"));
            // The full source JSON is kept as text so toAdvertisement can parse it again.
            notifiedAdBuilder.jsonObject(json.toString());
            // If the key is absent or not an array, the contacts field keeps its builder default
            // of null.
            JSONArray contacts = JsonUtils.getJsonArray(json, "contacts");
            if (contacts != null) {
                RealmList<Contact> contactList = new RealmList<>();
                for (int i = 0; i < contacts.length(); i++) {
                    JSONObject contact = contacts.getJSONObject(i);
                    JsonParser jsonParser = new JsonParser();
                    // Each contact is parsed again with Gson to read its "type" and "contact"
                    // strings. A missing "type" throws, which the outer catch turns into a null
                    // result.
                    JsonObject gsonObject = (JsonObject) jsonParser.parse(contact.toString());
                    // numeric contact type codes stored with each contact
                    switch (gsonObject.get("type").getAsString()) {
                        // Each type string maps to a fixed code, for example "phone" to 1 and
                        // "mobile" to 10. A type that matches no case adds no contact.
                        case "phone":
                            contactList.add(new Contact(1, gsonObject.get("contact").getAsString()));
                            break;
                        case "fax":
                            contactList.add(new Contact(2, gsonObject.get("contact").getAsString()));
                            break;
                        case "website":
                            contactList.add(new Contact(3, gsonObject.get("contact").getAsString()));
                            break;
                        case "email":
                            contactList.add(new Contact(4, gsonObject.get("contact").getAsString()));
                            break;
                        case "address":
                            contactList.add(new Contact(5, gsonObject.get("contact").getAsString()));
                            break;
                        case "telegram":
                            contactList.add(new Contact(6, gsonObject.get("contact").getAsString()));
                            break;
                        case "whatsapp":
                            contactList.add(new Contact(7, gsonObject.get("contact").getAsString()));
                            break;
                        case "viber":
                            contactList.add(new Contact(8, gsonObject.get("contact").getAsString()));
                            break;
                        case "sms":
                            contactList.add(new Contact(9, gsonObject.get("contact").getAsString()));
                            break;
                        case "mobile":
                            contactList.add(new Contact(10, gsonObject.get("contact").getAsString()));
                            break;
                    }
                    // The same list object is passed on every pass, so the builder ends up with
                    // every mapped contact. An empty array never enters the loop, so contacts
                    // stays null rather than empty.
                    notifiedAdBuilder.contacts(contactList);
                }
            }
            notifiedAdBuilder.address(JsonUtils.getString(json, "address"));
            notifiedAdBuilder.description(JsonUtils.getString(json, "description"));
            notifiedAdBuilder.expired(JsonUtils.getBoolean(json, "expired"));
            return notifiedAdBuilder.build();
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return null;
    }

    // Boxed fields can hold null. The parcel wrapper writes a presence marker for each of them.
    Integer postId;

    String title;

    String link;

    String type;

    String adType;

    Boolean promoted;

    Long pubTimeStamp;

    Long notifiedTimeStamp;

    RealmList<Contact> contacts;

    // fromJson never sets this field, but equals, hashCode and the parcel wrapper all still
    // include it.
    @Deprecated
    String website;

    String address;

    String description;

    boolean expired;

    boolean hrms;

    boolean favorite;

    // Raw text of the JSON object the ad was built from; toAdvertisement parses it.
    String jsonObject;

    // Marked transient, so Java serialization skips it and the parcel wrapper does not write it.
    // It still takes part in equals and hashCode.
    transient boolean favoriteInFlight;

    // Shown by toString, but left out of equals and hashCode.
    private final transient String TAG = "NotifiedAd";

    // When the instance is a RealmObjectProxy, the Realm object context is injected before
    // anything else runs; every constructor starts this way.
    public NotifiedAd() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public NotifiedAd(Integer postId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$postId(postId);
    }

    // Unboxes postId, so calling this while postId is null throws a NullPointerException.
    @Override
    public int getId() {
        return realmGet$postId();
    }

    // Sets every field through its realmSet$ accessor, after the same proxy context step as the
    // other constructors. build, withFavorite and withFavoriteInFlight all create objects through
    // this constructor.
    public NotifiedAd(Integer postId, String title, String link, String type, String adType, Boolean promoted, Long pubTimeStamp,
               Long notifiedTimeStamp, RealmList<Contact> contacts, String website, String address, String description,
               boolean expired, boolean hrms, boolean favorite, String jsonObject, boolean favoriteInFlight) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$postId(postId);
        realmSet$title(title);
        realmSet$link(link);
        realmSet$type(type);
        realmSet$adType(adType);
        realmSet$promoted(promoted);
        realmSet$pubTimeStamp(pubTimeStamp);
        realmSet$notifiedTimeStamp(notifiedTimeStamp);
        realmSet$contacts(contacts);
        realmSet$website(website);
        realmSet$address(address);
        realmSet$description(description);
        realmSet$expired(expired);
        realmSet$hrms(hrms);
        realmSet$favorite(favorite);
        realmSet$jsonObject(jsonObject);
        this.favoriteInFlight = favoriteInFlight;
    }

    // Copies every field, favoriteInFlight included, so build gives an equal ad. The contacts list
    // is passed by reference, so both ads share one list object.
    public NotifiedAdBuilder toBuilder() {
        return new NotifiedAdBuilder()
                .postId(realmGet$postId())
                .title(realmGet$title())
                .link(realmGet$link())
                .type(realmGet$type())
                .adType(realmGet$adType())
                .promoted(realmGet$promoted())
                .pubTimeStamp(realmGet$pubTimeStamp())
                .notifiedTimeStamp(realmGet$notifiedTimeStamp())
                .contacts(realmGet$contacts())
                .website(realmGet$website())
                .address(realmGet$address())
                .description(realmGet$description())
                .expired(realmGet$expired())
                .hrms(realmGet$hrms())
                .favorite(realmGet$favorite())
                .jsonObject(realmGet$jsonObject())
                .favoriteInFlight(this.favoriteInFlight);
    }

    // Returns this when the flag already matches. Otherwise it returns a new object made by a
    // constructor call, with every other field copied and the contacts list shared by reference.
    public NotifiedAd withFavorite(boolean favorite) {
        return realmGet$favorite() == favorite ? this
                : new NotifiedAd(realmGet$postId(), realmGet$title(), realmGet$link(), realmGet$type(), realmGet$adType(),
                realmGet$promoted(), realmGet$pubTimeStamp(), realmGet$notifiedTimeStamp(), realmGet$contacts(),
                realmGet$website(), realmGet$address(), realmGet$description(), realmGet$expired(), realmGet$hrms(),
                favorite, realmGet$jsonObject(), this.favoriteInFlight);
    }

    // Works the same way as withFavorite, but for the transient in-flight flag.
    public NotifiedAd withFavoriteInFlight(boolean favoriteInFlight) {
        return this.favoriteInFlight == favoriteInFlight ? this
                : new NotifiedAd(realmGet$postId(), realmGet$title(), realmGet$link(), realmGet$type(), realmGet$adType(),
                realmGet$promoted(), realmGet$pubTimeStamp(), realmGet$notifiedTimeStamp(), realmGet$contacts(),
                realmGet$website(), realmGet$address(), realmGet$description(), realmGet$expired(), realmGet$hrms(),
                realmGet$favorite(), realmGet$jsonObject(), favoriteInFlight);
    }

    // Parses the stored JSON text again and hands it to Advertisement.fromJson. Malformed text
    // throws a JSONException, which is swallowed, and the method returns null.
    public Advertisement toAdvertisement() {
        try {
            final JSONObject object = new JSONObject(realmGet$jsonObject());
            return Advertisement.fromJson(object);
        } catch (JSONException ignored) {

        }
        return null;
    }

    // True for any adType except "regular" and "employer", so "premium" counts as special. The
    // value is compared by calling equals on it, so adType must not be null.
    public boolean isSpecialAd() {
        return !getAdType().equals("regular") && !getAdType().equals("employer");
    }

    public String getTAG() {
        return TAG;
    }

    public Integer getPostId() {
        return realmGet$postId();
    }

    public void setPostId(Integer postId) {
        realmSet$postId(postId);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getLink() {
        return realmGet$link();
    }

    public void setLink(String link) {
        realmSet$link(link);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getAdType() {
        return realmGet$adType();
    }

    public void setAdType(String adType) {
        realmSet$adType(adType);
    }

    public Boolean getPromoted() {
        return realmGet$promoted();
    }

    public void setPromoted(Boolean promoted) {
        realmSet$promoted(promoted);
    }

    public Long getPubTimeStamp() {
        return realmGet$pubTimeStamp();
    }

    public void setPubTimeStamp(Long pubTimeStamp) {
        realmSet$pubTimeStamp(pubTimeStamp);
    }

    public Long getNotifiedTimeStamp() {
        return realmGet$notifiedTimeStamp();
    }

    public void setNotifiedTimeStamp(Long notifiedTimeStamp) {
        realmSet$notifiedTimeStamp(notifiedTimeStamp);
    }

    @SuppressWarnings("unchecked")
    public RealmList<Contact> getContacts() {
        return realmGet$contacts();
    }

    public void setContacts(RealmList<Contact> contacts) {
        realmSet$contacts(contacts);
    }

    @Deprecated
    public String getWebsite() {
        return realmGet$website();
    }

    @Deprecated
    public void setWebsite(String website) {
        realmSet$website(website);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public boolean isExpired() {
        return realmGet$expired();
    }

    public void setExpired(boolean expired) {
        realmSet$expired(expired);
    }

    public boolean isHrms() {
        return realmGet$hrms();
    }

    public void setHrms(boolean hrms) {
        realmSet$hrms(hrms);
    }

    public boolean isFavorite() {
        return realmGet$favorite();
    }

    public void setFavorite(boolean favorite) {
        realmSet$favorite(favorite);
    }

    public String getJsonObject() {
        return realmGet$jsonObject();
    }

    public void setJsonObject(String jsonObject) {
        realmSet$jsonObject(jsonObject);
    }

    public boolean isFavoriteInFlight() {
        return favoriteInFlight;
    }

    public void setFavoriteInFlight(boolean favoriteInFlight) {
        this.favoriteInFlight = favoriteInFlight;
    }

    // Each side must accept the other as comparable, so a subclass that narrows canEqual keeps
    // equals symmetric.
    protected boolean canEqual(Object other) {
        return other instanceof NotifiedAd;
    }

    // Compares each field in turn. Two nulls count as equal, and the first difference returns
    // false.
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NotifiedAd)) {
            return false;
        }
        NotifiedAd other = (NotifiedAd) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // For managed objects the inherited equality must agree before any field is compared.
        if (this instanceof RealmObjectProxy && !super.equals(o)) {
            return false;
        }
        Integer postId = getPostId();
        Integer otherPostId = other.getPostId();
        if (postId == null ? otherPostId != null : !postId.equals(otherPostId)) {
            return false;
        }
        String title = getTitle();
        String otherTitle = other.getTitle();
        if (title == null ? otherTitle != null : !title.equals(otherTitle)) {
            return false;
        }
        String link = getLink();
        String otherLink = other.getLink();
        if (link == null ? otherLink != null : !link.equals(otherLink)) {
            return false;
        }
        String type = getType();
        String otherType = other.getType();
        if (type == null ? otherType != null : !type.equals(otherType)) {
            return false;
        }
        String adType = getAdType();
        String otherAdType = other.getAdType();
        if (adType == null ? otherAdType != null : !adType.equals(otherAdType)) {
            return false;
        }
        Boolean promoted = getPromoted();
        Boolean otherPromoted = other.getPromoted();
        if (promoted == null ? otherPromoted != null : !promoted.equals(otherPromoted)) {
            return false;
        }
        Long pubTimeStamp = getPubTimeStamp();
        Long otherPubTimeStamp = other.getPubTimeStamp();
        if (pubTimeStamp == null ? otherPubTimeStamp != null : !pubTimeStamp.equals(otherPubTimeStamp)) {
            return false;
        }
        Long notifiedTimeStamp = getNotifiedTimeStamp();
        Long otherNotifiedTimeStamp = other.getNotifiedTimeStamp();
        if (notifiedTimeStamp == null ? otherNotifiedTimeStamp != null : !notifiedTimeStamp.equals(otherNotifiedTimeStamp)) {
            return false;
        }
        RealmList<Contact> contacts = getContacts();
        RealmList<Contact> otherContacts = other.getContacts();
        if (contacts == null ? otherContacts != null : !contacts.equals(otherContacts)) {
            return false;
        }
        String website = getWebsite();
        String otherWebsite = other.getWebsite();
        if (website == null ? otherWebsite != null : !website.equals(otherWebsite)) {
            return false;
        }
        String address = getAddress();
        String otherAddress = other.getAddress();
        if (address == null ? otherAddress != null : !address.equals(otherAddress)) {
            return false;
        }
        String description = getDescription();
        String otherDescription = other.getDescription();
        if (description == null ? otherDescription != null : !description.equals(otherDescription)) {
            return false;
        }
        if (isExpired() != other.isExpired()) {
            return false;
        }
        if (isHrms() != other.isHrms()) {
            return false;
        }
        if (isFavorite() != other.isFavorite()) {
            return false;
        }
        String jsonObject = getJsonObject();
        String otherJsonObject = other.getJsonObject();
        if (jsonObject == null ? otherJsonObject != null : !jsonObject.equals(otherJsonObject)) {
            return false;
        }
        // Two ads equal in every stored field still differ if only one of them has the in-flight
        // flag set.
        return isFavoriteInFlight() == other.isFavoriteInFlight();
    }

    // Mixes the same fields that equals compares, so equal ads give equal hashes.
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // A managed proxy starts from the inherited hash, which matches the inherited equals check
        // above. A plain object starts from 1, so a null postId gives 1 * 59 + 43 = 102 after the
        // first step.
        int result = this instanceof RealmObjectProxy ? super.hashCode() : 1;
        Integer postId = getPostId();
        result = result * PRIME + (postId == null ? 43 : postId.hashCode());
        String title = getTitle();
        result = result * PRIME + (title == null ? 43 : title.hashCode());
        String link = getLink();
        result = result * PRIME + (link == null ? 43 : link.hashCode());
        String type = getType();
        result = result * PRIME + (type == null ? 43 : type.hashCode());
        String adType = getAdType();
        result = result * PRIME + (adType == null ? 43 : adType.hashCode());
        Boolean promoted = getPromoted();
        result = result * PRIME + (promoted == null ? 43 : promoted.hashCode());
        Long pubTimeStamp = getPubTimeStamp();
        result = result * PRIME + (pubTimeStamp == null ? 43 : pubTimeStamp.hashCode());
        Long notifiedTimeStamp = getNotifiedTimeStamp();
        result = result * PRIME + (notifiedTimeStamp == null ? 43 : notifiedTimeStamp.hashCode());
        RealmList<Contact> contacts = getContacts();
        result = result * PRIME + (contacts == null ? 43 : contacts.hashCode());
        String website = getWebsite();
        result = result * PRIME + (website == null ? 43 : website.hashCode());
        String address = getAddress();
        result = result * PRIME + (address == null ? 43 : address.hashCode());
        String description = getDescription();
        result = result * PRIME + (description == null ? 43 : description.hashCode());
        // Booleans add 79 for true and 97 for false, so each value changes the hash in its own
        // way.
        result = result * PRIME + (isExpired() ? 79 : 97);
        result = result * PRIME + (isHrms() ? 79 : 97);
        result = result * PRIME + (isFavorite() ? 79 : 97);
        String jsonObject = getJsonObject();
        result = result * PRIME + (jsonObject == null ? 43 : jsonObject.hashCode());
        result = result * PRIME + (isFavoriteInFlight() ? 79 : 97);
        return result;
    }

    @Override
    public String toString() {
        // Lists every field plus TAG, and shows a null as the text "null".
        return "NotifiedAd(TAG=" + getTAG() + ", postId=" + getPostId() + ", title=" + getTitle() + ", link="
                + getLink() + ", type=" + getType() + ", adType=" + getAdType() + ", promoted=" + getPromoted()
                + ", pubTimeStamp=" + getPubTimeStamp() + ", notifiedTimeStamp=" + getNotifiedTimeStamp()
                + ", contacts=" + getContacts() + ", website=" + getWebsite() + ", address=" + getAddress()
                + ", description=" + getDescription() + ", expired=" + isExpired() + ", hrms=" + isHrms()
                + ", favorite=" + isFavorite() + ", jsonObject=" + getJsonObject() + ", favoriteInFlight="
                + isFavoriteInFlight() + ")";
    }

    // A subclass that overrides these accessors (as a RealmObjectProxy may) controls what every
    // public getter and setter sees, because they all call the accessors and never the fields.
    public String realmGet$adType() {
        return adType;
    }

    public String realmGet$address() {
        return address;
    }

    public RealmList realmGet$contacts() {
        return contacts;
    }

    public String realmGet$description() {
        return description;
    }

    public boolean realmGet$expired() {
        return expired;
    }

    public boolean realmGet$favorite() {
        return favorite;
    }

    public boolean realmGet$hrms() {
        return hrms;
    }

    public String realmGet$jsonObject() {
        return jsonObject;
    }

    public String realmGet$link() {
        return link;
    }

    public Long realmGet$notifiedTimeStamp() {
        return notifiedTimeStamp;
    }

    public Integer realmGet$postId() {
        return postId;
    }

    public Boolean realmGet$promoted() {
        return promoted;
    }

    public Long realmGet$pubTimeStamp() {
        return pubTimeStamp;
    }

    public String realmGet$title() {
        return title;
    }

    public String realmGet$type() {
        return type;
    }

    public String realmGet$website() {
        return website;
    }

    public void realmSet$adType(String adType) {
        this.adType = adType;
    }

    public void realmSet$address(String address) {
        this.address = address;
    }

    @SuppressWarnings("unchecked")
    public void realmSet$contacts(RealmList contacts) {
        this.contacts = contacts;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$expired(boolean expired) {
        this.expired = expired;
    }

    public void realmSet$favorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void realmSet$hrms(boolean hrms) {
        this.hrms = hrms;
    }

    public void realmSet$jsonObject(String jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void realmSet$link(String link) {
        this.link = link;
    }

    public void realmSet$notifiedTimeStamp(Long notifiedTimeStamp) {
        this.notifiedTimeStamp = notifiedTimeStamp;
    }

    public void realmSet$postId(Integer postId) {
        this.postId = postId;
    }

    public void realmSet$promoted(Boolean promoted) {
        this.promoted = promoted;
    }

    public void realmSet$pubTimeStamp(Long pubTimeStamp) {
        this.pubTimeStamp = pubTimeStamp;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public void realmSet$website(String website) {
        this.website = website;
    }

    // Collects field values in any order and creates the ad only when build is called.
    public static class NotifiedAdBuilder {
        private Integer postId;
        private String title;
        private String link;
        private String type;
        private String adType;
        private Boolean promoted;
        private Long pubTimeStamp;
        private Long notifiedTimeStamp;
        private RealmList<Contact> contacts;
        private String website;
        private String address;
        private String description;
        private boolean expired;
        private boolean hrms;
        private boolean favorite;
        private String jsonObject;
        private boolean favoriteInFlight;

        /**
         * Package-private, so code outside this package gets a builder only from builder() or
         * toBuilder().
         */
        NotifiedAdBuilder() {}

        public NotifiedAdBuilder postId(Integer postId) {
            this.postId = postId;
            return this;
        }

        public NotifiedAdBuilder title(String title) {
            this.title = title;
            return this;
        }

        public NotifiedAdBuilder link(String link) {
            this.link = link;
            return this;
        }

        public NotifiedAdBuilder type(String type) {
            this.type = type;
            return this;
        }

        public NotifiedAdBuilder adType(String adType) {
            this.adType = adType;
            return this;
        }

        public NotifiedAdBuilder promoted(Boolean promoted) {
            this.promoted = promoted;
            return this;
        }

        public NotifiedAdBuilder pubTimeStamp(Long pubTimeStamp) {
            this.pubTimeStamp = pubTimeStamp;
            return this;
        }

        public NotifiedAdBuilder notifiedTimeStamp(Long notifiedTimeStamp) {
            this.notifiedTimeStamp = notifiedTimeStamp;
            return this;
        }

        public NotifiedAdBuilder contacts(RealmList<Contact> contacts) {
            this.contacts = contacts;
            return this;
        }

        @Deprecated
        public NotifiedAdBuilder website(String website) {
            this.website = website;
            return this;
        }

        public NotifiedAdBuilder address(String address) {
            this.address = address;
            return this;
        }

        public NotifiedAdBuilder description(String description) {
            this.description = description;
            return this;
        }

        public NotifiedAdBuilder expired(boolean expired) {
            this.expired = expired;
            return this;
        }

        public NotifiedAdBuilder hrms(boolean hrms) {
            this.hrms = hrms;
            return this;
        }

        public NotifiedAdBuilder favorite(boolean favorite) {
            this.favorite = favorite;
            return this;
        }

        public NotifiedAdBuilder jsonObject(String jsonObject) {
            this.jsonObject = jsonObject;
            return this;
        }

        public NotifiedAdBuilder favoriteInFlight(boolean favoriteInFlight) {
            this.favoriteInFlight = favoriteInFlight;
            return this;
        }

        /**
         * Any field never set goes in as null, or as false for the booleans.
         */
        public NotifiedAd build() {
            return new NotifiedAd(postId, title, link, type, adType, promoted, pubTimeStamp, notifiedTimeStamp,
                    contacts, website, address, description, expired, hrms, favorite, jsonObject, favoriteInFlight);
        }

        @Override
        public String toString() {
            // Shows the collected values, before any ad has been built from them.
            return "NotifiedAd.NotifiedAdBuilder(postId=" + postId + ", title=" + title + ", link=" + link
                    + ", type=" + type + ", adType=" + adType + ", promoted=" + promoted + ", pubTimeStamp="
                    + pubTimeStamp + ", notifiedTimeStamp=" + notifiedTimeStamp + ", contacts=" + contacts
                    + ", website=" + website + ", address=" + address + ", description=" + description
                    + ", expired=" + expired + ", hrms=" + hrms + ", favorite=" + favorite + ", jsonObject="
                    + jsonObject + ", favoriteInFlight=" + favoriteInFlight + ")";
        }
    }
}
