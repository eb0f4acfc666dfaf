/*
 * Runs one of several UI actions chosen by classId, casting the two captured values to the types
 * fixed for that branch. A mismatched classId and value pairing fails with ClassCastException only
 * when the action is invoked, not when it is built. The branches either call a captured callback
 * or model, or replace a Compose state value.
 */
package app.zalnedor.ui

import androidx.compose.runtime.MutableState
import app.zalnedor.catalog.Tier
import app.zalnedor.data.Change
import app.zalnedor.data.Journal
import app.zalnedor.device.Link

/* classId selects which action runs on the two captured values. */
class ActionLambda(val first: Any?, val classId: Int, val second: Any?) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> (second as Link).pkg.let { pkg -> (first as (String) -> Unit)(pkg) }
            1 -> {
                val state = first as MutableState<Boolean>
                // Turning the flag off also sets the paired text to "", so it is empty the next
                // time the flag turns on.
                state.value = state.value.not()
                if (!state.value) (second as MutableState<String>).value = ""
            }
            2 -> {
                val state = second as MutableState<Set<Tier>>
                val tier = first as Tier
                // This toggles the tier's membership: with {A}, tier A gives {} and tier B gives
                // {A, B}. A new set is assigned each time rather than edited in place.
                state.value = if (state.value.contains(tier)) state.value.minus(tier) else state.value.plus(tier)
            }
            // The callback runs before the state is cleared, so it still sees the old value.
            3 -> {
                (first as () -> Unit)()
                (second as MutableState<Any?>).value = null
            }
            // Ids from the changes collapse into one set, and an empty list gives an empty set.
            4 -> (second as MutableState<Set<Long>>).value = (first as List<Change>).map(Change::id).toSet()
            5 -> {
                val model = first as MainViewModel
                // Locking the journal stops the clear and the save from interleaving with other
                // code that synchronizes on the same journal.
                val journal: Journal = model.graph.journal
                // Clear all recorded changes and persist the empty journal
                synchronized(journal) {
                    journal._changes.value = emptyList()
                    journal.save()
                }
                (second as MutableState<Boolean>).value = false
            }
            6 -> {
                val model = first as MainViewModel
                val rev = second as List<PlanItem>
                model.runPlan(rev)
            }
            else -> (second as MutableState<Tab>).value = first as Tab
        }
    }
}
