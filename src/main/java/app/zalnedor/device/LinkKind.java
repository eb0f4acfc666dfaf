/*
 * Classifies a link into four kinds, each with a display label and a strong flag; only FEATURE is
 * not strong.
 */
package app.zalnedor.device;

public enum LinkKind {
    // Strong links.
    LIBRARY  (true,  "Code library"),
    PERMISSION(true, "Protected feature"),
    COMMUNITY(true,  "Community list"),

    // Weak link.
    FEATURE  (false, "Optional feature");

    public final boolean strong;
    public final String label;

    LinkKind(boolean strong, String label) {
        this.strong = strong;
        this.label = label;
    }
}
