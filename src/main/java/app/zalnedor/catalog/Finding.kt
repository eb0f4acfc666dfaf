package app.zalnedor.catalog

/** What the catalog found about a package. */
enum class Finding {
    ADWARE,
    PHONES_HOME,
    LOCKED,
}
