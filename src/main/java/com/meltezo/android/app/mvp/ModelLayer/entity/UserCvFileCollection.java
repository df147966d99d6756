/*
 * Holds a quality record, an optional uploaded file and a list of files, parsed from JSON by
 * fromJson. Lombok generates the builder, getters, setters, toString and equals/hashCode. fromJson
 * fills the object through that builder, and any exception during parsing is logged and turns the
 * whole result into null.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.util.JsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.RealmList;

import java.io.Serializable;
import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.json.JSONArray;
import org.json.JSONObject;

@Builder(toBuilder = true)
@ToString
@Setter
@Getter
@EqualsAndHashCode
public class UserCvFileCollection implements Serializable {
    /**
     * Being transient, it is skipped by Java serialization and left out of Lombok's equals and
     * hashCode.
     */
    private final transient String TAG = "ApplyHrms";
    CvQuality cvQuality;
    UserFile uploadFile;
    List<UserFile> userFiles;

    public UserCvFileCollection() {
        super();
    }

    public UserCvFileCollection(CvQuality cvQuality, UserFile uploadFile, List<UserFile> userFiles) {
        super();
        this.cvQuality = cvQuality;
        this.uploadFile = uploadFile;
        this.userFiles = userFiles;
    }

    /**
     * Hand-written factory that returns the Lombok-generated builder class.
     */
    public static UserCvFileCollectionBuilder builder() {
        return new UserCvFileCollectionBuilder();
    }

    public static UserCvFileCollection fromJson(JSONObject json) {
        try {
            UserCvFileCollectionBuilder builder = UserCvFileCollection.builder();
            JSONObject quality = JsonUtils.getJsonObject(json, "cv_quality");
            // When new_file is absent or null, uploadFile is never set and stays null in the built
            // object; an uploaded file's last_apply is always "".
            JSONObject new_file = json.isNull("new_file") ? null : JsonUtils.getJsonObject(json, "new_file");

            if(new_file != null) {
                builder.uploadFile(
                        new UserFile(
                                new_file.getString("uuid"),
                                new_file.getString("filename"),
                                new_file.getString("created"),
                                ""
                        )
                );
            }
            builder.cvQuality(
                    new CvQuality(
                            quality.isNull("quality") ? "" : quality.getString("quality"),
                            quality.getInt("grade"),
                            quality.getInt("max_grade"),
                            quality.getInt("percent")
                    )
            );

            JSONArray userFilesJson = JsonUtils.getJsonArray(json, "files");
            List<UserFile> userFiles = new RealmList<>();
            if (userFilesJson != null) {
                for (int i = 0; i < userFilesJson.length(); i++) {
                    // Each element is moved from org.json to a Gson tree by printing and
                    // re-parsing it, and a JSON null last_apply becomes "".
                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(userFilesJson.getJSONObject(i).toString());
                    userFiles.add(
                            new UserFile(
                                    jsonObject.get("uuid").getAsString(),
                                    jsonObject.get("filename").getAsString(),
                                    jsonObject.get("created").getAsString(),
                                    jsonObject.get("last_apply").isJsonNull() ? "" : jsonObject.get("last_apply").getAsString()
                            )
                    );
                }

                builder.userFiles(userFiles);
            } else {
                builder.userFiles(userFiles);
            }
            return builder.build();
        } catch (Exception e) {
            timber.log.Timber.e(e);
            return null;
        }
    }

}
