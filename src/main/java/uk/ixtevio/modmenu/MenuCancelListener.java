package uk.ixtevio.modmenu;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import uk.ixtevio.ApiGate;
import uk.ixtevio.MenuGuard;

class MenuCancelListener implements DialogInterface.OnCancelListener {
    private static final short[] codeTable = {1891, 1892, 1914, 1919, 1918, 1877, 1895, 1903, 1918, 1890, 1893, 1902};
    final InputDialogListener parent;

    MenuCancelListener(InputDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        FloatingModMenuService service = getService(getParent(this));
        // The decodeName arguments are each a constant XORed with a key read through readKeyMask.
        // The decoded string goes with the service to MenuGuard.systemService, and the result is
        // cast to InputMethodManager for toggleSoftInput.
        MenuGuard.toggleSoftInput((InputMethodManager) MenuGuard.systemService(service,
                decodeName(getCodeTable(),
                        0xdc26 ^ readKeyMask(UiHelper.offsetKey()),
                        0x1ac165 ^ readKeyMask(ModMenuHelper.lengthKey()),
                        0x1aa9ab ^ readKeyMask(UiHelper.maskKey()))),
                InputMethodManager.SHOW_IMPLICIT, 0);
    }

    public static short[] getCodeTable() {
        return ApiGate.state() < 0
                ? codeTable
                : null;
    }

    public static InputDialogListener getParent(Object owner) {
        return ApiGate.state() < 0
                ? ((MenuCancelListener) owner).parent
                : null;
    }

    public static FloatingModMenuService getService(Object owner) {
        return UiHelper.uiState() < 0
                ? ((InputDialogListener) owner).service
                : null;
    }

    /**
     * A positive ApiGate.state() gives 0 instead of the key, which changes every XOR result in
     * onCancel.
     */
    public static int readKeyMask(Object value) {
        return ApiGate.state() <= 0
                ? UiHelper.keyOf(value)
                : 0;
    }

    /**
     * Casts source to short[]; getCodeTable returns null unless ApiGate.state() is negative.
     */
    public static String decodeName(Object source, int rotateA, int rotateB, int mask) {
        return MenuGuard.guardState() >= 0
                ? UiHelper.decode((short[]) source, rotateA, rotateB, mask)
                : null;
    }
}
