/*
 * Draws one row of the microphone list, casting the item at the given index to a MicTarget and
 * reading its blocked flag from the shared privacy state. MicTargetContent fills the supporting
 * slot (mode 0) and the leading slot (mode 1), and PrivacyToggleContent draws the trailing switch
 * in its mic-target branch (classId 0).
 */
package app.zalnedor.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.zalnedor.catalog.MicTarget

/** Row of the mic list: one target app with its block switch. */
class MicItemContent(
    private val items: ArrayList<*>,
    private val p: MutableState<PrivacyState>,
    private val vm: MainViewModel,
    private val context: Context,
    private val askNotify: ManagedActivityResultLauncher<String, Boolean>,
    private val busy: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Throws ClassCastException if the list holds anything but MicTarget values; the toggle's
        // classId 0 branch casts the same object again.
        val t = items[index] as MicTarget
        // A package missing from the mic map gives null, and == true turns that into not blocked.
        val blocked = p.value.mic[t.pkg] == true
        ListItem(
            headlineContent = { Text(vm.labelOf(t.pkg)) },
            supportingContent = { MicTargetContent(t, 0)() },
            leadingContent = { MicTargetContent(t, 1)() },
            trailingContent = {
                PrivacyToggleContent(
                    blocked,
                    context,
                    askNotify,
                    vm,
                    t,
                    busy,
                    0,
                )()
            },
        )
    }
}
