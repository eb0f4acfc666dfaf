package app.zalnedor.ui

import app.zalnedor.catalog.Catalog
import app.zalnedor.device.InstalledApp
import app.zalnedor.device.LinkIndex

// Build the linkage index from the installed apps, shared libraries and catalog.
fun MainViewModel.buildLinkIndex(apps: List<InstalledApp>, catalog: Catalog): LinkIndex {
    // Packages missing from the catalog get a null label rather than failing.
    val lab = { pkg: String -> catalog.entries[pkg]?.label }
    return LinkIndex(apps, libraries, lab, systemUse)
}
