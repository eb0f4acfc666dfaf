package app.zalnedor.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import app.zalnedor.catalog.MicTarget

/**
 * The on-change action of a per-app privacy switch. Turning a block on first runs [beforeBlocking];
 * then [classId] `0` sets the microphone block of the [MicTarget] in [t], any other value sets the
 * network block of the package name in [t].
 */
class PrivacyToggleAction(
    private val viewModel: MainViewModel,
    private val t: Any,
    private val context: Context,
    private val askNotify: ManagedActivityResultLauncher<String, Boolean>,
    private val classId: Int
) : (Boolean) -> Unit {
    /**
     * classId decides how t is cast. A t of the other type throws ClassCastException.
     */
    override fun invoke(on: Boolean): Unit = when (classId) {
        0 -> toggleMic(on)
        else -> toggleNet(on)
    }

    private fun toggleMic(on: Boolean): Unit {
        // beforeBlocking runs only when turning a block on, and always before the view model call.
        if (on) beforeBlocking(context, askNotify)
        viewModel.setMic((t as MicTarget).pkg, on)
    }

    private fun toggleNet(on: Boolean): Unit {
        if (on) beforeBlocking(context, askNotify)
        // For network rows, t is the bare package name.
        val pkg = t as String
        viewModel.setNet(pkg, on)
    }
}
