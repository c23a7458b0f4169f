/*
 * Robolectric tests that drive the service through its own controls. setUp runs onCreate, and
 * control finds a view by its text in the overlay or in the detached settings layout. Each test
 * clicks or checks controls and reads the stored values from Preferences.preferences. The main
 * looper is idled where a test needs pending layout or dialog callbacks to run.
 */
package uk.ixtevio.modmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FloatingModMenuServiceTest {
    private ServiceController<FloatingModMenuService> controller;
    private FloatingModMenuService service;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Static and read by onCreate, so it is reset before the service is built; otherwise an
        // earlier test's expand switch could change the scroll view's layout params.
        Preferences.expandedLayout = false;
        controller = Robolectric.buildService(FloatingModMenuService.class).create();
        service = controller.get();
        // Read after create(), since onCreate assigns it.
        prefs = Preferences.preferences;
    }

    /** The control in the menu, settings included, whose text is the given one. */
    private View control(String text) {
        Predicate<View> hasText = view -> view instanceof TextView && text.contentEquals(((TextView) view).getText());
        View found = find(service.menuView, hasText);
        // The settings layout is not in the window until Settings is clicked, so it is searched
        // separately.
        return found != null ? found : find(service.contentLayout, hasText);
    }

    private static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        // Depth-first, parent before children; the first match wins, so the texts searched for
        // must be unique.
        for (int i = 0; view instanceof ViewGroup group && i < group.getChildCount(); i++) {
            View found = find(group.getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void startPutsMenuOnWindowAndDestroyTakesItOff() {
        assertTrue(service.menuView.isAttachedToWindow());
        // The feature panel is the scroll view's first and only child at start.
        assertSame(service.panelLayout, service.scrollView.getChildAt(0));
        controller.destroy();
        assertFalse(service.menuView.isAttachedToWindow());
    }

    @Test
    public void buttonsRecordAndRunMenuActions() {
        control("Feature button").performClick();
        // A plain button click is expected to store 0 under its name; -1 marks a missing key.
        assertEquals(0, prefs.getInt("Feature button", -1));

        control("Set flag").performClick();
        assertTrue(service.featureFlag);

        control("Settings").performClick();
        // Clicked twice: one child afterwards shows that the old child is removed before the new
        // one goes in.
        control("Settings").performClick();
        assertEquals(1, service.scrollView.getChildCount());
        assertSame(service.contentLayout, service.scrollView.getChildAt(0));
        control("Back").performClick();
        assertEquals(1, service.scrollView.getChildCount());
        assertSame(service.panelLayout, service.scrollView.getChildAt(0));

        // Lets the pending first layout finish, so the flag checked below starts clear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(service.menuView.isLayoutRequested());
        control("Refresh layout").performClick();
        assertTrue(service.menuView.isLayoutRequested());
    }

    @Test
    public void radioOptionSetsLabelAndStoresItsIndex() {
        control("Option B").performClick();
        // Index 2 in the panel is the radio label, after the switch and the button.
        String label = ((TextView) service.panelLayout.getChildAt(2)).getText().toString();
        int name = label.indexOf("Feature option");
        int colour = label.indexOf(service.serviceText);
        // Checks order only: the name, then the service text, then the option name; the label
        // itself is the failure message.
        assertTrue(label, name >= 0 && colour > name && label.indexOf("Option B") > colour);
        // Option B is the second button, at index 1.
        assertEquals(1, prefs.getInt("Feature option", -1));

        control("Option A").performClick();
        assertEquals(0, prefs.getInt("Feature option", -1));
    }

    @Test
    public void switchesStoreStateAndChangeLayout() {
        ((Switch) control("Feature switch")).setChecked(true);
        assertTrue(prefs.getBoolean("Feature switch", false));

        Switch expand = (Switch) control("Expand menu");
        expand.setChecked(true);
        assertTrue(Preferences.expandedLayout);
        // Compared by identity: the switch must hand the scroll view the service's own params
        // object.
        assertSame(service.itemLayoutParams, service.scrollView.getLayoutParams());
        expand.setChecked(false);
        assertFalse(Preferences.expandedLayout);
        assertSame(service.groupLayoutParams, service.scrollView.getLayoutParams());

        Switch save = (Switch) control("Save settings");
        save.setChecked(true);
        assertTrue(prefs.getBoolean("Save settings", false));
        save.setChecked(false);
        // Unchecking removes the key instead of storing false.
        assertFalse(prefs.contains("Save settings"));
    }

    @Test
    public void inputDialogStoresWholeNumbersOnly() {
        control("Feature input").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText field = (EditText) find(dialog.getWindow().getDecorView(), view -> view instanceof EditText);
        field.setText("42");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42, prefs.getInt("Feature input", -1));

        control("Feature input").performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The field is empty this time, so parsing fails and 42 stays.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42, prefs.getInt("Feature input", -1));

        control("Feature input").performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel, unlike OK, goes through the cancel listener and must still close the dialog.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void scrollingUpdatesScrollState() {
        // Lets the pending layout run before the scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        service.scrollView.scrollTo(0, 30);
        // The listener keeps the vertical offset, 30 here.
        assertEquals(30, service.scrollState.getOffset());
    }
}
