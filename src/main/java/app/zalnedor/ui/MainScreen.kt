package app.zalnedor.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * The app's frame: the body of the current tab, the bottom bar with one item per [Tab] and the
 * snackbar fed by the view model's messages. [at] picks the first tab (its tab, else Apps when a
 * sheet is asked for, else Home) and whether the review starts open.
 */
@Composable
fun MainScreen(vm: MainViewModel, at: StartAt = StartAt()) {
    val tab = remember { mutableStateOf(at.tab ?: if (at.sheet != null) Tab.APPS else Tab.HOME, neverEqualPolicy()) }
    val reviewing = remember { mutableStateOf(at.review, neverEqualPolicy()) }
    val snackbar = remember { SnackbarHostState() }
    LaunchedEffect(vm) { collectMessages(vm, snackbar) }
    // The review covers the tabs until it closes, back on the tab that opened it.
    if (reviewing.value) return ReviewScreen(vm, remember(reviewing) { { reviewing.value = false } })
    Scaffold(
        snackbarHost = { SnackbarHost(snackbar) },
        bottomBar = {
            NavigationBar {
                for (t in Tab.entries) {
                    NavigationBarItem(
                        selected = tab.value === t,
                        onClick = remember(tab, t) { ActionLambda(t, 7, tab) },
                        icon = { ContentLambda(t, 7, tab)(currentComposer, 0) },
                        label = { Text(t.label) },
                    )
                }
            }
        },
    ) { padding ->
        val modifier = Modifier.padding(padding)
        when (tab.value) {
            Tab.HOME -> HomeScreen(vm, modifier, remember(reviewing) { { reviewing.value = true } }, remember(tab) { { tab.value = it } })
            Tab.APPS -> AppsScreen(vm, modifier)
            Tab.PRIVACY -> PrivacyScreen(vm, modifier)
            Tab.HISTORY -> HistoryScreen(vm, modifier)
        }
    }
}
