package app.zalnedor.ui

import androidx.compose.runtime.MutableState

/** While a selection is active a tap toggles the row; otherwise it opens the app's detail trail. */
internal fun rowTap(
    row: AppRow,
    selected: MutableState<Set<String>>,
    trail: MutableState<List<String>>,
): () -> Unit = {
    if (selected.value.isNotEmpty()) {
        // Removing the last selected package ends selection mode, so the next tap opens the app.
        val pkg = row.app.pkg
        selected.value = if (pkg in selected.value) selected.value - pkg else selected.value + pkg
    } else {
        // Replaces any existing trail instead of appending to it.
        trail.value = listOf(row.app.pkg)
    }
}
