package app.zalnedor.ui

import app.zalnedor.catalog.Catalog
import app.zalnedor.device.InstalledApp
import app.zalnedor.device.LinkIndex

// Build the linkage index from the installed apps, shared libraries and catalog.
fun MainViewModel.buildLinkIndex(apps: List<InstalledApp>, catalog: Catalog): LinkIndex {
    // Packages missing from the catalog get a null label rather than failing.
    val lab = { pkg: String -> catalog.entries[pkg]?.label }
    // An entry's dependencies are what it needs; its neededBy are the packages that need it.
    val community = catalog.entries.values.flatMap { e -> e.dependencies.map { e.pkg to it } + e.neededBy.map { it to e.pkg } }
    return LinkIndex(apps, libraries, lab, systemUse, community)
}
