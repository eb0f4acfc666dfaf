/*
 * Marks the model busy while each plan item runs on the engine, publishes a progress count after
 * every item, then clears busy and refreshes apps and privacy.
 */
package app.zalnedor.ui

/** Runs a plan's actions sequentially with visible progress, then re-scans. */
internal suspend fun MainViewModel.runPlanItems(items: List<PlanItem>) {
    _busy.value = true
    var done = 0
    val failures = mutableListOf<String>()
    _progress.value = Progress(done, items.size, failures, false)
    for (item in items) {
        // A failed outcome only records its message, so later items still run.
        for (outcome in item.run(graph.engine)) if (!outcome.ok) failures += outcome.message
        done++
        _progress.value = Progress(done, items.size, failures.toList(), false)
    }
    _progress.value = _progress.value?.copy(finished = true)
    _busy.value = false
    refreshApps()
    refreshPrivacy()
}
