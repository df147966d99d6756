/*
 * Holds a category's name, URL and color int, filled from JSON by fromJson.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.graphics.Color;

import org.json.JSONObject;

public class Category2 {

    private String name;

    private String url;

    private int color;

    public Category2() {

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public static Category2 fromJson(JSONObject jsonObject){

        Category2 category = new Category2();

        // Keys are read in the order name, color, url; if one is missing or Color.parseColor
        // rejects the color, the trace is printed and the partly filled object is still returned,
        // e.g. a bad color gives name set, color 0 and url null.
        try {
            category.setName(jsonObject.getString("name"));
            category.setColor(Color.parseColor(jsonObject.getString("color")));
            category.setUrl(jsonObject.getString("url"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return category;
    }
}
