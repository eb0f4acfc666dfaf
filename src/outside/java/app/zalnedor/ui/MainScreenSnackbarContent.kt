/*
 * Renders one small composable slot for a single captured subject, with classId deciding how the
 * subject is cast and shown. The options are a snackbar host, a 32-size app icon for a link's
 * package, a change title, a tab label, or a text button whose click handler is the subject
 * itself. Each branch skips when the flags report no change and the composer is skipping. invoke
 * always returns Unit.
 */
package app.zalnedor.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration

import app.zalnedor.data.Change
import app.zalnedor.device.Link

/**
 * subject must match the type its classId casts to; a mismatch throws ClassCastException during
 * composition.
 */
class MainScreenSnackbarContent(
    private val classId: Int,
    private val subject: Any?
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val p12 = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && p12.skipping) {
                    p12.skipToGroupEnd()
                } else {
                    CardKt.SnackbarHost(subject as SnackbarHostState, null, null, p12, 6)
                }
            }
            1 -> {
                val p13 = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && p13.skipping) {
                    p13.skipToGroupEnd()
                } else {
                    val link = subject as Link
                    // Fixes the icon at 32 in both dimensions.
                    val modifier = SizeKt.size_3ABfNKs(Modifier.Companion, 32)
                    // The icon is chosen by the link's package name.
                    CommonKt.AppIcon(link.pkg, modifier, p13, 48, 0)
                }
            }
            2 -> {
                val p15 = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && p15.skipping) {
                    p15.skipToGroupEnd()
                } else {
                    val change = subject as Change
                    // Undone changes are shown struck through
                    TextKt.Text__4IGK_g(
                        change.title, null, 0L, 0L, 0L,
                        if (change.undone) TextDecoration.LineThrough else null,
                        0L, 0, false, 0, 0, null, p15, 0, 0, 130814
                    )
                }
            }
            3 -> {
                val p16 = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && p16.skipping) {
                    p16.skipToGroupEnd()
                } else {
                    // Used by MainScreenSlot as the label of each navigation item.
                    TextKt.Text__4IGK_g(
                        (subject as Tab).label, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        p16, 0, 0, 131070
                    )
                }
            }
            else -> {
                val p14 = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && p14.skipping) {
                    p14.skipToGroupEnd()
                } else {
                    // The subject is the click handler itself, so a new subject gives the button a
                    // new callback.
                    CardKt.TextButton(
                        subject as Function0<*>, null, false, null, null, null,
                        `ComposableSingletons$PrivacyScreenKt`.lambda_18, p14, 805306368, 510
                    )
                }
            }
        }
        return Unit
    }
}
