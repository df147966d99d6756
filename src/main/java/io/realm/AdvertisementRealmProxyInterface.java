/*
 * Declares the get and set pair through which a Realm proxy reads and writes each persisted field
 * of the advertisement model. The boxed Long and Integer fields can hold null; the boolean fields
 * cannot.
 */
package io.realm;

import com.meltezo.android.app.mvp.ModelLayer.entity.Contact;

public interface AdvertisementRealmProxyInterface {
    public boolean realmGet$favorite();
    public void realmSet$favorite(boolean value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public Long realmGet$pubTimeStamp();
    public void realmSet$pubTimeStamp(Long value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$link();
    public void realmSet$link(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public Integer realmGet$postId();
    public void realmSet$postId(Integer value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public boolean realmGet$expired();
    public void realmSet$expired(boolean value);
    /**
     * contacts is a RealmList of Contact, so each advertisement holds an ordered list of linked
     * Contact objects rather than a copied value.
     */
    public RealmList<Contact> realmGet$contacts();
    public void realmSet$contacts(RealmList<Contact> value);
    public String realmGet$website();
    public void realmSet$website(String value);
}
