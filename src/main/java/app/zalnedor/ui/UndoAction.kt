/*
 * Undoes the given changes sequentially in journal order and returns each undo's outcome.
 */
package app.zalnedor.ui

import app.zalnedor.data.Change
import app.zalnedor.engine.Engine
import app.zalnedor.engine.Outcome

class UndoAction(private val model: MainViewModel, private val changes: List<Change>) : suspend (Engine) -> List<Outcome> {
    override suspend fun invoke(engine: Engine): List<Outcome> {
        // Ids map to journal positions; changes missing from the journal sort last.
        val order = model.journal.value.withIndex().associate { (i, c) -> c.id to i }
        return changes.sortedWith(ChangeOrderComparator(order)).map { engine.undo(it) }
    }
}
