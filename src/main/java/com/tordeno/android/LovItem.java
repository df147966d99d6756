package com.tordeno.android;

/**
 * One entry of a LovModels list: its code, its description and its sort priority (0 when none).
 */
public interface LovItem {
    String getCode();

    String getDes();

    default int getPriority() {
        return 0;
    }
}
