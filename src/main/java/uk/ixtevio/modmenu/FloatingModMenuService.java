/*
 * Runs the floating menu as a started service. onCreate builds a feature panel and a settings
 * layout, puts the panel in a scroll view under a Settings button, and adds the whole tree to the
 * window manager as an overlay. Each control gets its own listener, which holds this service, the
 * control's number and its name, and stores values in Preferences.preferences. onDestroy removes
 * the same root view that onCreate added.
 */
package uk.ixtevio.modmenu;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import uk.ixtevio.MenuGuard;

/**
 * Shows the floating menu over other apps: a settings button above a scroll view that holds the
 * feature panel, or the menu's settings in its place.
 */
public class FloatingModMenuService extends Service {
    /**
     * The root of the overlay, kept so that onDestroy can remove it; FeatureGate.getServiceView
     * also reads it.
     */
    public View menuView;
    ScrollView scrollView;
    LinearLayout panelLayout;
    LinearLayout contentLayout;
    LinearLayout.LayoutParams itemLayoutParams;
    LinearLayout.LayoutParams groupLayoutParams;
    /**
     * Inserted into each radio label by RadioClickListener, between its two text segments.
     */
    String serviceText = "#41c300";
    boolean featureFlag;
    MenuScrollState scrollState;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Opened before any control exists, so that no listener can write to a null preferences
        // object.
        Preferences.preferences = getSharedPreferences("mod_menu", MODE_PRIVATE);
        scrollState = new MenuScrollState(this);
        itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fixed height of 150 pixels, used while expandedLayout is false; itemLayoutParams wraps
        // the content instead.
        groupLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150);

        panelLayout = verticalLayout();
        addSwitch(panelLayout, 1, "Feature switch");
        addButton(panelLayout, 2, "Feature button");
        addRadio(panelLayout, 3, "Feature option", "Option A", "Option B");
        addInput(panelLayout, 4, "Feature input");

        contentLayout = verticalLayout();
        // Settings entries use negative numbers and features use positive ones, so the two sets
        // never share a number.
        addSwitch(contentLayout, -1, "Save settings");
        addSwitch(contentLayout, -3, "Expand menu");
        addButton(contentLayout, -4, "Refresh layout");
        addButton(contentLayout, -5, "Redraw");
        addButton(contentLayout, -100, "Set flag");
        addButton(contentLayout, -6, "Back");

        scrollView = new ScrollView(this);
        // expandedLayout is static, so its value carries over from an earlier service in the same
        // process.
        MenuGuard.applyScrollLayout(scrollView, Preferences.expandedLayout ? itemLayoutParams : groupLayoutParams);
        scrollView.addView(panelLayout);
        scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> scrollState.setOffset(y));

        LinearLayout root = verticalLayout();
        root.addView(button("Settings", v -> {
            // A ScrollView holds a single child, so the current one is removed first. Without
            // this, addView would throw IllegalStateException, including on a second click while
            // the settings are already shown.
            scrollView.removeAllViews();
            UiHelper.fillScroll(scrollView, contentLayout);
        }));
        root.addView(scrollView);
        menuView = root;
        // The overlay type needs the overlay permission, and FLAG_NOT_FOCUSABLE leaves key input
        // with the window below.
        getSystemService(WindowManager.class).addView(root, new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT));
    }

    @Override
    public void onDestroy() {
        getSystemService(WindowManager.class).removeView(menuView);
        super.onDestroy();
    }

    private LinearLayout verticalLayout() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    private void addSwitch(LinearLayout layout, int featNum, String featName) {
        Switch switchView = new Switch(this);
        switchView.setText(featName);
        // The tag repeats the name, so the switch carries its own settings key.
        switchView.setTag(featName);
        switchView.setOnCheckedChangeListener(new FeatureSwitchListener(this, featName, featNum, switchView));
        layout.addView(switchView);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private void addButton(LinearLayout layout, int featNum, String featName) {
        layout.addView(button(featName, new FeatureClickListener(this, featNum, featName)));
    }

    private void addRadio(LinearLayout layout, int featNum, String featName, String... radioNames) {
        TextView label = new TextView(this);
        label.setText(featName);
        RadioGroup radioGroup = new RadioGroup(this);
        for (String radioName : radioNames) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(radioName);
            // Each option gets its own listener holding the group and the button, so the stored
            // value is the button's index in the group. With Option A and Option B, a click on
            // Option B stores 1.
            radioButton.setOnClickListener(new RadioClickListener(this, label, featName, radioName, featNum, radioGroup, radioButton));
            radioGroup.addView(radioButton);
        }
        // The label goes in before its group, which puts the label at index 2 and the group at
        // index 3 in the feature panel.
        layout.addView(label);
        layout.addView(radioGroup);
    }

    private void addInput(LinearLayout layout, int featNum, String featName) {
        layout.addView(button(featName, new InputDialogListener(this, featNum, featName)));
    }
}
