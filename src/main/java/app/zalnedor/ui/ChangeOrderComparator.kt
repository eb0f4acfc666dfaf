package app.zalnedor.ui

import app.zalnedor.data.Change

// Orders changes by their position in the journal; changes missing from it go last.
class ChangeOrderComparator(private val order: Map<Long, Int>) : Comparator<Change> {
    /**
     * Two missing changes compare equal, and compareValues avoids overflow from subtracting
     * MAX_VALUE.
     */
    override fun compare(a: Change, b: Change) =
        compareValues(order[a.id] ?: Int.MAX_VALUE, order[b.id] ?: Int.MAX_VALUE)
}
