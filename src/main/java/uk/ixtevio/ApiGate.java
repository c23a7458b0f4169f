/*
 * Fixed gate values: state() and checkLevel() always return -1, so every check for checkLevel() <
 * 0 or <= 0 passes.
 */
package uk.ixtevio;

/**
 * Gate values of the menu's listeners: each listener getter hands out its field only for the sign
 * returned here.
 */
public final class ApiGate {

    private ApiGate() {}

    public static int state() {
        return -1;
    }

    public static int checkLevel() {
        return -1;
    }
}
