/*
 * Carries no fields, so every StartAt equals every other and toString always prints the same fixed
 * text.
 */
package app.zalnedor.ui;

/** Where a Zalnedor launch should land. */
public final class StartAt {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof StartAt;
    }

    @Override
    public final int hashCode() {
        // A constant 1237 * 31 = 38347, consistent with equals treating all instances alike.
        return Boolean.hashCode(false) * 31;
    }

    @Override
    public final String toString() {
        return "StartAt(tab=null, review=false, sheet=null)";
    }
}
