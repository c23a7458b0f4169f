/*
 * Keys and view helpers for the listeners. The three keys return null, which computeKey turns into
 * 0 through identityHashCode, and the helpers forward their calls to the view.
 */
package uk.ixtevio.modmenu;

import android.view.View;
import android.widget.TextView;

/**
 * Keys and view helpers of the menu's listeners.
 */
final class ModMenuHelper {

    private ModMenuHelper() {}

    public static Object segmentMaskKey() {
        return null;
    }

    public static Object textMaskKey() {
        return null;
    }

    public static Object lengthKey() {
        return null;
    }

    public static void refreshView(View view) {
        // Only schedules a new layout pass.
        view.requestLayout();
    }

    public static void setTextViewText(TextView textView, CharSequence text) {
        textView.setText(text);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }
}
