package com.meltezo.android.app.util;

import java.text.Normalizer;

import timber.log.Timber;

import org.apache.commons.lang3.StringUtils;

public class StringHelper extends StringUtils {

    public static String replaceRegex(String input, String regex, String replace) {
        if (input == null || regex == null || replace == null)
            return input;
        return input.replaceAll(regex, replace);
    }

    static public String stripNonAscii(String input) {
        StringBuilder builder = new StringBuilder();
        try {
            // Decomposes the characters 'é' ==> '´' + 'e'
            String asciiString = Normalizer.normalize(input, Normalizer.Form.NFKD);
            int asciiLength = asciiString.length();
            for (int i = 0; i < asciiLength; ++i) {
                char character = asciiString.charAt(i);
                // Keep the characters in range
                if (character > '\u0000' && character <= '~') {
                    builder.append(character);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        return builder.toString();
    }

    public static String removeWhitespace(String input) {
        return replaceRegex(input, "\\s", "");
    }

    public static String collapseWhitespace(String input) {
        return replaceRegex(input, "\\s(\\s)+", " ");
    }

    public static String toStringSafe(CharSequence input) {
        return ((StringUtils.isBlank(input)) ? "" : input.toString());
    }
}
