/*
 * Publishes the installed apps the add-app dialog may offer into the produced state, reading them
 * off the main thread.
 */
package app.zalnedor.ui

import androidx.compose.runtime.ProduceStateScope
import app.zalnedor.device.AppState
import app.zalnedor.device.InstalledApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProduceStateScope<List<InstalledApp>?>.addAppDialogChoices(vm: MainViewModel) {
  value = withContext(Dispatchers.IO) {
    // Keeps apps that request internet unless their state is REMOVED.
    vm.graph.apps.all().filter { it.requestsInternet && it.state != AppState.REMOVED }
  }
}
