/*
 * Shows the change history as a day-grouped lazy list or, when the busy list is empty, a centered
 * hint. Each recomposition reads busy.value and groups its changes by day label. It then passes
 * the groups with the selection, chosen, vm, ready and context to HistoryScreenListContent, which
 * fills the LazyColumn. The caller's padding becomes list content padding or box padding.
 */
package app.zalnedor.ui

import android.content.Context
import android.text.format.DateUtils
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.zalnedor.data.Change

private class AppsScreenEmptyOrListContent(
    private val selected: MutableState<Set<Any>>,
    private val chosen: ArrayList<Change>,
    private val vm: MainViewModel,
    private val ready: Boolean,
    private val context: Context,
    private val busy: State<List<Change>>
) {
    @Composable
    fun Content(values: PaddingValues) {
        if (busy.value.isNotEmpty()) {
            // Changes on the same local day share one key; groupBy keeps keys and items in list
            // order.
            val groups = busy.value.groupBy {
                DateUtils.formatDateTime(
                    context, it.time,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY
                )
            }
            // remember compares keys with equals, so a regrouped map with the same contents reuses
            // the cached list content.
            val content = remember(selected, chosen, groups, vm, ready, context) {
                HistoryScreenListContent(chosen, groups, selected, vm, ready, context)
            }
            LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = values, content = content)
        } else {
            // The caller's padding comes first, then 24dp more around the centered text.
            Box(modifier = Modifier.fillMaxSize().padding(values).padding(24.dp), contentAlignment = Alignment.Center) { Text("Changes you make show up here, each with a way to undo it.", style = MaterialTheme.typography.bodyLarge) }
        }
    }
}
