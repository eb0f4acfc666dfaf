/*
 * Waits for the catalog, reloads apps and libraries off the main thread, stores them, publishes
 * the filtered rows, then rebuilds links.
 */
package app.zalnedor.ui

import app.zalnedor.catalog.Finding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainViewModel.refreshApps() {
    val catalog = graph.catalog.await()
    val (infos, libs) = withContext(Dispatchers.IO) { loadAppsAndLibraries() }
    everything = infos.associateBy { it.pkg }
    libraries = libs
    // Only system apps and apps flagged as adware are listed.
    _apps.value =
        infos.map { AppRow(it, catalog.entries[it.pkg]) }
            .filter { it.app.isSystem || Finding.ADWARE in it.findings }
    // Runs after everything and libraries are replaced, so links use fresh data.
    rebuildLinks()
}
