package app.zalnedor.catalog;

/** Where a catalog entry comes from, with a label for display. */
public enum Source {
    OEM("Manufacturer"),
    CARRIER("Carrier"),
    GOOGLE("Google"),
    AOSP("Android"),
    MISC("Third party"),
    UNKNOWN("Unknown");

    /**
     * Display text. Declaration order is the order values() returns.
     */
    public final String label;

    Source(String label) {
        this.label = label;
    }
}
