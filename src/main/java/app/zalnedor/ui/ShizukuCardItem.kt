/*
 * Renders the Shizuku card in a lazy list item, reading the current state and passing it with the
 * view model.
 */
package app.zalnedor.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.zalnedor.shell.ShizukuState

@Composable
internal fun LazyItemScope.ShizukuCardItem(vm: MainViewModel, shizuku: State<ShizukuState>) {
    ShizukuCard(shizuku.value, vm)
}
