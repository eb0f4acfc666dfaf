/*
 * Lays out the privacy screen as one LazyColumn that fills the available space and applies the
 * scaffold's padding. Its items come from PrivacyListContent, which is built from the shared state
 * holders, the view model and the ready flag, and is handed to the column as the list content.
 */
package app.zalnedor.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.zalnedor.shell.ShizukuState

/** Privacy screen body: a full-size lazy list inside the scaffold padding. */
class PrivacyScreenContent(
    private val context: Context,
    private val askNotify: ManagedActivityResultLauncher<String, Boolean>,
    private val shizuku: MutableState<ShizukuState>,
    private val p: MutableState<PrivacyState>,
    private val busy: MutableState<Boolean>,
    private val apps: MutableState<String?>,
    private val dnsDialog: MutableState<String?>,
    private val addDialog: MutableState<Boolean>,
    private val vm: MainViewModel,
    private val ready: Boolean,
) {
    /**
     * pad is applied as content padding, so list items scroll under the bars rather than being
     * clipped.
     */
    @Composable
    operator fun invoke(
        pad: PaddingValues,
    ) {
        // The content is remembered on the holder objects, not their values. A change inside p or
        // busy therefore keeps the same PrivacyListContent. dnsDialog and addDialog are not keys,
        // so replacing only those holders keeps the earlier content.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = pad,
            content = remember(shizuku, vm, ready, p, busy, context, askNotify, apps) {
                PrivacyListContent(
                    context,
                    askNotify,
                    shizuku,
                    p,
                    busy,
                    dnsDialog,
                    apps,
                    addDialog,
                    vm,
                    ready,
                )
            },
        )
    }
}
