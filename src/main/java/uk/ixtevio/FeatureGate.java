/*
 * Gate values and thin wrappers that the menu's listeners call. keyE() returns 1, so checks for
 * keyE() > 0 or >= 0 pass, while keyC() and keyD() return null. Boolean settings go through
 * setFeatureValue to writePref, and clearFlag removes a key. Both act on the shared
 * Preferences.preferences, which the service's onCreate must have opened first.
 */
package uk.ixtevio;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import uk.ixtevio.modmenu.FloatingModMenuService;
import uk.ixtevio.modmenu.Preferences;

/**
 * Gate values and the feature settings that the menu's listeners store in the menu's preferences.
 */
public final class FeatureGate {

    private FeatureGate() {}

    public static int featureState() {
        return 0;
    }

    public static int keyE() {
        return 1;
    }

    public static Object keyC() {
        return null;
    }

    public static Object keyD() {
        return null;
    }

    public static View getServiceView(FloatingModMenuService service) {
        return service.menuView;
    }

    public static void appendString(StringBuilder sb, String s) {
        sb.append(s);
    }

    public static int keyedValue(RadioGroup group, RadioButton button) {
        return group.indexOfChild(button);
    }

    public static void setFeatureValue(String name, int num, boolean on) {
        writePref(name, num, on);
    }

    /**
     * num is ignored, so the key alone decides where the value lands. apply() updates the
     * in-memory map at once and writes to disk in the background.
     */
    public static void writePref(String key, int num, boolean on) {
        Preferences.preferences.edit().putBoolean(key, on).apply();
    }

    public static Object switchTag(Switch switchView) {
        return switchView.getTag();
    }

    public static String prefKey(Object tag) {
        // String.valueOf turns a null tag into the text null rather than throwing.
        return String.valueOf(tag);
    }

    public static void clearFlag(String key) {
        Preferences.preferences.edit().remove(key).apply();
    }

    /**
     * Stand-in for the hidden strings' decoder: the stored units come back unchanged as
     * characters, so the strings stay encoded; the rotations and the mask are not used.
     */
    public static String decodeChars(short[] units, int rotateA, int rotateB, int mask) {
        char[] chars = new char[units.length];
        // The cast keeps all 16 bits, so each unit yields exactly one char, and an empty array
        // gives an empty string.
        for (int i = 0; i < units.length; i++) {
            chars[i] = (char) units[i];
        }
        return new String(chars);
    }
}
