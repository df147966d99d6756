/*
 * Models a push notification stored in Realm and keyed by messageId, with a title, body, action
 * type, post id list, channel and image URLs. Three entry points fill it. fromJson reads
 * message_id, title, post_ids and action from a JSON object. The Map constructor reads a string
 * map that also carries body, URL and image fields, and fixes the channel to global. createMessage
 * builds a local message from a body text. Every path runs the no-arg constructor first, which
 * stamps localId from the clock.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.util.JsonUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Realm-stored push notification. The realmGet$/realmSet$ methods are the accessors for these fields.
 */
public class NotificationModel extends RealmObject {
    /**
     * Set once by the constructor to the creation time in whole seconds, independent of messageId.
     */
    private int localId;
    @PrimaryKey
    private long messageId;
    private String body;
    private String title;
    private String actionType;
    private RealmList<Integer> postIds;
    private String channelName;
    private String postUrl;
    private String largeIconUrl;
    private String bigImageUrl;
    private int priority;

    public NotificationModel() {
        // A managed proxy binds itself to its Realm context here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Divides milliseconds by 1000 before the int cast, so a clock reading of 5000 ms gives 5;
        // objects made within the same second get the same value.
        realmSet$localId((int) (new Date().getTime() / 1000L));
    }

    public static NotificationModel fromJson(JSONObject json) {
        NotificationModel model = new NotificationModel();
        Integer messageId = JsonUtils.getIntOrNull(json, "message_id");
        // Without message_id, the error is logged and a model with messageId 0 and no title, post
        // ids or action is still returned.
        if (messageId != null) {
            model.updateMessageId(messageId.intValue());
            model.setTitle(JsonUtils.getString(json, "title"));
            JSONArray postIdArray = JsonUtils.getJsonArray(json, "post_ids");
            // An entry that getInt cannot read is logged and skipped, so [3, "x", 5] yields the
            // list [3, 5].
            if (postIdArray != null) {
                timber.log.Timber.d(postIdArray.toString());
                int length = postIdArray.length();
                List<Integer> postIdList = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    try {
                        postIdList.add(postIdArray.getInt(i));
                    } catch (JSONException e) {
                        timber.log.Timber.e(e);
                    }
                }
                // Runs only when post_ids exists; otherwise postIds stays null.
                model.updatePostIds(postIdList);
            }
            model.setActionType(JsonUtils.getString(json, "action"));
        } else {
            timber.log.Timber.e(new NullPointerException("message_id = null"));
        }
        return model;
    }

    /**
     * Builds a local MESSAGE-type entry; each one gets messageId 0, so all of them share the same
     * primary key value.
     */
    public static NotificationModel createMessage(String body) {
        NotificationModel model = new NotificationModel();
        model.setActionType("com.meltezo.android.app.MESSAGE");
        model.setBody(body);
        model.updateMessageId(0L);
        model.setTitle("Example Jobs");
        return model;
    }

    /**
     * The action is set first because the next branch reads it. A missing action makes realmGet$actionType() null
     * and throws NullPointerException, which is not caught. A missing or non-numeric message_id or
     * post_id throws NumberFormatException. That is caught, and every field after that point stays
     * unset.
     */
    public NotificationModel(Map<String, String> source) {
        this();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        try {

            realmSet$actionType(source.get("action"));
            realmSet$body(source.get("body"));
            // Every notification built from a map gets the channel name global; fromJson and
            // createMessage leave the channel null.
            realmSet$channelName("global");
            realmSet$messageId(Long.parseLong(source.get("message_id")));
            List<Integer> list = new LinkedList<>();
            // The check ignores case. An action matching the INBOX name reads a JSON array from
            // post_ids, so "[4,7]" gives [4, 7]. Any other action reads a single number from
            // post_id.
            if (realmGet$actionType().compareToIgnoreCase("com.meltezo.android.app.INBOX") == 0)
                try {
                    JSONArray daArray = new JSONArray(source.get("post_ids"));
                    for (int i = 0, count = daArray.length(); i < count; i++)
                        list.add(daArray.getInt(i));
                } catch (JSONException e) {
                    // A malformed array is logged, the ids read before the failure are kept, and
                    // the remaining fields are still set.
                    timber.log.Timber.e(e);
                }
            else
                list.add(Integer.valueOf(source.get("post_id")));
            // A fresh RealmList is made here, so postIds is never null once this line runs.
            realmSet$postIds(new RealmList<>());
            realmGet$postIds().addAll(list);
            realmSet$postUrl(source.get("url"));
            realmSet$title(source.get("title"));
            realmSet$largeIconUrl(source.get("large_icon"));
            realmSet$bigImageUrl(source.get("big_image"));
        } catch (NumberFormatException e) {
            timber.log.Timber.d(e, source.toString());
        }
    }

    public int getLocalIdValue() {
        return realmGet$localId();
    }

    public long getMessageIdValue() {
        return realmGet$messageId();
    }

    /**
     * Returns the stored RealmList itself, not a copy, and null when no post ids were ever set.
     */
    public List<Integer> getPostIdList() {
        return realmGet$postIds();
    }

    /**
     * Replaces the list with a new RealmList holding a copy of the given ids.
     */
    public void updatePostIds(List<Integer> postIdList) {
        realmSet$postIds(new RealmList<>());
        realmGet$postIds().addAll(postIdList);
    }

    public void updateMessageId(long messageId) {
        realmSet$messageId(messageId);
    }

    public int getPriority() {
        return priority;
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setActionType(String actionType) {
        realmSet$actionType(actionType);
    }

    public void setBody(String body) {
        realmSet$body(body);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    /**
     * Lists every stored field except priority, reading each through its realmGet$ accessor.
     */
    @Override
    public String toString() {
        return "NotificationModel{localID=" + realmGet$localId() + ", actionType='" + realmGet$actionType() + "', channelName='" + realmGet$channelName() + "', title='"
                + realmGet$title() + "', body='" + realmGet$body() + "', postIds=" + realmGet$postIds() + ", postUrl='" + realmGet$postUrl() + "', messageId='"
                + realmGet$messageId() + "', largeIconUrl='" + realmGet$largeIconUrl() + "', bigImageUrl='" + realmGet$bigImageUrl() + "'}";
    }

    public String getActionType() {
        return realmGet$actionType();
    }

    public String getBigImageUrl() {
        return realmGet$bigImageUrl();
    }

    public String getBody() {
        return realmGet$body();
    }

    public String getLargeIconUrl() {
        return realmGet$largeIconUrl();
    }

    public void realmSet$localId(int localId) {
        this.localId = localId;
    }

    public void realmSet$messageId(long messageId) {
        this.messageId = messageId;
    }

    public void realmSet$body(String body) {
        this.body = body;
    }

    public void realmSet$actionType(String actionType) {
        this.actionType = actionType;
    }

    public long realmGet$messageId() {
        return messageId;
    }

    public void realmSet$postIds(RealmList postIds) {
        this.postIds = postIds;
    }

    public void realmSet$channelName(String channelName) {
        this.channelName = channelName;
    }

    public RealmList realmGet$postIds() {
        return postIds;
    }

    public void realmSet$largeIconUrl(String largeIconUrl) {
        this.largeIconUrl = largeIconUrl;
    }

    public void realmSet$bigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public String realmGet$channelName() {
        return channelName;
    }

    public void realmSet$postUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public String realmGet$postUrl() {
        return postUrl;
    }

    public int realmGet$localId() {
        return localId;
    }

    public String realmGet$bigImageUrl() {
        return bigImageUrl;
    }

    public String realmGet$largeIconUrl() {
        return largeIconUrl;
    }

    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public String realmGet$body() {
        return body;
    }

    public String realmGet$actionType() {
        return actionType;
    }

}
