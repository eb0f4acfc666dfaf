package app.zalnedor.data;

/** Which domain a change belongs to. */
public enum ChangeKind {
    /**
     * Declaration order fixes each constant's ordinal(), so reordering changes it.
     */
    PACKAGE,
    SETTING,
    MICROPHONE,
    NETWORK
}
