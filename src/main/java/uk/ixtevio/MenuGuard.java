/*
 * Gate values plus wrappers for the menu's int settings and its scroll view: guardState() returns
 * 0, stateC() returns 1, and keyA() and keyB() return null. Int values go through saveSetting into
 * Preferences.preferences, keyed by feature name only. toDisplayText turns the listeners' HTML
 * labels into styled text.
 */
package uk.ixtevio;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import uk.ixtevio.modmenu.Preferences;

/**
 * Gate values, the scroll view's content and layout, and the int settings of the menu's features.
 */
public final class MenuGuard {

    private MenuGuard() {}

    public static int guardState() {
        return 0;
    }

    public static int stateC() {
        return 1;
    }

    public static Object keyA() {
        return null;
    }

    public static Object keyB() {
        return null;
    }

    public static void prepareScroll(ScrollView scroll, LinearLayout layout) {
        scroll.removeView(layout);
    }

    public static void saveSetting(String name, int num, int value) {
        // num is ignored, so writing the same name twice keeps only the last value; for example,
        // storing 1 and then 0 leaves 0.
        Preferences.preferences.edit().putInt(name, value).apply();
    }

    /**
     * Called on every feature click; records the value as saveSetting does.
     */
    public static void onFeatureChanged(String name, int num, int value) {
        saveSetting(name, num, value);
    }

    public static Spanned toDisplayText(String html) {
        // Legacy mode parses tags such as font colours into spans.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static void applyScrollLayout(ScrollView scroll, LinearLayout.LayoutParams params) {
        scroll.setLayoutParams(params);
    }

    public static Object systemService(Context context, String name) {
        return context.getSystemService(name);
    }

    public static void toggleSoftInput(InputMethodManager manager, int show, int hide) {
        // A null manager, which getSystemService can return, is skipped.
        if (manager != null) {
            manager.toggleSoftInput(show, hide);
        }
    }
}
