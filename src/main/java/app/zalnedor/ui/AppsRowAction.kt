/*
 * Runs a row's click or long-press, with kind choosing the casts. Kind 0 adds the app's package to
 * a selection, 1 undoes a single change through the view model, 2 flips a plan entry, and any
 * other kind passes the app to a callback.
 */
package app.zalnedor.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

import app.zalnedor.data.Change
import app.zalnedor.device.InstalledApp

/** Click handler shared by several lists; [kind] picks which one. */
internal class AppsRowAction(
    private val row: Any,
    private val kind: Int,
    private val selected: Any,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                // Long-press only ever adds the app to the selection.
                val state = selected as MutableState<Set<String>>
                state.value = state.value + (row as AppRow).app.pkg
            }
            1 -> (row as MainViewModel).undo(listOf(selected as Change))
            2 -> {
                val key = (selected as PlanItem).key
                val map = row as SnapshotStateMap<String, Boolean>
                // A missing key counts as unchecked, so the first click stores true.
                map[key] = map[key] != true
            }
            else -> (row as (InstalledApp) -> Unit)(selected as InstalledApp)
        }
    }
}
