/*
 * Robolectric unit tests that pin down how JsonUtils reads values from a parsed reply and how it
 * classifies raw reply text. The first test reads several keys from one JSONObject and checks the
 * fallback for each; the second passes string literals straight to the text checks.
 */
package com.meltezo.android.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every server reply is read through JsonUtils: missing, null and empty values must read as absent. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void readsAbsentAndNullValuesAsEmpty() throws Exception {
        // The keys "name" and "code" have content, "gone" is an explicit JSON null and "list" is
        // an empty array; "missing" is not in the object at all.
        JSONObject reply = new JSONObject("{\"name\":\"Ali\",\"code\":\"12\",\"gone\":null,\"list\":[],\"blank\":\" \"}");
        assertEquals("Ali", JsonUtils.getString(reply, "name"));
        assertEquals("", JsonUtils.getString(reply, "gone"));
        assertEquals("", JsonUtils.getString(reply, "missing"));
        // "code" holds the string "12", so getLongOrNull is expected to turn numeric text into a
        // Long.
        assertEquals(Long.valueOf(12), JsonUtils.getLongOrNull(reply, "code"));
        assertNull(JsonUtils.getLongOrNull(reply, "gone"));
        // An empty array is expected to come back as null, not as an empty JSONArray.
        assertNull(JsonUtils.getJsonArray(reply, "list"));
        assertFalse(JsonUtils.hasKey(reply, ""));
    }

    @Test
    public void tellsEmptyReplyTextFromContent() {
        assertTrue(JsonUtils.isEmptyString(" [ \n ] "));
        assertTrue(JsonUtils.isEmptyString("NULL"));
        // isEmptyString treats "{}" as content; isEmptyJsonObjectString below is the check that
        // treats an empty object as empty.
        assertFalse(JsonUtils.isEmptyString("{}"));
        assertTrue(JsonUtils.isEmptyJsonObjectString("{ \n }"));
        // A top-level array such as "[1]" is refused, but an error body is still valid JSON.
        assertFalse(JsonUtils.isValidJson("[1]"));
        assertTrue(JsonUtils.isValidJson("{\"error\":\"NOT_AUTHORIZED\"}"));
        // an error code is the caller's to read (e.g. BAD_MIME_TYPE on a CV upload); only non-JSON is refused
        assertFalse(JsonUtils.isErrorResponse("{\"error\":\"BAD_MIME_TYPE\"}"));
        assertFalse(JsonUtils.isErrorResponse("[]"));
        // The HTML gateway page is the non-JSON case, which counts as an error reply.
        assertTrue(JsonUtils.isErrorResponse("<html>502 Bad Gateway</html>"));
    }
}
