package app.zalnedor.data

/**
 * One logged action — an audit entry that can be marked as undone.
 */
data class Change(
    val id: Long,
    val time: Long,
    val kind: ChangeKind,
    val target: String,        // what the change applies to
    val title: String,         // human-readable summary
    val before: String?,       // state before the change
    val after: String?,        // what was applied
    val ok: Boolean,
    val error: String?,
    val undone: Boolean,       // an Undo succeeded for this change
) {
    /**
     * Returns a new entry with only undone set, so id, time, before, after, ok and error stay as
     * logged.
     */
    fun asUndone() = copy(undone = true)
}
