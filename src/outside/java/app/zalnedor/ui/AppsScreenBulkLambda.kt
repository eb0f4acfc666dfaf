/*
 * Runs a bulk action on a captured row list and clears the selection afterwards. classId 0 removes
 * and 1 disables, each wrapped in guarded with the busy flag and a progress label. Any other value
 * undoes the list with confirm and reboot, then clears busy itself.
 */
package app.zalnedor.ui

import androidx.compose.runtime.MutableState

internal class AppsScreenBulkLambda(
    private val list: List<AppRow>,
    private val model: MainViewModel,
    private val selected: MutableState<Set<String>>,
    private val busy: MutableState<Boolean>,
    private val classId: Int,
) : () -> Unit {
    /**
     * Without a classId the instance takes the undo branch, id 2.
     */
    constructor(
        model: MainViewModel,
        list: List<AppRow>,
        selected: MutableState<Set<String>>,
        busy: MutableState<Boolean>
    ) : this(list, model, selected, busy, 2)

    override fun invoke() {
        when (classId) {
            0 -> guarded(model, busy, list, "Removing") {
                    model.act(confirm = true) { remove(list) }
                    selected.value = emptySet()
                }

            1 -> guarded(model, busy, list, "Disabling")  {
                    model.act(confirm = true) {
                        disable(list)
                    }
                    selected.value = emptySet()
                }

            else -> model.act(confirm = true, reboot = true) { undo(model, list) }
                .also { selected.value = emptySet() }
                .also { busy.value = false }
        }
    }
}
