/*
 * Pairs an installed package with its optional catalog entry. Each derived property falls back to
 * UNKNOWN or an empty set when there is no entry, and stuck combines a catalog finding with the
 * live device state.
 */
package app.zalnedor.ui

import app.zalnedor.catalog.CatalogEntry
import app.zalnedor.catalog.Finding
import app.zalnedor.catalog.Source
import app.zalnedor.catalog.Tier
import app.zalnedor.device.AppState
import app.zalnedor.device.InstalledApp

/** One package on the phone, joined with our (possibly absent) opinion of it. */
data class AppRow(val app: InstalledApp, val entry: CatalogEntry?) {
    val tier: Tier get() = entry?.tier ?: Tier.UNKNOWN
    val findings: Set<Finding> get() = entry?.findings ?: emptySet()
    val source: Source get() = entry?.source ?: Source.UNKNOWN

    /** Marked LOCKED in the catalog and currently disabled on the phone. */
    val stuck: Boolean
        get() = Finding.LOCKED in findings && app.state == AppState.DISABLED
}
