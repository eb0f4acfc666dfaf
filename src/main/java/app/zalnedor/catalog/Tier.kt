package app.zalnedor.catalog

/** How safe a catalog package is to remove; parse and parseSource extend its companion. */
enum class Tier {
    RECOMMENDED,
    ADVANCED,
    EXPERT,
    UNSAFE,
    UNKNOWN;

    companion object
}
