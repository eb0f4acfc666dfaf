package app.zalnedor.device

/**
 * An edge of the app graph: a relation of kind [kind] from this app to [pkg].
 *
 * [via] names what the relation rests on.
 */
data class Link(
    val pkg: String,
    val kind: LinkKind,
    val via: Set<String>,
)
