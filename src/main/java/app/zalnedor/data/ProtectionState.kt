package app.zalnedor.data

/**
 * What the app believes it has enabled:
 *   [mic] = package → the microphone mode it had before blocking (undo restores it);
 *   [net] = packages under network protection.
 */
data class ProtectionState(
    val mic: Map<String, String> = emptyMap(),
    val net: Set<String> = emptySet(),
)
