/*
 * Handles a tap on an app row. With nothing selected, it replaces the trail with just that app's
 * package. Otherwise it flips the app's membership in the selection.
 */
package app.zalnedor.ui

import androidx.compose.runtime.MutableState

internal class AppRowClick(
    private val row: AppRow,
    private val selected: MutableState<Set<String>>,
    private val trail: MutableState<List<String>>,
) : () -> Unit {
    override fun invoke() {
        val app = row.app
        if (selected.value.isEmpty()) {
            trail.value = listOf(app.pkg)
        } else
            selected.value = selected.value.let { if (app.pkg in it) it - app.pkg else it + app.pkg }
    }
}
