package app.zalnedor.catalog

/**
 * One catalog package with its tier, source, description and the packages it relates to.
 */
data class CatalogEntry(
    val pkg: String,
    val tier: Tier,
    val source: Source,
    val description: String,
    val dependencies: List<String>,
    val neededBy: List<String>,
    val findings: Set<Finding>,
    val note: String?,
    /** Display name; the package name stands in when the catalog gives none. */
    val label: String,
)
