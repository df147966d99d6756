/*
 * Holds ARGB color ints: a fixed four-entry palette and a nested class that cycles indexes over
 * four reassignable colors.
 */
package com.meltezo.android.app.util;

public interface ChartColors {

    int[] palette = {0xFF00DDFF, 0xFF99CC00, 0xFFFFBB33, 0xFFFF4444};

    class ColorCycle {

        public static int firstColor = 0xFF512DA8;

        public static int secondColor = 0xFF7E57C2;

        public static int thirdColor = 0xFFB39DDB;

        public static int fourthColor = 0xFFD1C4E9;

        /**
         * index % 4 picks the slot, so 6 gives thirdColor; -1 leaves -3, matches no case and
         * returns 0xFFFFFF.
         */
        public static int colorAt(int index) {
            switch (index % 4) {
                case 0:
                    return firstColor;
                case 1:
                    return secondColor;
                case 2:
                    return thirdColor;
                case 3:
                    return fourthColor;
            }
            return 0xFFFFFF;
        }
    }
}
