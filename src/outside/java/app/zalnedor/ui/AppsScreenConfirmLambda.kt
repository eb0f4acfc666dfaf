/*
 * Disables or removes one row through guarded, with the busy flag and a progress label, then
 * empties a list-typed selection state. classId 0 disables and any other value removes.
 */
package app.zalnedor.ui

import androidx.compose.runtime.MutableState

internal class AppsScreenConfirmLambda(
    private val row: AppRow,
    private val model: MainViewModel,
    private val busy: MutableState<Boolean>,
    private val selected: MutableState<List<AppRow>>,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            // The selection is cleared after guarded returns, outside the block it runs.
            0 -> guarded(model, busy, listOf(row), "Disabling")  {
                    model.act(confirm = true) {
                        disable(
                            listOf(row)
                        )
                    }
                }.also { selected.value = emptyList() }

            else -> guarded(model, busy, listOf(row), "Removing")  {
                    model.act(
                        confirm = true
                    ) { remove(listOf(row)) }
                }.also { selected.value = emptyList() }
        }
    }
}
