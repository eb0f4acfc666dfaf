package app.zalnedor.catalog

/** How safe a catalog package is to remove, with its label; parse and parseSource extend its companion. */
enum class Tier(val label: String) {
    RECOMMENDED("Recommended"),
    ADVANCED("Advanced"),
    EXPERT("Expert"),
    UNSAFE("Unsafe"),
    UNKNOWN("Unknown");

    companion object
}
