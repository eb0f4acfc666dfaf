/*
 * The switch state comes from the captured on flag, and a change passes the requested value
 * straight to setTweak.
 */
package app.zalnedor.ui

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.zalnedor.catalog.Tweak

/** The tweak row's trailing [Switch]. */
class TweakSwitch(
    private val on: Boolean,
    private val viewModel: MainViewModel,
    private val tweak: Tweak,
    private val busy: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Disabled while busy is true, and re-renders when busy changes.
        Switch(checked = on, onCheckedChange = {
            viewModel.setTweak(tweak, it) },
            enabled = !busy.value)
    }
}
