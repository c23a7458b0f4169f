/*
 * Reacts to a menu switch being toggled: it records the new on/off value for the switch's feature,
 * then applies extra handling for two feature numbers. Number -3 switches the service's scroll
 * view between two layout-parameter sets and remembers the choice in Preferences. Number -1
 * persists the value under a key derived from the switch's tag. The static getters read the
 * listener's or the service's fields, each only when its gate check passes.
 */
package uk.ixtevio.modmenu;

import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import uk.ixtevio.ApiGate;
import uk.ixtevio.MenuGuard;
import uk.ixtevio.FeatureGate;

class FeatureSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final Switch switchView;
    final String featName;
    final int featNum;
    final FloatingModMenuService service;

    FeatureSwitchListener(final FloatingModMenuService service, final String featName, final int featNum, final Switch switchView) {
        this.service = service;
        this.featName = featName;
        this.featNum = featNum;
        this.switchView = switchView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The value is recorded for every toggle, before any number-specific handling below.
        FeatureGate.setFeatureValue(getFeatName(this), getFeatNum(this), isChecked);

        switch (getFeatNum(this)) {
            case -3:
                // Stored before the layout is applied, so the saved choice matches what is shown:
                // checked picks the item params, unchecked the group params.
                Preferences.expandedLayout = isChecked;
                FloatingModMenuService serviceToChange = getService(this);
                MenuGuard.applyScrollLayout(getScrollView(serviceToChange), isChecked ? getItemLayoutParams(serviceToChange) : getGroupLayoutParams(serviceToChange));
                break;
            case -1:
                FeatureGate.writePref(FeatureGate.prefKey(FeatureGate.switchTag(getSwitch(this))), -1, isChecked);
                // Turning the switch off also clears the flag for the same key, after the false
                // value has been written.
                if (!isChecked) {
                    FeatureGate.clearFlag(FeatureGate.prefKey(FeatureGate.switchTag(getSwitch(this))));
                }
                break;
        }
    }

    /**
     * When the gate check fails this returns null rather than the field; when it passes, an
     * argument of another type throws ClassCastException.
     */
    public static Switch getSwitch(Object o) {
        return MenuGuard.stateC() >= 0
                ? ((FeatureSwitchListener) o).switchView
                : null;
    }

    public static String getFeatName(Object o) {
        return UiHelper.stateB() < 0
                ? ((FeatureSwitchListener) o).featName
                : null;
    }

    public static FloatingModMenuService getService(Object o) {
        return UiHelper.stateB() <= 0
                ? ((FeatureSwitchListener) o).service
                : null;
    }

    /**
     * Returns 0 when the check fails, which matches neither case, so only the value recording in
     * onCheckedChanged takes effect.
     */
    public static int getFeatNum(Object o) {
        return ApiGate.checkLevel() < 0
                ? ((FeatureSwitchListener) o).featNum
                : 0;
    }

    public static LinearLayout.LayoutParams getItemLayoutParams(Object o) {
        return MenuGuard.stateC() > 0
                ? ((FloatingModMenuService) o).itemLayoutParams
                : null;
    }

    public static LinearLayout.LayoutParams getGroupLayoutParams(Object o) {
        return FeatureGate.keyE() > 0
                ? ((FloatingModMenuService) o).groupLayoutParams
                : null;
    }

    public static ScrollView getScrollView(Object o) {
        return UiHelper.stateB() < 0
                ? ((FloatingModMenuService) o).scrollView
                : null;
    }
}
