package app.zalnedor.ui

import app.zalnedor.device.SystemUseReader

/** Reads the system-use signal for all apps at once (see [SystemUseReader]).
 * When nothing is read, the current state is left unchanged. */
internal suspend fun MainViewModel.loadSystemUse() {
    systemUse = SystemUseReader(graph.bridge).read() ?: return
    // Set only after a non-null read, so a failed read changes nothing.
    _systemUseKnown.value = true
    // Rebuild the links now that the system-use signal is known.
    rebuildLinks()
}
