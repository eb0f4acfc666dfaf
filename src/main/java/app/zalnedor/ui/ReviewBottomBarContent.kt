/*
 * Fills the review screen's bottom bar according to the progress state. Before any run it offers
 * an apply button for the chosen items. During a run it shows a count and a progress bar. Once
 * finished it shows a done button that calls vm.reset with onClose. Each click lambda is
 * remembered, so it is rebuilt only when its keys change.
 */
package app.zalnedor.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ReviewBottomBarContent(
    chosen: List<PlanItem>,
    vm: MainViewModel,
    onClose: () -> Unit,
    progress: State<Progress?>,
) {
    Box(Modifier.fillMaxWidth().imePadding().padding(16.dp), contentAlignment = Alignment.TopStart) {
        val p = progress.value
        when {
            p == null -> {
                val hasChosen = chosen.isNotEmpty()
                val apply = remember(vm, chosen) { { vm.applyChanges(chosen); Unit } }
                // The button is disabled while nothing is chosen, so this button never passes an
                // empty list to applyChanges.
                Button(onClick = apply, modifier = Modifier.fillMaxWidth(), enabled = hasChosen) {
                    Text("Apply ${chosen.size} changes")
                }
            }
            !p.finished -> {
                Column {
                    Text("Applying ${p.done} of ${p.total}…")
                    Spacer(Modifier.height(8.dp))
                    // Fraction of the plan applied so far.
                    val prog = remember(p) { { p.done.toFloat() / p.total.coerceAtLeast(1) } }
                    // Dividing by at least 1 keeps a zero total at 0f instead of NaN, and 3 of 12
                    // gives 0.25.
                    LinearProgressIndicator(progress = prog, modifier = Modifier.fillMaxWidth())
                }
            }
            else -> {
                val done = remember(vm, onClose) { { vm.reset(onClose) } }
                Button(onClick = done, modifier = Modifier.fillMaxWidth()) { DoneButtonContent(this) }
            }
        }
    }
}
