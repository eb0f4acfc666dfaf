package app.zalnedor.catalog

/**
 * A setting tweak: writes [privateValue] into [namespace]/[key].
 */
data class Tweak(
    val id: String,
    val title: String,
    val summary: String,
    val tradeoff: String?,
    val namespace: String,
    val key: String,
    val privateValue: String,
    val recommended: Boolean = true,
)
