package app.zalnedor.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.zalnedor.device.InstalledApp

/** Handles an app picked in the add-app dialog: updates its network rule and closes the dialog. */
internal class PrivacyScreenLambda(private val vm: MainViewModel, private val ctx: Context, private val notifLauncher: ManagedActivityResultLauncher<String, Boolean>, private val addMode: MutableState<Boolean>) : (InstalledApp) -> Unit {
  override fun invoke(app: InstalledApp) {
    // Runs before the rule change below, with the same context and permission launcher.
    beforeBlocking(ctx, notifLauncher)
    vm.setNet(app.pkg, true)
    // Setting this false closes the dialog once the pick is applied.
    addMode.value = false
  }
}
