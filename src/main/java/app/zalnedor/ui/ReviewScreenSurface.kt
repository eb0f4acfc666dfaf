/*
 * Wraps the bottom bar content in a Surface with 3 dp tonal elevation and passes every argument
 * through unchanged.
 */
package app.zalnedor.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp

@Composable
internal fun ReviewBottomBar(
    chosen: List<PlanItem>,
    vm: MainViewModel,
    onClose: () -> Unit,
    progress: State<Progress?>,
) {
    Surface(
        tonalElevation = 3.dp,
    ) {
        ReviewBottomBarContent(chosen, vm, onClose, progress)
    }
}
