/*
 * Applies one bulk action through model.act with confirmation to a fixed list of rows, then
 * empties the selection state. The classId picks the action: 0 restores, 1 disables and any other
 * value removes.
 */
package app.zalnedor.ui

import androidx.compose.runtime.MutableState

internal class AppsScreenBulkActionLambda(
    private val model: MainViewModel,
    private val list: List<AppRow>,
    private val selected: MutableState<Set<String>>,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> model.act(confirm = true) { restore(list) }
                .also { selected.value = emptySet() }

            1 -> model.act(confirm = true) { disable(list) }
                .also { selected.value = emptySet() }

            else -> model.act(confirm = true) { remove(list) }
                .also { selected.value = emptySet() }
        }
    }
}
