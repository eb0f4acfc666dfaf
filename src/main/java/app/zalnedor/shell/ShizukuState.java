package app.zalnedor.shell;

import app.zalnedor.catalog.Tier;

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
    READY;

    public static final Tier.Companion Companion = Tier.Companion;

    private ShizukuState() {
    }
}
