package app.zalnedor.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Row of the network list: one app with its block switch. */
class NetItemContent(
    private val items: List<*>,
    private val p: MutableState<PrivacyState>,
    private val vm: MainViewModel,
    private val apps: MutableState<String?>,
    private val context: Context,
    private val askNotify: ManagedActivityResultLauncher<String, Boolean>,
    private val busy: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Throws ClassCastException if the list holds anything but package names.
        val pkg = items[index] as String
        // A package missing from the map gives null, and == true turns that into not blocked.
        val blocked = p.value.net[pkg] == true
        // classId 1 sends the trailing switch down the package branch of PrivacyToggleContent, so
        // pkg must stay a String.
        ListItem(
            headlineContent = { Text(vm.labelOf(pkg)) },
            supportingContent = { Text(pkg) },
            leadingContent = { AppIcon(pkg) },
            trailingContent = {
                PrivacyToggleContent(
                    blocked,
                    context,
                    askNotify,
                    vm,
                    pkg,
                    busy,
                    1,
                )()
            },
        )
    }
}
