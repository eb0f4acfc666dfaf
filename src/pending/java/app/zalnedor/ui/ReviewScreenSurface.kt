package app.zalnedor.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import app.zalnedor.data.Change

/**
 * Raised surface around the review content; all state and callbacks pass straight through.
 */
@Composable
private fun ReviewScreen(
    chosen: ArrayList<Change>,
    vm: MainViewModel,
    onClose: () -> Unit,
    progress: State<Progress?>,
) {
    Surface(
        tonalElevation = 3.dp,
    ) {
        ReviewScreenContent(chosen, vm, onClose, progress)
    }
}
