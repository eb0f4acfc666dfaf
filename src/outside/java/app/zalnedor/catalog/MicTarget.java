/*
 * Describes one package the app can offer to disable, with its reason, a trade-off and whether it
 * is preselected; instances are immutable and compare by value over all four fields.
 */
package app.zalnedor.catalog;

/**
 * One app Zalnedor can disable.
 */
public final class MicTarget {

    /** The package to disable. */
    public final String pkg;

    /** What it is and why it's worth disabling. */
    public final String why;

    /** The honest trade-off, if any. */
    public final String tradeoff;

    /** Checked by default. {@code false} = informational, user opts in themselves. */
    public final boolean recommended;

    public MicTarget(String pkg, String why, String tradeoff, boolean recommended) {
        this.pkg = pkg;
        this.why = why;
        this.tradeoff = tradeoff;
        this.recommended = recommended;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MicTarget)) {
            return false;
        }
        MicTarget other = (MicTarget) o;
        // All three strings must be non-null, because equals and hashCode call methods on them
        // directly.
        return pkg.equals(other.pkg) && why.equals(other.why) && tradeoff.equals(other.tradeoff)
                && recommended == other.recommended;
    }

    @Override
    public final int hashCode() {
        // Folds the four field hashes with multiplier 31, as ((pkg*31 + why)*31 + tradeoff)*31 +
        // flag, where the flag hash is 1231 for true and 1237 for false.
        int result = pkg.hashCode();
        result = result * 31 + why.hashCode();
        result = result * 31 + tradeoff.hashCode();
        return result * 31 + Boolean.hashCode(recommended);
    }

    @Override
    public final String toString() {
        return "MicTarget(pkg=" + pkg + ", why=" + why + ", tradeoff=" + tradeoff + ", recommended=" + recommended + ")";
    }
}
