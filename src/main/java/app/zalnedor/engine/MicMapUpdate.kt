/*
 * Returns a copy of a ProtectionState with one package's mic entry added or removed, building a
 * new map instead of changing the previous one.
 */
package app.zalnedor.engine

import app.zalnedor.data.ProtectionState

import java.util.Collections

/**
 * Adds [pkg] to the mic map (keeping any existing entry, else [fallback])
 * when [block] is set, or removes it otherwise.
 */
class MicMapUpdate(
    private val block: Boolean,
    private val pkg: String,
    private val fallback: String
) : (ProtectionState) -> ProtectionState {
    override fun invoke(prev: ProtectionState): ProtectionState {
        if (block) {
            // An existing value is kept, so blocking a package already in the map leaves its value
            // unchanged.
            val existing = prev.mic[pkg] ?: fallback
            val next = if (prev.mic.isEmpty()) {
                Collections.singletonMap(pkg, existing)
            } else {
                LinkedHashMap(prev.mic).apply { put(pkg, existing) }
            }
            return prev.copy(mic = next)
        }
        // Removal works on a copy, so prev.mic stays as it was.
        val trimmed = prev.mic.toMutableMap().apply { remove(pkg) }
        val next =
            when (trimmed.size) {
                0 -> emptyMap()
                1 -> {
                    val e = trimmed.entries.first()
                    Collections.singletonMap(e.key, e.value)
                }
                else -> trimmed
            }
        return prev.copy(mic = next)
    }
}
