/*
 * Holds a string id, a quality text and three int scores: grade, maxGrade and percent.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
public class CvQuality implements Serializable {

    String id;
    String quality;
    int grade;
    int maxGrade;
    int percent;

    // the quality text and the numeric arguments are all stored
    public CvQuality(String quality, int grade, int maxGrade, int percent) {
        // id is not set here and stays null until the setter or the parcel reader fills it.
        this.quality = quality;
        this.grade = grade;
        this.maxGrade = maxGrade;
        this.percent = percent;
    }

}
