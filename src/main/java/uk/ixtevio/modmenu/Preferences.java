/*
 * Process-wide static settings: preferences stays null until the service's onCreate opens it, and
 * expandedLayout starts false.
 */
package uk.ixtevio.modmenu;

import android.content.SharedPreferences;

/**
 * The menu's settings: the stored feature values, and whether the scroll view takes its full
 * height.
 */
public final class Preferences {

    private Preferences() {}

    public static SharedPreferences preferences;

    public static boolean expandedLayout;
}
