/*
 * Reads every installed app and the shared libraries that other packages use, returning both
 * together for refreshApps, which calls this on the IO dispatcher.
 */
package app.zalnedor.ui

import app.zalnedor.device.InstalledApp
import app.zalnedor.device.LibraryUse

fun MainViewModel.loadAppsAndLibraries(): Pair<List<InstalledApp>, List<LibraryUse>> {
    val infos = graph.apps.all()
    val libs: List<LibraryUse> =
        try {
            // Each library keeps only users other than its owner, without duplicates, and is
            // dropped if no users remain.
            graph.apps.pm.getSharedLibraries(0).mapNotNull { lib ->
                // Libraries declared by the platform itself are skipped.
                val owner = lib.declaringPackage?.packageName
                    ?.takeIf { it != "android" } ?: return@mapNotNull null
                LibraryUse(
                    lib.name,
                    owner,
                    lib.dependentPackages.map { it.packageName }.filter { it != owner }.distinct(),
                )
            }.filter { it.users.isNotEmpty() }
        } catch (e: Throwable) {
            // Any failure reading libraries yields an empty list, so the app list is still
            // returned.
            emptyList()
        }
    return infos to libs
}
