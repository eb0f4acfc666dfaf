/*
 * Runs a model action on one row, passed as a one-element list: classId 0 disables it and any
 * other value removes it.
 */
package app.zalnedor.ui

internal class AppsScreenActionLambda(
    private val model: MainViewModel,
    private val row: AppRow,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> model.act(confirm = true) {
                    disable(listOf(row))
                }

            else -> model.act(true) { remove(listOf(row)) }
        }
    }
}
