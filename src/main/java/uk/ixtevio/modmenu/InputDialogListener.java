/*
 * Opens a numeric dialog on click. When OK is pressed, it parses the field and saves the whole
 * number under the feature's name through MenuGuard.saveSetting.
 */
package uk.ixtevio.modmenu;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import uk.ixtevio.MenuGuard;

/**
 * Asks for a number in a dialog over other apps and stores it as the feature's setting.
 */
class InputDialogListener implements View.OnClickListener {
    final FloatingModMenuService service;
    final int featureNumber;
    final String featureName;

    InputDialogListener(FloatingModMenuService service, int featureNumber, String featureName) {
        this.service = service;
        this.featureNumber = featureNumber;
        this.featureName = featureName;
    }

    @Override
    public void onClick(View view) {
        EditText field = new EditText(service);
        // Number input offers digits only, yet an empty field or a value above Integer.MAX_VALUE,
        // such as 9999999999, still fails to parse.
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        AlertDialog dialog = new AlertDialog.Builder(service)
                .setTitle(featureName)
                .setView(field)
                .setPositiveButton("OK", (d, which) -> {
                    try {
                        MenuGuard.saveSetting(featureName, featureNumber, Integer.parseInt(field.getText().toString()));
                    } catch (NumberFormatException e) {
                        // No whole number in the field: the setting stays as it was.
                    }
                })
                .setOnCancelListener(new MenuCancelListener(this))
                .create();
        // A service has no activity window token, so the dialog needs the overlay type set before
        // show(); otherwise showing it fails.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        dialog.show();
    }
}
