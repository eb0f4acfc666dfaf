package app.zalnedor.ui

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.zalnedor.catalog.Tweak

/**
 * The [Tweak] row's trailing switch, drawn from the per-row [on] and disabled while [busyState] is set.
 */
class TweakSwitchContent(
    private val on: Boolean,
    private val viewModel: MainViewModel,
    private val tweak: Tweak,
    private val busyState: State<Boolean>
) {
    @Composable
    operator fun invoke() {
        Switch(
            checked = on,
            onCheckedChange = { newOn: Boolean ->
                viewModel.setTweak(tweak, newOn)
            },
            enabled = !busyState.value
        )
    }
}
