/*
 * Maps an item to a key chosen by classId, casting the untyped argument to the type that branch
 * expects, so a mismatched classId throws ClassCastException.
 */
package app.zalnedor.ui

import app.zalnedor.catalog.MicTarget
import app.zalnedor.catalog.Tweak
import app.zalnedor.data.Change
import app.zalnedor.device.InstalledApp

internal class AppsScreenKeyLambda(private val classId: Int) : (Any?) -> Any {
    override fun invoke(o: Any?): Any = when (classId) {
        0 -> (o as AppRow).app.state.ordinal
        1 -> (o as AppRow).app.label.lowercase()
        2 -> (o as AppRow).app.pkg
        3 -> (o as Change).id
        4 -> (o as PlanItem).key
        5 -> (o as AppRow).source.ordinal
        6 -> (o as AppRow).app.label.lowercase()
        // Every Boolean maps to Unit, so all such items share one key.
        7 -> {
            o as Boolean
            Unit
        }
        8 -> (o as InstalledApp).pkg
        9 -> (o as Tweak).id
        10 -> "mic:" + (o as MicTarget).pkg
        else -> "net:" + (o as String)
    }
}
