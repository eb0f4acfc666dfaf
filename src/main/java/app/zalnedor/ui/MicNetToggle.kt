/*
 * Turns blocking on or off for a mic target (classId 0) or a network app's package name. The
 * caller must pair classId 0 with a MicTarget and any other value with a String, or the cast
 * throws.
 */
package app.zalnedor.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import app.zalnedor.catalog.MicTarget

/** Block toggle for a mic target (classId 0) or a network app's package name. */
class MicNetToggle(
    private val viewModel: MainViewModel,
    private val target: Any,
    private val context: Context,
    private val askNotify: ManagedActivityResultLauncher<String, Boolean>,
    private val classId: Int,
) : (Boolean) -> Unit {
    override fun invoke(on: Boolean) {
        when (classId) {
            0 -> {
                // Turning blocking on runs beforeBlocking first; turning it off skips
                // it.
                if (on) beforeBlocking(context, askNotify)
                viewModel.setMic((target as MicTarget).pkg, on)
            }
            else -> {
                if (on) beforeBlocking(context, askNotify)
                viewModel.setNet(target as String, on)
            }
        }
    }
}
