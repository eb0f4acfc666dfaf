package app.zalnedor.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.zalnedor.data.Change

class AppsScreenListContent(
    private val summary: MutableState<*>,
    private val showNotice: MutableState<Boolean>,
    private val notice: MutableState<*>,
    private val filter: MutableState<*>,
    private val filterOptions: MutableState<*>,
    private val sheetTarget: MutableState<*>,
    private val selection: MutableState<*>,
    private val vm: MainViewModel,
    private val apps: List<Change>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Rows are added in a fixed order: summary, optional notice, filter, then either the empty
        // placeholder or the apps.
        scope.item { AppsSummaryItem(vm, summary) }
        if (showNotice.value) {
            scope.item { NoticeItem(notice) }
        }
        scope.item { AppsFilterItem(filter, filterOptions) }
        if (apps.isEmpty()) {
            scope.item { AppsEmptyItem() }
        }
        // Lazy list keys must be unique. Changes made in the same millisecond share a time, so each
        // change's id is the key.
        scope.items(apps, key = { it.id }) { app -> AppItem(app, sheetTarget, selection) }
    }
}
