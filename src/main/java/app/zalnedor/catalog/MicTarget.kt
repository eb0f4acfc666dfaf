package app.zalnedor.catalog

/** A microphone kill-switch target. */
data class MicTarget(
    val pkg: String,
    val why: String,
    val tradeoff: String,
    val recommended: Boolean,
)
