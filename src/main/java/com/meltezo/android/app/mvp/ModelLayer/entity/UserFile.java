/*
 * Describes a stored file by uuid and name, with its creation and last-apply dates. Lombok
 * supplies the accessors, equality, an all-arguments constructor and a builder, while the string
 * constructor parses the two dates.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Builder(builderClassName = "UserFileBuilder", builderMethodName = "builder", toBuilder = true)
@Data
public class UserFile implements Serializable {
    /**
     * Being transient, TAG is left out of Java serialization.
     */
    private final transient String TAG = "ApplyHrms";
    String uuid;
    String fileName;
    Date lastApply;
    Date created;

    public UserFile() {
    }

    // Dates are expected as yyyy-MM-dd; values that do not parse become null.
    public UserFile(String uuid, String fileName, String created, String lastApply) {
        this.uuid = uuid;
        this.fileName = fileName;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            this.lastApply = format.parse(lastApply);
        } catch (Exception error) {
            this.lastApply = null;
        }
        try {
            this.created = format.parse(created);
        } catch (Exception error) {
            this.created = null;
        }
    }

    /**
     * Exposes uuid under the name id; the class has no separate id field.
     */
    public String getId(){
        return uuid;
    }

}
