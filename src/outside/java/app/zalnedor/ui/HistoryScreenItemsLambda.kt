/*
 * Fills the history lazy list: an optional leading item, then a header and item rows for each day
 * in `groups`.
 */
package app.zalnedor.ui

import android.content.Context

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.`RootMeasurePolicy$measure$4`

import app.zalnedor.data.Change

class HistoryScreenItemsLambda(
    private val items: List<Change>,
    private val groups: Map<String, List<Change>>,
    private val selected: MutableState<Set<String>>,
    private val model: MainViewModel,
    private val canAct: Boolean,
    private val context: Context,
) : (LazyListIntervalContent) -> Unit {
    override fun invoke(content: LazyListIntervalContent) {
        // The leading item appears only with no selection and more than one change in `items`.
        if (selected.value.isEmpty() && items.size > 1) {
            LazyListIntervalContent.`item$default`(content, null, ComposableSingletons_HistoryScreenKt.lambda_6, 3)
        }
        // One header per day, followed by that day's changes
        for ((key, value) in groups) {
            // A day keyed "mon" gets the header key "day:mon".
            val dayKey = "day:$key"
            val header = HomeScreenKt_ReviewDay(value, key, selected, 1)
            LazyListIntervalContent.`item$default`(content, dayKey, ComposableLambdaImpl(707943683, true, header), 2)
            val keySelector = AppsScreenKeySelector(3)
            val size = value.size
            val itemKey = AppsScreenItemKey(keySelector, value, 1)
            val contentType = `RootMeasurePolicy$measure$4`(7, value)
            val itemContent = HistoryScreenItemLambda(value, selected, model, canAct, context)
            // Each day registers value.size rows rendered by HistoryScreenItemLambda over that
            // day's list alone, so each row's index counts from zero within its day.
            content.items(size, itemKey, contentType, ComposableLambdaImpl(-632812321, true, itemContent))
        }
    }
}
