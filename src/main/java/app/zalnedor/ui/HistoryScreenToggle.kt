package app.zalnedor.ui

import androidx.compose.runtime.MutableState

import app.zalnedor.data.Change

// kind 0 always toggles; any other kind toggles only while a selection is active
class HistoryScreenToggle(
    private val change: Change,
    private val selected: MutableState<Set<Long>>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            toggle(selected, change)
        } else if (selected.value.isNotEmpty()) {
            toggle(selected, change)
        }
    }
}
