/*
 * Turns a radio click into a styled label and a stored choice. Every read goes through a static
 * getter guarded by a gate value. With the values in ApiGate, FeatureGate, MenuGuard and UiHelper,
 * all guards pass, so the getters return the fields. The label pieces are appended in a fixed
 * order into one StringBuilder, parsed as HTML and set on the feature's label, and then the
 * option's index is saved under the feature name.
 */
package uk.ixtevio.modmenu;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import uk.ixtevio.ApiGate;
import uk.ixtevio.MenuGuard;
import uk.ixtevio.FeatureGate;

/**
 * Handles a click on a radio option: builds a label from the feature name, a decoded segment, the
 * service text, a second decoded segment and the option name, shows it, then saves the choice.
 */
class RadioClickListener implements View.OnClickListener {

    // Encoded text, decoded at runtime with the computed keys
    private static final short[] CODE_UNITS = {3105, 3131, 3111, 3197, 3188, 3189, 3183, 3131, 3192,
            3188, 3191, 3188, 3177, 3110, 3132, 3229, 3204};

    /**
     * The feature's label view, shared by every option of the group.
     */
    final TextView textView;
    final String featName;
    final String radioName;
    final int featNum;
    final RadioGroup radioGroup;
    final RadioButton radioButton;
    final FloatingModMenuService service;
    
    RadioClickListener(final FloatingModMenuService service, final TextView textView, final String featName, final String radioName, final int featNum, final RadioGroup radioGroup, final RadioButton radioButton) {
        this.service = service;
        this.textView = textView;
        this.featName = featName;
        this.radioName = radioName;
        this.featNum = featNum;
        this.radioGroup = radioGroup;
        this.radioButton = radioButton;
    }

    @Override
    public void onClick(View v) {
        // A fresh builder is made on each click, so the label never keeps text from an earlier
        // choice.
        TextView tv = getTextView(this); StringBuilder sb = new StringBuilder();

        FeatureGate.appendString(sb, getFeatName(this));
        
        // Each decode argument is a constant XORed with computeKey of a gate object; when
        // computeKey yields 0 the constant is passed unchanged.
        FeatureGate.appendString(sb, decodeSegment(getCodeUnits(), 0x1AB2E0 ^ computeKey(MenuGuard.keyA()), 0x1ABA67 ^ computeKey(MenuGuard.keyB()),
                0x1AA2FC ^ computeKey(ModMenuHelper.segmentMaskKey())));

        // Passes only if both checkLevel() and stateB() are negative, which they are at -1.
        FeatureGate.appendString(sb, getServiceText(getService(this)));

        FeatureGate.appendString(sb, decodeText(getCodeUnits(), 0x1AA7F1 ^ computeKey(FeatureGate.keyC()), 0x1AAB1D ^ computeKey(FeatureGate.keyD()),
                0x1ABA39 ^ computeKey(ModMenuHelper.textMaskKey())));

        FeatureGate.appendString(sb, getRadioName(this));

        // The label is set before the setting is saved, so an exception in saveSetting still
        // leaves the new text shown.
        ModMenuHelper.setTextViewText(tv, MenuGuard.toDisplayText(ModMenuHelper.builderToString(sb)));

        // The value is the button's index in its group, not its text; Option B in a two-option
        // group gives 1.
        MenuGuard.saveSetting(getFeatName(this), getFeatNum(this), FeatureGate.keyedValue(getRadioGroup(this), getRadioButton(this)));
    }

    /**
     * Each getter returns the field only while its gate value is in range, otherwise null, or 0
     * for ints; when the gate passes, a non-listener argument throws ClassCastException.
     */
    public static String getRadioName(Object o) {
        // stateB() is -1, so this returns radioName.
        return UiHelper.stateB() < 0
                ? ((RadioClickListener) o).radioName
                : null;
    }

    /**
     * Accepts checkLevel() of 0, while decodeSegment requires a negative value.
     */
    public static String decodeText(Object source, int rotateA, int rotateB, int mask) {
        return ApiGate.checkLevel() <= 0
                ? FeatureGate.decodeChars((short[]) source, rotateA, rotateB, mask)
                : null;
    }

    public static TextView getTextView(Object o) {
        // keyE() is 1, which passes >= 0.
        return FeatureGate.keyE() >= 0
                ? ((RadioClickListener) o).textView
                : null;
    }

    public static int getFeatNum(Object o) {
        // checkLevel() is -1, so featNum comes back; 0 is the value for a failed gate.
        return ApiGate.checkLevel() < 0
                ? ((RadioClickListener) o).featNum
                : 0;
    }

    public static RadioButton getRadioButton(Object o) {
        // stateC() is 1, so the button comes back.
        return MenuGuard.stateC() > 0
                ? ((RadioClickListener) o).radioButton
                : null;
    }

    /**
     * Returns the shared static array itself, so both decode calls read the same units.
     */
    public static short[] getCodeUnits() {
        return FeatureGate.keyE() >= 0
                ? CODE_UNITS
                : null;
    }

    /**
     * Identity hash of o, or 0 unless keyE() is positive; for example, 0x1AA2FC XOR 0 stays
     * 0x1AA2FC.
     */
    public static int computeKey(Object o) {
        // Every key passed in from onClick is null, and identityHashCode(null) is 0, so every
        // constant there goes through unchanged.
        return FeatureGate.keyE() > 0
                ? UiHelper.getIdentityHash(o)
                : 0;
    }

    public static FloatingModMenuService getService(Object o) {
        // checkLevel() is -1, so the service comes back.
        return ApiGate.checkLevel() < 0
                ? ((RadioClickListener) o).service
                : null;
    }

    public static String getFeatName(Object o) {
        // Needs keyE() to be strictly positive. At 1 it passes, and both the label text and the
        // settings key come from here.
        return FeatureGate.keyE() > 0
                ? ((RadioClickListener) o).featName
                : null;
    }

    public static String decodeSegment(Object source, int rotateA, int rotateB, int mask) {
        // checkLevel() is -1, so the segment is decoded.
        return ApiGate.checkLevel() < 0
                ? UiHelper.decodeXorChars((short[]) source, rotateA, rotateB, mask)
                : null;
    }

    public static RadioGroup getRadioGroup(Object o) {
        return ApiGate.checkLevel() <= 0
                ? ((RadioClickListener) o).radioGroup
                : null;
    }

    public static String getServiceText(Object o) {
        // The argument is cast to FloatingModMenuService, not to the listener, so callers pass the
        // result of getService.
        return UiHelper.stateB() < 0
                ? ((FloatingModMenuService) o).serviceText
                : null;
    }
}
