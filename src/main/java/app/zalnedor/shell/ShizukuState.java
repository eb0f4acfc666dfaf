package app.zalnedor.shell;

/**
 * Where the Shizuku side stands.
 */
public enum ShizukuState {
    /**
     * Declaration order fixes ordinal(), with NOT_INSTALLED 0 and READY 6.
     */
    NOT_INSTALLED,
    NOT_RUNNING,
    UNSUPPORTED,
    NO_PERMISSION,
    CONNECTING,
    FAILING,
    READY
}
