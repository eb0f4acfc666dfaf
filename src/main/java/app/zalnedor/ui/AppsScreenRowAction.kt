/*
 * Builds no-argument click callbacks that capture a row, change or plan item and, when invoked,
 * update Compose state or forward to the view model or a caller-supplied handler.
 */
package app.zalnedor.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.zalnedor.data.Change
import app.zalnedor.device.InstalledApp

/**
 * Adding a package that is already selected leaves the set unchanged.
 */
internal fun selectRow(row: AppRow, selected: MutableState<Set<String>>): () -> Unit = {
    selected.value = selected.value + row.app.pkg
}

internal fun undoChange(vm: MainViewModel, change: Change): () -> Unit = { vm.undo(change) }

/**
 * A missing key counts as not true, so the first flip stores true and later flips alternate.
 */
internal fun planFlip(map: SnapshotStateMap<String, Boolean>, item: PlanItem): () -> Unit = {
    map[item.key] = map[item.key] != true
}

internal fun openApp(onOpen: (InstalledApp) -> Unit, app: InstalledApp): () -> Unit = { onOpen(app) }
