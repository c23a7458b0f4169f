/*
 * Walks the view tree depth-first and prints only views that carry text; buttons, switches and
 * radio buttons count because they extend TextView.
 */
package uk.ixtevio.modmenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * Start example, not a test: plays the host app, which starts the floating menu service, and
 * prints each control that the menu shows. Run it with `mvn -q test -Dtest=MenuStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuStart {

    @Test
    public void start() {
        ServiceController<FloatingModMenuService> controller = Robolectric.buildService(FloatingModMenuService.class).create();
        FloatingModMenuService service = controller.get();
        System.out.println("Floating menu:");
        // The overlay holds the Settings button and the feature panel.
        print(service.menuView);
        System.out.println("Settings:");
        // Printed on its own, since it enters the scroll view only after Settings is clicked.
        print(service.contentLayout);
        // Removes the overlay, so the window manager keeps no view after the run.
        controller.destroy();
    }

    private static void print(View view) {
        // Checked before ViewGroup; a view that is neither, such as a plain View, prints nothing.
        if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
