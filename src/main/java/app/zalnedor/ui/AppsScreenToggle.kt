/*
 * Turns a checkbox's new checked value into a state write. The integer kind decides how row and
 * selected are cast: 0 edits a package set, 1 a change set, 2 a plan map, and any other kind sets
 * a tweak on the view model.
 */
package app.zalnedor.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

import app.zalnedor.catalog.Tweak
import app.zalnedor.data.Change

/** Checked-change handler shared by the app, history, plan and tweak lists; [kind] picks which one. */
internal class AppsScreenToggle(
    private val row: Any,
    private val kind: Int,
    private val selected: Any,
) : (Boolean) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(on: Boolean) {
        when (kind) {
            0 -> {
                val pkg = (row as AppRow).app.pkg
                val state = selected as MutableState<Set<String>>
                state.value = if (on) state.value + pkg else state.value - pkg
            }
            // This case ignores on and hands the set and the change to toggle.
            1 -> toggle(selected as MutableState<Set<Long>>, row as Change)
            2 -> {
                (row as SnapshotStateMap<String, Boolean>)[(selected as PlanItem).key] = on
            }
            else -> (row as MainViewModel).setTweak(selected as Tweak, on)
        }
    }
}

/** Adds the id of [change] to the selection in [state], or takes it out when it is there. */
internal fun toggle(state: MutableState<Set<Long>>, change: Change) {
    state.value = if (change.id in state.value) state.value - change.id else state.value + change.id
}
