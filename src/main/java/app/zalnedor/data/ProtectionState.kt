package app.zalnedor.data

/**
 * What the app believes it has enabled:
 *   [mic] = component name → flag;
 *   [net] = packages under network protection.
 */
data class ProtectionState(
    val mic: Map<String, Boolean> = emptyMap(),
    val net: Set<String> = emptySet(),
)
