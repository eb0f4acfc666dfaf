/*
 * Builds the small composable pieces of the main screen that each depend on one MutableState, with
 * classId selecting one of nine branches in invoke. Every branch first checks the change flags and
 * skips when allowed. It then emits either text derived from the state's value, the navigation bar
 * whose items come from MainScreenSlot with id 0, or a button. Each button's click callback is
 * built by AppSheetExternalLambda2 over the same state with a branch-specific id. Callbacks are
 * cached in replace groups: some are rebuilt when the state object changes, others are created
 * once.
 */
package app.zalnedor.ui

import androidx.compose.material3.CardKt
import androidx.compose.material3.NavigationBarKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt

import app.zalnedor.data.ProtectionState

/**
 * The value type of tabDelegate depends on classId: a Set for id 1, a ProtectionState for id 7;
 * the other branches only hand the state object on.
 */
class MainScreenActions(
    private val tabDelegate: MutableState<*>,
    private val classId: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (classId) {
            0 -> {
                val p12 = p1 as ComposerImpl
                // Skip rule shared by every branch: flags 2 give 2 and 3 = 2, so an unchanged call
                // is skipped while the composer is skipping; flags 3 or 0 never match and always
                // re-emit.
                if (((p2 as Number).toInt() and 3) == 2 && p12.skipping) {
                    p12.skipToGroupEnd()
                } else {
                    // The bar's item row is MainScreenSlot with id 0, so the bar and its items
                    // read the same state.
                    NavigationBarKt.NavigationBar_HsRjFd4(
                        null, 0L, 0L, 0.0f, null,
                        ThreadMap_jvmKt.rememberComposableLambda(230678881, MainScreenSlot(tabDelegate, 0), p12),
                        p12, 196608
                    )
                }
            }
            1 -> {
                val p13 = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && p13.skipping) {
                    p13.skipToGroupEnd()
                } else {
                    // Example: a set holding three ids shows "3 selected"; an empty set shows "0
                    // selected".
                    TextKt.Text__4IGK_g(
                        "${(tabDelegate.value as Set<*>).size} selected", null, 0L, 0L, 0L,
                        null, 0L, 0, false, 0, 0, null, p13, 0, 0, 131070
                    )
                }
            }
            2 -> {
                val p14 = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && p14.skipping) {
                    p14.skipToGroupEnd()
                } else {
                    p14.startReplaceGroup(-85157686)
                    // The click callback holds the state object, so it is rebuilt only when a
                    // different state object arrives.
                    val invalid = p14.changed(tabDelegate)
                    var rememberedValue = p14.rememberedValue()
                    if (invalid || rememberedValue === Composer.Companion.Empty) {
                        rememberedValue = AppSheetExternalLambda2(tabDelegate, 5)
                        p14.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as Function0<*>
                    p14.end(false)
                    CardKt.IconButton(onClick, null, false, null, `ComposableSingletons$AppsScreenKt`.lambda_1, p14, 196608, 30)
                }
            }
            3 -> {
                val p15 = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && p15.skipping) {
                    p15.skipToGroupEnd()
                } else {
                    p15.startReplaceGroup(-84969277)
                    // No change check here: the callback built on first composition is reused for
                    // as long as this group stays in the composition.
                    var rememberedValue2 = p15.rememberedValue()
                    if (rememberedValue2 === Composer.Companion.Empty) {
                        rememberedValue2 = AppSheetExternalLambda2(tabDelegate, 6)
                        p15.updateRememberedValue(rememberedValue2)
                    }
                    val onClick = rememberedValue2 as Function0<*>
                    p15.end(false)
                    CardKt.TextButton(onClick, null, false, null, null, null, `ComposableSingletons$AppsScreenKt`.lambda_11, p15, 805306374, 510)
                }
            }
            4 -> {
                val p16 = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && p16.skipping) {
                    p16.skipToGroupEnd()
                } else {
                    p16.startReplaceGroup(-1601699458)
                    var rememberedValue3 = p16.rememberedValue()
                    if (rememberedValue3 === Composer.Companion.Empty) {
                        // Same once-only caching as branch 3, with callback id 10 and the history
                        // screen's button content.
                        rememberedValue3 = AppSheetExternalLambda2(tabDelegate, 10)
                        p16.updateRememberedValue(rememberedValue3)
                    }
                    val onClick = rememberedValue3 as Function0<*>
                    p16.end(false)
                    CardKt.TextButton(onClick, null, false, null, null, null, `ComposableSingletons$HistoryScreenKt`.lambda_12, p16, 805306374, 510)
                }
            }
            5 -> {
                val p17 = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && p17.skipping) {
                    p17.skipToGroupEnd()
                } else {
                    p17.startReplaceGroup(688431938)
                    // Like branch 2, the callback is recreated only when the state object changes.
                    val invalid2 = p17.changed(tabDelegate)
                    var rememberedValue4 = p17.rememberedValue()
                    if (invalid2 || rememberedValue4 === Composer.Companion.Empty) {
                        rememberedValue4 = AppSheetExternalLambda2(tabDelegate, 11)
                        p17.updateRememberedValue(rememberedValue4)
                    }
                    val onClick = rememberedValue4 as Function0<*>
                    p17.end(false)
                    CardKt.IconButton(onClick, null, false, null, `ComposableSingletons$HistoryScreenKt`.lambda_1, p17, 196608, 30)
                }
            }
            6 -> {
                val p18 = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && p18.skipping) {
                    p18.skipToGroupEnd()
                } else {
                    p18.startReplaceGroup(-1601716575)
                    var rememberedValue5 = p18.rememberedValue()
                    if (rememberedValue5 === Composer.Companion.Empty) {
                        // Created once, like branches 3 and 4.
                        rememberedValue5 = AppSheetExternalLambda2(tabDelegate, 14)
                        p18.updateRememberedValue(rememberedValue5)
                    }
                    val onClick = rememberedValue5 as Function0<*>
                    p18.end(false)
                    CardKt.TextButton(onClick, null, false, null, null, null, `ComposableSingletons$HistoryScreenKt`.lambda_9, p18, 805306374, 510)
                }
            }
            7 -> {
                val p19 = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && p19.skipping) {
                    p19.skipToGroupEnd()
                } else {
                    // Both counts come from one state value; for example, 2 microphone entries and
                    // 0 network entries read "2 microphone and 0 network blocks".
                    TextKt.Text__4IGK_g(
                        (tabDelegate.value as ProtectionState).mic.size.toString() + " microphone and " +
                            (tabDelegate.value as ProtectionState).net.size + " network blocks",
                        null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, p19, 0, 0, 131070
                    )
                }
            }
            else -> {
                val p110 = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && p110.skipping) {
                    p110.skipToGroupEnd()
                } else {
                    p110.startReplaceGroup(1497963315)
                    var rememberedValue6 = p110.rememberedValue()
                    if (rememberedValue6 === Composer.Companion.Empty) {
                        // Created once per group, as in branches 3, 4 and 6.
                        rememberedValue6 = AppSheetExternalLambda2(tabDelegate, 23)
                        p110.updateRememberedValue(rememberedValue6)
                    }
                    val onClick = rememberedValue6 as Function0<*>
                    p110.end(false)
                    CardKt.TextButton(onClick, null, false, null, null, null, `ComposableSingletons$PrivacyScreenKt`.lambda_16, p110, 805306374, 510)
                }
            }
        }
    }
}
