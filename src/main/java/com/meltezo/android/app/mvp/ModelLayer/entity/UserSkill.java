/*
 * One skill of a user: either a free-text name or a link to a Skill entity, with a proficiency
 * value. fromJson builds it from server JSON. getSerialized and serialize write two different key
 * layouts. As an ExtendedCodeDescriptor it presents its name as both code and description. The
 * Lombok setters return this, which the chained calls in fromJson rely on.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.CodeDescriptors;
import com.meltezo.android.app.base.ExtendedCodeDescriptor;
import com.meltezo.android.app.util.JsonUtils;

import java.io.Serializable;

import logging.errors.ErrorLogger;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is a helper entity object to hold user skill.
 */
@NoArgsConstructor
@Accessors(chain = true)
public class UserSkill implements ExtendedCodeDescriptor, Serializable {

    @Getter @Setter
    Integer skillId;
    /**
     * Has no accessors. Only the parcel wrapper reads and writes it.
     */
    String skillLang;
    /**
     * Only a getter is generated. The setter is written by hand below because setting an entity
     * also changes skillId and skill.
     */
    @Getter
    Skill skillEntity;
    @Getter @Setter
    String skill;
    @Getter @Setter
    int showOrder;
    @Getter @Setter
    int id;
    @Getter @Setter
    Integer proficiency;

    /**
     * skillId and skillEntity stay null, and id and showOrder stay 0.
     */
    public UserSkill(final String skill, final Integer proficiency) {
        this.skill = skill;
        this.proficiency = proficiency;
    }

    public static UserSkill fromJson(final JSONObject json) throws JSONException {
        // getInt("value") throws JSONException when the key is missing, so proficiency is
        // required. setSkillEntity runs last, so when a "skill" object is present its id replaces
        // "skill_id" and the "name" value is cleared: name "Java", skill_id 5 and an entity with
        // id 7 give skill null and skillId 7.
        final UserSkill userSkill = new UserSkill()
                .setSkill(JsonUtils.getString(json, "name"))
                .setProficiency(json.getInt("value"))
                .setId(JsonUtils.getInt(json, "id"))
                .setSkillId(JsonUtils.isEmptyValue(json, "skill_id") ? null : JsonUtils.getInt(json, "skill_id"))
                .setSkillEntity(json.isNull("skill") ? null : Skill.fromJson(json.getJSONObject("skill")));

        return userSkill;
    }

    public UserSkill setSkillEntity(final Skill skillEntity) {
        // Passing null only clears the entity and keeps the current skillId and name.
        this.skillEntity = skillEntity;
        // a linked skill entity replaces the free-text skill name
        if (skillEntity != null) {
            setSkillId(skillEntity.getId());
            setSkill(null);
        }
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof UserSkill)) return false;

        final UserSkill other = (UserSkill) o;

        // The name, linked skill id and proficiency are compared, so entity-linked skills, whose
        // name is null, are told apart by their skill id.
        return new EqualsBuilder()
                .append(skill, other.skill)
                .append(skillId, other.skillId)
                .append(proficiency, other.proficiency)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal skills hash alike.
        return new HashCodeBuilder(17, 37)
                .append(skill)
                .append(skillId)
                .append(proficiency)
                .toHashCode();
    }

    @Override
    public String getCod() {
        // Both code and description are the name, which is null for entity-linked skills.
        return skill;
    }

    @Override
    public String getDes() {
        return skill;
    }

    public String getExtra() {
        return null;
    }

    /**
     * Extra values are ignored, and getExtra always returns null.
     */
    public void setExtra(final String extra) {} //NOP

    @Override
    public String getLogo() {
        return CodeDescriptors.describe(this);
    }

    /**
     * Uses the same keys that fromJson reads (id, name, skill_id, value). With org.json, putting a
     * null value removes the key, so an entity-linked skill has no "name" here.
     */
    public JSONObject getSerialized() {
        final JSONObject json = new JSONObject();

        try {

            json.put("id", id);
            json.put("name", skill);
            json.put("skill_id", skillId);
            json.put("value", proficiency);

        } catch (JSONException e) {
            ErrorLogger.logError(e);
        }

        return json;
    }

    /**
     * A second layout with different keys (skill, proficiency) and no id. Null fields are dropped
     * in the same way.
     */
    public JSONObject serialize() {
        final JSONObject json = new JSONObject();

        try {
            json.put("skill", skill);
            json.put("skill_id", skillId);
            json.put("proficiency", proficiency);
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        return json;
    }
}
