/*
 * Null-tolerant helpers over org.json that turn absent, null, blank or empty values into false,
 * null, 0 or an empty string instead of throwing. The emptiness tests work on a string form with
 * spaces and newlines stripped. Most typed getters run one of these tests or isMissingKey first,
 * then fall back to the same default if the org.json getter throws. Each catch swallows the
 * failure, so a caller cannot tell a missing key from one holding an unusable value.
 */
package com.meltezo.android.app.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonUtils {
    /**
     * Only the ASCII space is stripped with this. Tabs and carriage returns stay, so text such as
     * [ followed by a tab and ] is not treated as empty.
     */
    private static final String SPACE = String.valueOf(((char) 32));
    private static final String NULL_STRING = "null".toLowerCase();

    public static boolean isEmptyString(String jsonString) {
        try {
            if (jsonString == null || jsonString.isEmpty()) {
                return true;
            } else {
                // Example: "  [ ]\n" trims to "[ ]", then loses its inner space to become "[]",
                // and is reported empty. "NULL" lowercases to "null" and is empty too, while "{}"
                // is not.
                String str = jsonString.trim();
                str = str.replaceAll(SPACE, "");
                str = str.replaceAll("\n", "");
                str = str.toLowerCase();
                return str.isEmpty() || str.contentEquals(NULL_STRING) || str.contentEquals("[]");
            }
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean isEmptyJsonObjectString(String jsonString) {
        try {
            // The null test compares the whole untrimmed string, so only a bare null in any letter
            // case matches here.
            if (jsonString == null || jsonString.isEmpty() || jsonString.trim().isEmpty() || jsonString.toLowerCase().contentEquals(NULL_STRING)) {
                return true;
            } else {
                String str = jsonString.replaceAll(SPACE, "").replaceAll("\n", "");
                // Only an empty object counts: "{ \n}" strips to "{}" and is empty, but "[]" is
                // not.
                return str.contentEquals("{}");
            }
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean isValidJson(String jsonString) {
        try {
            // Only a JSON object passes. A top-level array such as [1] makes the constructor throw
            // and gives false.
            new JSONObject(jsonString);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean isNotEmptyJsonString(String jsonString) {
        return !isEmptyJsonObjectString(jsonString);
    }

    public static JSONArray getJsonArray(JSONObject jsonObject, String key) {
        // A key holding "{}" or a scalar passes this test, then getJSONArray throws, and the broad
        // catch turns that into null.
        if (isEmptyArrayValue(jsonObject, key)) {
            return null;
        }
        try {
            return jsonObject.getJSONArray(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject getJsonObject(JSONObject jsonObject, String key) {
        if (isEmptyObjectValue(jsonObject, key)) {
            return null;
        }
        try {
            return jsonObject.getJSONObject(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static Long getLongOrNull(JSONObject jsonObject, String key) {
        if (isMissingKey(jsonObject, key)) {
            return null;
        }
        try {
            // Reached only when the key exists. A present value that getLong cannot read still
            // ends in null.
            return jsonObject.getLong(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static long getLong(JSONObject jsonObject, String key) {
        if (isMissingKey(jsonObject, key)) {
            // Unlike getLongOrNull, a missing or unreadable value becomes 0, which looks the same
            // as a stored 0.
            return 0L;
        }
        try {
            return jsonObject.getLong(key);
        } catch (JSONException e) {
            return 0L;
        }
    }

    public static String getString(JSONObject jsonObject, String key) {
        try {
            // isEmptyValue runs first, so an explicit JSON null or the text "null" gives "" rather
            // than the word null.
            return isEmptyValue(jsonObject, key) ? "" : jsonObject.getString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    public static boolean hasKey(JSONObject jsonObject, String key) {
        // A null object, a null key or an empty key all count as absent, even if the object stores
        // a value under "".
        return jsonObject != null && key != null && !key.isEmpty() && jsonObject.has(key);
    }

    public static boolean isMissingKey(JSONObject jsonObject, String key) {
        return !hasKey(jsonObject, key);
    }

    public static boolean isEmptyValue(JSONObject jsonObject, String key) {
        try {
            if (!hasKey(jsonObject, key)) {
                return true;
            } else if (jsonObject.isNull(key)) {
                return true;
            } else {
                Object obj = jsonObject.get(key);
                if (obj == null) return true;

                // Nested values are judged by their text. A stored "  " or "Null" string is empty,
                // but "[]" and "{}" are not.
                String value = String.valueOf(obj);
                return value.trim().isEmpty() || value.toLowerCase().equals(NULL_STRING);
            }
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean isEmptyArrayValue(JSONObject jsonObject, String key) {
        try {
            String value;
            if (!(jsonObject == null || key == null || key.isEmpty() || !hasKey(jsonObject, key))) {
                Object obj = jsonObject.get(key);
                if (obj == null) return true;

                value = String.valueOf(obj);
                // Example: a JSONArray with no items prints as "[]" and is empty. A string value
                // "[ ]" also strips to "[]" and counts, while "{}" does not.
                return value.trim().isEmpty() || value.toLowerCase().contentEquals(NULL_STRING) || value.replaceAll(SPACE, "").replaceAll("\n", "").contentEquals("[]");
            } else {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean isEmptyObjectValue(JSONObject jsonObject, String key) {
        try {
            String value;
            if (!(jsonObject == null || key == null || key.isEmpty() || !hasKey(jsonObject, key))) {
                Object obj = jsonObject.get(key);
                if (obj == null) return true;

                value = String.valueOf(obj);
                // Mirrors isEmptyArrayValue with "{}" as the empty form, so an empty nested object
                // makes getJsonObject return null.
                return value.trim().isEmpty() || value.toLowerCase().contentEquals(NULL_STRING) || value.replaceAll(SPACE, "").replaceAll("\n", "").contentEquals("{}");
            } else {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean hasNonEmptyValue(JSONObject jsonObject, String key) {
        return !isEmptyValue(jsonObject, key);
    }

    /**
     * True for a reply that is not JSON at all (neither an object nor an array), such as an error
     * page; a JSON reply, with or without an "error" code, is for the caller to read.
     */
    public static boolean isErrorResponse(String jsonString) {
        try {
            // nextValue reads only the first value. "" throws and gives true. "null" yields
            // JSONObject.NULL and "42" a number, both true. An object followed by trailing text
            // still reads as an object and gives false.
            Object value = new JSONTokener(jsonString).nextValue();
            return !(value instanceof JSONObject || value instanceof JSONArray);
        } catch (JSONException e) {
            return true;
        }
    }

    public static boolean hasNonEmptyArray(JSONObject jsonObject, String key) {
        return !isEmptyArrayValue(jsonObject, key);
    }

    public static boolean hasNonEmptyObject(JSONObject jsonObject, String key) {
        return !isEmptyObjectValue(jsonObject, key);
    }

    public static int getInt(JSONObject jsonObject, String key) {
        if (isMissingKey(jsonObject, key)) {
            return 0;
        }
        try {
            // Same defaulting as getLong: 0 both for a missing key and for a value getInt rejects.
            return jsonObject.getInt(key);
        } catch (JSONException e) {
            return 0;
        }
    }

    public static Integer getIntOrNull(JSONObject jsonObject, String key) {
        if (isMissingKey(jsonObject, key)) {
            return null;
        }
        try {
            return jsonObject.getInt(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static Boolean getBooleanOrNull(JSONObject jsonObject, String key) {
        if (isMissingKey(jsonObject, key)) {
            return null;
        }
        try {
            // A present value that getBoolean rejects gives null, so callers can tell it from a
            // stored false.
            return jsonObject.getBoolean(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static boolean getBoolean(JSONObject jsonObject, String key) {
        if (isMissingKey(jsonObject, key)) {
            return false;
        }
        try {
            return jsonObject.getBoolean(key);
        } catch (JSONException e) {
            return false;
        }
    }

    public static JSONObject getJsonObjectAt(JSONArray jsonArray, int i) {
        try {
            // An index outside the array, or an element that is not an object, raises
            // JSONException here, which becomes null.
            return jsonArray.getJSONObject(i);
        } catch (JSONException e) {
            return null;
        }
    }

    public static String getStringOrDefault(JSONObject jsonObject, String key, String defaultValue) {
        // Uses the same emptiness test as getString, so an explicit null, blank text or "null"
        // text yields defaultValue, which may itself be null.
        if (isEmptyValue(jsonObject, key)) return defaultValue;
        try {
            return jsonObject.getString(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }
}
