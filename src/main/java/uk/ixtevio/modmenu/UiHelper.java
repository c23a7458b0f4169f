/*
 * Gate values, keys and view helpers. uiState() and stateB() return -1, and maskKey() and
 * offsetKey() return null. keyOf and both decode methods forward their calls, so decode and
 * decodeXorChars give the same string.
 */
package uk.ixtevio.modmenu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import uk.ixtevio.FeatureGate;

/**
 * Gate values, keys and view helpers of the menu's listeners.
 */
final class UiHelper {

    private UiHelper() {}

    public static int uiState() {
        return -1;
    }

    public static int stateB() {
        return -1;
    }

    public static Object maskKey() {
        return null;
    }

    public static Object offsetKey() {
        return null;
    }

    public static int getIdentityHash(Object o) {
        // Gives 0 for null, which is what the null keys produce.
        return System.identityHashCode(o);
    }

    public static int keyOf(Object o) {
        return getIdentityHash(o);
    }

    public static String decode(short[] units, int rotateA, int rotateB, int mask) {
        return FeatureGate.decodeChars(units, rotateA, rotateB, mask);
    }

    public static String decodeXorChars(short[] units, int rotateA, int rotateB, int mask) {
        return FeatureGate.decodeChars(units, rotateA, rotateB, mask);
    }

    public static void fillScroll(ScrollView scroll, LinearLayout layout) {
        // The ScrollView must be empty first, which the Settings button ensures by removing all
        // views.
        scroll.addView(layout);
    }

    public static void updateView(View view) {
        // Redraws only, without a new layout pass.
        view.invalidate();
    }
}
