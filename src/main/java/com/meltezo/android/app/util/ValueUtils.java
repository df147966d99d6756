/*
 * Null and text checks on top of ObjectUtils, in which text counts as missing when it is blank or
 * reads "null". isEmpty, selectIfText and textOrDefault apply that test and pick a result,
 * treating any exception as missing.
 */
package com.meltezo.android.app.util;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public final class ValueUtils extends ObjectUtils {
    public static boolean isNotEmpty(Object object) {
        // Calls this class's isEmpty, which hides the one in ObjectUtils, so " NULL " counts as
        // empty here.
        return !isEmpty(object);
    }

    /**
     * Null is empty. Text is empty when StringUtils.isBlank holds or when it trims to "null" in any case, e.g. "
     * NULL ". Any other non-null object is never empty. Exceptions count as empty.
     */
    public static boolean isEmpty(Object object){
        if (object == null) return true;
        try {
            if (object instanceof CharSequence){
                CharSequence cs = (CharSequence) object;
                //noinspection RedundantIfStatement
                if (StringUtils.isBlank(cs.toString()) || object.toString().trim().toLowerCase().contentEquals("null")) return true;
            }else {
                return false;
            }
        }catch (Exception e){
            return true;
        }
        return false;
    }

    public static <T> T selectIfText(Object obj, T defaultValue, T newValue) {
        if (obj == null) return defaultValue;
        try {
            if (obj instanceof CharSequence) {
                CharSequence cs = (CharSequence) obj;
                if (StringUtils.isBlank(cs.toString())) return defaultValue;
                // No trim here, unlike isEmpty: " null " is not blank and does not equal "null",
                // so it yields newValue.
                if (obj.toString().toLowerCase().equals("null")) return defaultValue;
            }
            return newValue;
        } catch (Exception ignored) {
            return defaultValue;
        }
    }
    public static <T> T textOrDefault(Object object, T defaultValue) {
        if (object == null) {
            return defaultValue;
        }
        try {
            if (object instanceof CharSequence) {
                T res;
                CharSequence cs = (CharSequence) object;
                //noinspection unchecked
                res = StringUtils.isBlank(cs.toString()) ? defaultValue : (T) object;
                // True whenever res is still the input. A blank input has already swapped res to
                // defaultValue; if that is null, this call throws and the catch returns
                // defaultValue anyway.
                if (res.equals(object)) {
                    //noinspection unchecked
                    res = object.toString().trim().toLowerCase().contentEquals("null") ? defaultValue : (T) object;
                }
                return res;
            } else {
                //noinspection unchecked
                return (T) object;
            }
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static <T> T firstNonNull(T first, T second) {
        // When both are null the result is null.
        if (first == null) return second;
        return first;
    }
}
