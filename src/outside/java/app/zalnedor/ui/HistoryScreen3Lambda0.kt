/*
 * Fills a LazyListIntervalContent in the order that groups iterates, which for a LinkedHashMap is
 * insertion order. Each day adds one keyed header item and then one item per entry in that day's
 * list. Every row gets the same selection state, view model, canAct and context through
 * HistoryScreen3Items4.
 */
package app.zalnedor.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.`Recomposer$effectJob$1$1$1$1`
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Builds the history list: an optional hint item while nothing is selected,
 * then for each day a header followed by that day's change rows.
 */
class HistoryScreen3Lambda0(
    val chosen: ArrayList<*>,
    val groups: LinkedHashMap<*, *>,
    val selected: MutableState<*>,
    val viewModel: MainViewModel,
    val canAct: Boolean,
    val context: Context
) : Function1<Any, Unit> {
  override operator fun invoke(p1: Any) {
    val content = p1 as LazyListIntervalContent
    // The hint needs both an empty selection and more than one chosen entry, so a single entry
    // leaves it out.
    if((selected.value as Set<*>).isEmpty() && chosen.size > 1) {
      LazyListIntervalContent.`item$default`(content, null, ComposableSingletonsHistoryScreenKt.lambda_6, 3)
    }
    for(entry in groups.entries) {
      val day = entry.key as String
      val items = entry.value as List<*>
      // Map keys are distinct, so each header key, such as "day:X" for day X, is distinct too.
      val key = "day:" + day
      val header = MainScreen8(items, day, selected, 1)
      LazyListIntervalContent.`item$default`(content, key, ComposableLambdaImpl(707943683, true, header), 2)

      val keyOf = AppsScreenLambda8(3)
      val count = items.size
      val itemKey = `Recomposer$effectJob$1$1$1$1`(keyOf, 14, items)
      val itemContentType = AppsScreen2Items3(1, items)
      val row = HistoryScreen3Items4(items, selected, viewModel, canAct, context)
      content.items(count, itemKey, itemContentType, ComposableLambdaImpl(-632812321, true, row))
    }
  }
}
