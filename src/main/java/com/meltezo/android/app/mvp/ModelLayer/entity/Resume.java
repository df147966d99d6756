package com.meltezo.android.app.mvp.ModelLayer.entity;

import lombok.Getter;
import lombok.Setter;

import org.parceler.Parcel;

/**
 * A resume template offered for download: its title, the code the server renders it by, and the
 * url of its preview image.
 */
@Getter
@Setter
@Parcel
public class Resume {
    String title;
    String code;
    String url;
}
