package app.zalnedor.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Row of the network list: one host with its block switch. */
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
        // Throws ClassCastException if the list holds anything but host strings.
        val host = items[index] as String
        // A host missing from the map gives null, and == true turns that into not blocked.
        val blocked = p.value.net[host] == true
        // classId 1 sends the trailing switch down the host branch of PrivacyToggleContent, so
        // host must stay a String.
        ListItem(
            headlineContent = { Text(vm.labelOf(host)) },
            supportingContent = { Text(host) },
            leadingContent = { AppIcon(host) },
            trailingContent = {
                PrivacyToggleContent(
                    blocked,
                    context,
                    askNotify,
                    vm,
                    host,
                    busy,
                    1,
                )()
            },
        )
    }
}
