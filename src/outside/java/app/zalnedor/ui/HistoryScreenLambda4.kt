/*
 * Rebuilds a screen composable with the captured model, modifier and changed flags, passing the
 * flags with bit 1 set through updateChangedFlags; the flags argument of invoke is not read.
 */
package app.zalnedor.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// kind 0 restarts HistoryScreen, any other kind restarts PrivacyScreen
class HistoryScreenLambda4(
    private val model: MainViewModel,
    private val modifier: Modifier,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        when (kind) {
            0 -> HistoryScreen(model, modifier, composer, AnchoredGroupPath.updateChangedFlags(changed or 1))
            else -> PrivacyScreen(model, modifier, composer, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
    }
}
