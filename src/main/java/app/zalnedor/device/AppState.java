/*
 * Three states an app can be in: enabled, disabled or removed.
 */
package app.zalnedor.device;

public enum AppState {

    ENABLED,
    DISABLED,
    REMOVED
}
