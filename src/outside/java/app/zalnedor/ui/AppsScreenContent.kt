/*
 * Renders the apps screen body inside the scaffold padding, using state holders shared with its
 * caller. While the app list is still null, it shows only a centered spinner. Once the list is
 * loaded, it builds an AppsListContent from the same holders, the view model and the shown rows,
 * and passes it as the LazyColumn's item content.
 */
package app.zalnedor.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Scaffold body of the apps screen: a spinner until the app list is loaded, then the list.
class AppsScreenContent(
    private val shizukuState: MutableState<Shizuku?>,
    private val searchingState: MutableState<Boolean>,
    private val queryState: MutableState<String>,
    private val tiersState: MutableState<Set<Tier>>,
    private val appsState: MutableState<List<AppInfo>?>,
    private val selectedState: MutableState<Map<String, AppDecision>>,
    private val trailState: MutableState<Int>,
    private val vm: MainViewModel,
    private val shown: List<AppRow>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Apps not loaded yet: show a centered spinner.
        val apps = appsState.value
        // Only null counts as not loaded; an empty list still goes on to an empty LazyColumn.
        if (apps == null) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            return
        }
        // The list content is rebuilt only when one of its inputs changes.
        val content = remember(shizukuState, vm, searchingState, queryState, tiersState, appsState, shown, selectedState) {
            AppsListContent(shizukuState, searchingState, queryState, tiersState, appsState, selectedState, trailState, vm, shown)
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = padding,
            content = content,
        )
    }
}
