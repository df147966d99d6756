/*
 * Builds a UserResume from a server JSON object, one section at a time, and offers EMPTY as a
 * flagged placeholder. Each section is parsed in its own guard, so a bad section is logged through
 * ErrorLogger and the rest still load. Personal info, the list sections and the description come
 * from the top-level object; the employment fields come from its "basics" object. Equality and
 * hashing use only personalInfo.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.mvp.ModelLayer.CertificatesInfo;
import com.meltezo.android.app.util.JsonUtils;

import java.util.LinkedList;
import java.util.List;

import logging.errors.ErrorLogger;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ToString
public class UserResume {

    private static final transient String TAG = "UserResume";

    /**
     * True only on resumes made by EMPTY, and reported by isEmpty. The parcel wrapper does not
     * write it, so a resume that goes through a Parcel comes back with it false.
     */
    @Getter @Setter
    private transient boolean emptyKey = false;
    /**
     * The section fields are package-private so the parcel wrapper in this package can read and
     * assign them directly.
     */
    @Getter @Setter
    PersonalInfo personalInfo;
    @Getter @Setter
    EmploymentInfo employmentInfo;
    @Getter @Setter
    EducationsInfo educationInfo;
    @Getter @Setter
    LanguagesInfo languageInfo;
    @Getter @Setter
    SkillsInfo skillsInfo;
    @Getter @Setter
    CertificatesInfo certificatesInfo;
    @Getter @Setter
    ExperiencesInfo experiencesInfo;
    @Getter @Setter
    ProjectsInfo projectsInfo;
    @Getter @Setter
    CoursesInfo coursesInfo;
    @Getter @Setter
    PublicationsInfo publicationsInfo;
    @Getter @Setter
    PortfoliosInfo portfoliosInfo;
    @Getter @Setter
    String description;

    /**
     * Creates a placeholder resume flagged as empty.
     */
    public static UserResume EMPTY() {
        // Every section of the placeholder stays null. initWith, by contrast, always sets the nine
        // list sections.
        final UserResume ret = new UserResume();
        ret.emptyKey = true;
        return ret;
    }

    public static UserResume initWith(final JSONObject json) {
        // A null input gives null, not an empty resume.
        if (json == null) return null;

        final UserResume resume = new UserResume();
        // Only the employment fields read from this "basics" object. Personal info is parsed from
        // the top-level object.
        final JSONObject json_sub = JsonUtils.getJsonObject(json, "basics");

        // If parsing throws, the error is logged and personalInfo stays null while the other
        // sections still load.
        try {
            PersonalInfo pinfo = PersonalInfo.fromJson(json);
            resume.setPersonalInfo(pinfo);
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        try {
            // The status code comes from "employment_status", the region code from "away", and the
            // salary from "salary" as a Long or null. Any exception leaves employmentInfo null.
            EmploymentInfo einfo = new EmploymentInfo();
            EmploymentStatus employmentStatus = new EmploymentStatus();
            employmentStatus.setCod(JsonUtils.getString(json_sub, "employment_status"));
            einfo.setEmploymentStatus(employmentStatus);
            EmploymentRegion employmentRegion = new EmploymentRegion();
            employmentRegion.setCod(JsonUtils.getString(json_sub, "away"));
            einfo.setEmploymentRegion(employmentRegion);
            einfo.setSatisfiedSalary(JsonUtils.getLongOrNull(json_sub, "salary"));
            resume.setEmploymentInfo(einfo);
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        // A fresh holder is set even when the key is missing or empty, so each of the nine list
        // sections is non-null after initWith.
        final EducationsInfo educationInfo = new EducationsInfo();
        // If the value is not an array, getJSONArray throws. The error is logged and the holder is
        // kept in whatever state it has reached.
        if (JsonUtils.hasNonEmptyValue(json, "educations"))
            try {

                educationInfo.init(json.getJSONArray("educations"));

            } catch (JSONException e) {
                ErrorLogger.logError(e);
            }

        resume.setEducationInfo(educationInfo);

        final LanguagesInfo languageInfo = new LanguagesInfo();
        if (JsonUtils.hasNonEmptyValue(json, "languages"))
            try {

                languageInfo.init(json.getJSONArray("languages"));

            } catch (JSONException e) {
                ErrorLogger.logError(e);
            }

        resume.setLanguageInfo(languageInfo);

        final SkillsInfo skillInfo = new SkillsInfo();
        if (JsonUtils.hasNonEmptyValue(json, "skills"))
            try {

                skillInfo.init(json.getJSONArray("skills"));

            } catch (JSONException e) {
                ErrorLogger.logError(e);
            }

        resume.setSkillsInfo(skillInfo);

        final CertificatesInfo certificateInfo = new CertificatesInfo();
        if (JsonUtils.hasNonEmptyValue(json, "certificates"))
            try {

                certificateInfo.init(json.getJSONArray("certificates"));

            } catch (JSONException e) {
                ErrorLogger.logError(e);
            }

        resume.setCertificatesInfo(certificateInfo);

        final ExperiencesInfo experienceInfo = new ExperiencesInfo();
        if (JsonUtils.hasNonEmptyValue(json, "experiences"))
            try {

                // Experiences are parsed here one by one into a LinkedList. If any entry throws,
                // setUserExperiences is never called, so the whole list is dropped and the holder
                // stays as constructed.
                final JSONArray entries = json.getJSONArray("experiences");

                final List<UserExperience> list = new LinkedList<>();
                final int len = entries.length();

                for (int i = 0; i < len; i++) {
                    final JSONObject entryJson = entries.getJSONObject(i);
                    final UserExperience entry = UserExperience.fromJson(entryJson);

                    list.add(entry);
                }

                experienceInfo.setUserExperiences(list);

            } catch (JSONException e) {
                ErrorLogger.logError(e);
            }

        resume.setExperiencesInfo(experienceInfo);

        final ProjectsInfo projectInfo = new ProjectsInfo();
        if (JsonUtils.hasNonEmptyValue(json, "projects"))
            try {

                projectInfo.init(json.getJSONArray("projects"));

            } catch (JSONException e) {
                ErrorLogger.logError(e);
            }

        resume.setProjectsInfo(projectInfo);

        final CoursesInfo courseInfo = new CoursesInfo();
        if (JsonUtils.hasNonEmptyValue(json, "courses"))
            try {

                courseInfo.init(json.getJSONArray("courses"));

            } catch (JSONException e) {
                ErrorLogger.logError(e);
            }

        resume.setCoursesInfo(courseInfo);

        final PublicationsInfo publicationInfo = new PublicationsInfo();
        if (JsonUtils.hasNonEmptyValue(json, "publications"))
            try {

                publicationInfo.init(json.getJSONArray("publications"));

            } catch (JSONException e) {
                ErrorLogger.logError(e);
            }

        resume.setPublicationsInfo(publicationInfo);

        final PortfoliosInfo portfolioInfo = new PortfoliosInfo();
        if (JsonUtils.hasNonEmptyValue(json, "portfolios"))
            try {

                portfolioInfo.init(json.getJSONArray("portfolios"));

            } catch (JSONException e) {
                ErrorLogger.logError(e);
            }

        resume.setPortfoliosInfo(portfolioInfo);

        try {
            // The description is read from the top-level object, not from "basics".
            resume.setDescription(JsonUtils.getString(json, "description"));
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        return resume;
    }

    /**
     * This reports the placeholder flag only. A resume parsed from JSON with no content still
     * returns false.
     */
    public boolean isEmpty() {
        return emptyKey;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // The exact-class check means a subclass instance never equals a UserResume. Two resumes
        // whose personalInfo is null on both sides are equal.
        if (o == null || UserResume.class != o.getClass()) return false;

        final UserResume other = (UserResume) o;

        // only the personal info decides equality
        return new EqualsBuilder()
                .append(personalInfo, other.personalInfo)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder needs two odd seeds, and 13 and 33 are both odd. Hashing the same single
        // field as equals keeps the two consistent.
        return new HashCodeBuilder(13, 33)
                .append(personalInfo)
                .toHashCode();
    }
}
