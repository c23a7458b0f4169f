package uk.ixtevio.modmenu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import uk.ixtevio.ApiGate;
import uk.ixtevio.FeatureGate;
import uk.ixtevio.MenuGuard;

class FeatureClickListener implements View.OnClickListener {
    final FloatingModMenuService service;
    final int featureNumber;
    final String featureName;

    FeatureClickListener(FloatingModMenuService service, int featureNumber, String featureName) {
        this.service = service;
        this.featureNumber = featureNumber;
        this.featureName = featureName;
    }

    @Override
    public void onClick(View view) {
        // Negative feature numbers trigger menu actions here; any other number goes only to the
        // change callback below.
        switch (getFeatureNumber(this)) {
            case -6 -> {
                // The scroll view is prepared with the content layout before fillScroll puts the
                // panel layout into it.
                MenuGuard.prepareScroll(getScrollView(getService(this)), getContentLayout(getService(this)));
                UiHelper.fillScroll(getScrollView(getService(this)), getPanelLayout(getService(this)));
            }
            case -5 -> UiHelper.updateView(FeatureGate.getServiceView(getService(this)));
            case -4 -> ModMenuHelper.refreshView(FeatureGate.getServiceView(getService(this)));
            // -100 sets the service flag and touches no view.
            case -100 -> getService(this).featureFlag = true;
            default -> {
            }
        }

        // Runs for every click, including the action numbers above, always with 0 as the third
        // argument.
        MenuGuard.onFeatureChanged(getFeatureName(this), getFeatureNumber(this), 0);
    }

    public static FloatingModMenuService getService(Object owner) {
        // These accessors return the field only when their gate check passes, else null or 0; this
        // one also accepts a zero state.
        return UiHelper.uiState() <= 0 ? ((FeatureClickListener) owner).service : null;
    }

    public static int getFeatureNumber(Object owner) {
        return UiHelper.uiState() < 0 ? ((FeatureClickListener) owner).featureNumber : 0;
    }

    public static String getFeatureName(Object owner) {
        return MenuGuard.guardState() >= 0 ? ((FeatureClickListener) owner).featureName : null;
    }

    public static ScrollView getScrollView(Object owner) {
        return UiHelper.uiState() < 0 ? ((FloatingModMenuService) owner).scrollView : null;
    }

    public static LinearLayout getContentLayout(Object owner) {
        return FeatureGate.featureState() >= 0 ? ((FloatingModMenuService) owner).contentLayout : null;
    }

    public static LinearLayout getPanelLayout(Object owner) {
        return ApiGate.state() < 0 ? ((FloatingModMenuService) owner).panelLayout : null;
    }
}
