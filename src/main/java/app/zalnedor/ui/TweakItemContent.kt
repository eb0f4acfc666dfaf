package app.zalnedor.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.zalnedor.catalog.Tweak

/** Row of the tweak list; tapping the row toggles the tweak. */
class TweakItemContent(
    private val items: List<*>,
    private val vm: MainViewModel,
    private val p: MutableState<PrivacyState>,
    private val busy: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val t = items[index] as Tweak
        // A tweak id missing from the map counts as off.
        val on = p.value.tweaks[t.id] == true
        // The click handler is keyed on the on state because TweakToggleAction captures it, so each flip
        // rebuilds it. The row is disabled while busy, like the switches.
        ListItem(
            modifier = Modifier.clickable(
                enabled = !busy.value,
                onClick = remember(vm, t, on) { TweakToggleAction(vm, t, on) },
            ),
            headlineContent = { TweakRowContent(t, 0)() },
            supportingContent = { TweakRowContent(t, 1)() },
            trailingContent = { TweakSwitch(on, vm, t, busy)() },
        )
    }
}
