package app.zalnedor.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.zalnedor.catalog.Privacy

/**
 * Builds the Privacy page's lazy list: the header, then either a loading or inactive notice, or the
 * summary, the review button, the privacy tweaks, the per-app microphone rows and the network section.
 */
class PrivacyScreenLazyContent(
    private val active: Boolean,
    private val viewModel: MainViewModel,
    private val headerState: MutableState<AppsHeaderState>,
    private val privacyState: MutableState<PrivacyState>,
    private val reviewState: MutableState<PrivacyReviewState?>,
    private val confirmState: MutableState<String?>,
    private val context: Context,
    private val notifyLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val netState: MutableState<NetState>,
    private val listState: MutableState<AppListState?>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The item lambdas below capture these locals rather than this instance.
        val viewModel = viewModel
        val headerState = headerState
        val privacyState = privacyState
        val reviewState = reviewState
        val confirmState = confirmState
        val context = context
        val notifyLauncher = notifyLauncher
        val netState = netState
        val listState = listState
        val active = active
        scope.item {
            AppsHeader(viewModel, headerState)
        }
        // The loading notice needs both active and not loaded. When inactive, the loaded flag is
        // ignored and the inactive notice shows.
        if (active && !privacyState.value.loaded) {
            scope.item { PrivacyLoading() }
            // Returning here leaves the header as the only other item.
            return
        }
        if (!active) {
            scope.item { PrivacyInactiveNotice() }
            return
        }
        scope.item { PrivacySummary() }
        scope.item { PrivacyReviewButton(privacyState, reviewState, confirmState) }
        scope.item { PrivacyTweaksHeader() }
        // Lazy list keys must be unique across the whole list, and Compose rejects duplicates.
        // Here they are tweak ids.
        scope.items(
            items = Privacy.tweaks,
            key = { it.id }
        ) { tw ->
            PrivacyTweakItem(tw, viewModel, privacyState, reviewState)
        }
        scope.item { PrivacyTweaksFooter() }
        scope.item { MicHeader() }
        // Only apps that the current state knows about get a microphone row.
        val micRows = Privacy.micTargets.filter { privacyState.value.mic.containsKey(it.pkg) }
        // Rows keep the order of Privacy.micTargets.
        scope.items(
            items = micRows,
            key = { it.pkg }
        ) { t ->
            PrivacyMicItem(t, privacyState, viewModel, context, notifyLauncher, reviewState)
        }
        scope.item { NetHeader() }
        // Without the firewall, only the availability item shows. No per-app network rows or list
        // footer are added.
        if (!privacyState.value.firewall) {
            scope.item { NetFirewallAvailability() }
        } else {
            scope.item { NetFirewallNotice() }
            // Rows follow the key order of the net map at the time the list is built.
            val netPkgs = privacyState.value.net.keys.toList()
            scope.items(
                items = netPkgs,
                key = { it }
            ) { pkg ->
                PrivacyNetItem(pkg, privacyState, viewModel, netState, context, notifyLauncher, reviewState)
            }
            scope.item {
                AppListFooter(reviewState, listState)
            }
        }
        // The spacer is always the last item, except after the early returns.
        scope.item { BufferSpacer() }
    }
}
