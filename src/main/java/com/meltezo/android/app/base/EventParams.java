package com.meltezo.android.app.base;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.ToString;

/**
 * The parameters of one analytics event, by name, in the order they were put.
 */
@ToString
public class EventParams {

    private final Map<String, String> values = new LinkedHashMap<>();

    public static EventParams create() {
        return new EventParams();
    }

    public EventParams put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : values.entrySet())
            bundle.putString(entry.getKey(), entry.getValue());
        return bundle;
    }
}
