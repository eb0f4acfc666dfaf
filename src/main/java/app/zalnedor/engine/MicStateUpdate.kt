/*
 * Returns a ProtectionState copy whose mic map has the key set when enabled, keeping any existing
 * value or else using the fallback, or removed when disabled.
 */
package app.zalnedor.engine

import app.zalnedor.data.ProtectionState

private class MicStateUpdate(
    private val enable: Boolean,
    private val key: String,
    private val fallback: String,
) : (ProtectionState) -> ProtectionState {
    override fun invoke(state: ProtectionState): ProtectionState {
        val mic = state.mic
        val next = if (enable) {
            val patched = mic[key] ?: fallback
            // The LinkedHashMap copy keeps the entry order, and a key already present keeps its
            // position and value.
            if (mic.isEmpty()) mapOf(key to patched) else
                LinkedHashMap<String, String>(mic).apply {
                    put(key, patched)
                }
        } else {
            mic - key
        }
        return state.copy(mic = next)
    }
}
