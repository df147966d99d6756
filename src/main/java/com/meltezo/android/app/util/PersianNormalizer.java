/*
 * Rewrites text by applying every pair of a fixed table in order, replacing each occurrence of the
 * first string with the second.
 */
package com.meltezo.android.app.util;

public class PersianNormalizer {

    private static final String[][] replacements = {
            {"\u0627", "\u0627"},
            {"\u0623", "\u0627"},
            {"\u0622", "\u0622"},
            {"\u0628", "\u0628"},
            {"\u067e", "\u067e"},
            {"\u062a", "\u062a"},
            {"\u062b", "\u062b"},
            {"\u062c", "\u062c"},
            {"\u0686", "\u0686"},
            {"\u062d", "\u062d"},
            {"\u062e", "\u062e"},
            {"\u062f", "\u062f"},
            {"\u0630", "\u0630"},
            {"\u0631", "\u0631"},
            {"\u0632", "\u0632"},
            {"\u0698", "\u0698"},
            {"\u0633", "\u0633"},
            {"\u0634", "\u0634"},
            {"\u0635", "\u0635"},
            {"\u0636", "\u0636"},
            {"\u0637", "\u0637"},
            {"\u0638", "\u0638"},
            {"\u0639", "\u0639"},
            {"\u063a", "\u063a"},
            {"\u0641", "\u0641"},
            {"\u0642", "\u0642"},
            {"\u06a9", "\u06a9"},
            {"\u0643", "\u06a9"},
            {"\u06af", "\u06af"},
            {"\u0644", "\u0644"},
            {"\u0645", "\u0645"},
            {"\u0646", "\u0646"},
            {"\u0648", "\u0648"},
            {"\u0624", "\u0648"},
            {"\u0647", "\u0647"},
            {"\u0629", "\u0647"},
            {"\u0626", "\u0626"},
            {"\u0649", "\u06cc"},
            {"\u064a", "\u06cc"},
            {"\u06cc", "\u06cc"},

            {"0", "\u06f0"},
            {"1", "\u06f1"},
            {"2", "\u06f2"},
            {"3", "\u06f3"},
            {"4", "\u06f4"},
            {"5", "\u06f5"},
            {"6", "\u06f6"},
            {"7", "\u06f7"},
            {"8", "\u06f8"},
            {"9", "\u06f9"},
            //Arabic
            {"\u0660", "\u06f0"},
            {"\u0661", "\u06f1"},
            {"\u0662", "\u06f2"},
            {"\u0663", "\u06f3"},
            {"\u0664", "\u06f4"},
            {"\u0665", "\u06f5"},
            {"\u0666", "\u06f6"},
            {"\u0667", "\u06f7"},
            {"\u0668", "\u06f8"},
            {"\u0669", "\u06f9"},
    };


    public static String normalizePersian(String input) {
        // Null and empty input both come back as "", never null.
        if (input == null || input.isEmpty()) return "";
        for (String[] replacement : replacements) {
            input = input.replace(replacement[0], replacement[1]);
        }
        return input;
    }
}
