/*
 * Draws a block Switch that shows blocked and is disabled while busy holds true. classId decides
 * how subject is cast and which kind code PrivacyToggleAction receives: 0 for a MicTarget, 1 for a
 * package name.
 */
package app.zalnedor.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.zalnedor.catalog.MicTarget

/** Trailing per-item block Switch (mic target when classId is 0, network app's package name otherwise). */
class PrivacyToggleContent(
    private val blocked: Boolean,
    private val context: Context,
    private val askNotify: ManagedActivityResultLauncher<String, Boolean>,
    private val vm: MainViewModel,
    private val subject: Any,
    private val busy: State<Boolean>,
    private val classId: Int,
) {
    @Composable
    operator fun invoke() {
        // Any classId other than 0 takes the package branch, so subject must then be a String or
        // the cast throws.
        when (classId) {
            0 -> {
                val target = subject as MicTarget
                Switch(
                    checked = blocked,
                    onCheckedChange = remember(context, askNotify, vm, target) {
                        // The handler is remembered on context, the launcher, vm and target only.
                        // It does not capture blocked, so flipping the switch keeps the same
                        // handler.
                        PrivacyToggleAction(vm, target, context, askNotify, 0)
                    },
                    enabled = !busy.value,
                )
            }
            else -> {
                val pkg = subject as String
                Switch(
                    checked = blocked,
                    onCheckedChange = remember(context, askNotify, vm, pkg) {
                        // Same keying as the mic branch, with kind 1 so the action treats subject
                        // as a package name.
                        PrivacyToggleAction(vm, pkg, context, askNotify, 1)
                    },
                    enabled = !busy.value,
                )
            }
        }
    }
}
