/*
 * Holds two translucent black scrim colours, parsed once into ARGB ints when the class loads.
 */
package app.theme;

import android.graphics.Color;

public final class ThemeColors {
    public static int scrimLight;
    public static int scrimDark;

    static {
        Color.parseColor("#121212");
        scrimLight = Color.parseColor("#55000000");
        scrimDark = Color.parseColor("#7F000000");
    }
}
