/*
 * Composes one of three home screen pieces, picked by classId when invoked as a composable lambda
 * with the composer in singleton and the changed flags in k. The card branch (0) builds a Card
 * whose content is a fresh HomeScreenItem with classId 1, so the card body reads the same
 * onZalnedor, ready and appsDelegate. The privacy branch counts the tweaks switched on, remembers
 * a HomeScreenTabAction keyed on onTab, and builds a clickable ListItem whose headline is a
 * HomeScreenItemText with that count. Each branch first checks the flags and skips to the group
 * end when nothing changed.
 */
package app.zalnedor.ui

import androidx.activity.`BackEventCompat$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.ListItemKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

/**
 * One class for three items: 0 is the zalnedor card, 1 is its body, and any other value is the
 * privacy row. onZalnedor holds a () -> Unit for 0 and 1 but a (Tab) -> Unit for the privacy row.
 * appsDelegate holds a List? or a PrivacyState to match, and a wrong pairing fails at a cast.
 */
class HomeScreenItem : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke; the first constructor takes it from the caller, the second
     * always stores 2.
     */
    val classId: Int
    val onZalnedor: Function<*>
    val ready: Boolean
    /**
     * Read through value only inside invoke, so each composition shows the state's current content
     * rather than a value copied at construction.
     */
    val appsDelegate: State<*>

    constructor(onZalnedor: () -> Unit, ready: Boolean, appsDelegate: MutableState<*>, classId: Int) {
        this.classId = classId
        this.onZalnedor = onZalnedor
        this.ready = ready
        this.appsDelegate = appsDelegate
    }

    /**
     * Builds the privacy row; the fixed classId 2 falls into the else branch of invoke.
     */
    constructor(onTab: (Tab) -> Unit, appsDelegate: MutableState<*>, ready: Boolean) {
        classId = 2
        onZalnedor = onTab
        this.appsDelegate = appsDelegate
        this.ready = ready
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(scope: Any?, singleton: Any?, k: Any?): Any? {
        val companion = Modifier.Companion
        when (classId) {
            0 -> {
                val composer = singleton as ComposerImpl
                val changed = (k as Number).toInt()
                // Skips only when the flags masked with 0x11 equal 16 and the composer allows
                // skipping, e.g. k = 0x12 masks to 0x10 and skips, while k = 0x11 masks to 0x11
                // and the card is composed again.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = SpacerKt.padding_VpY3zN4(SizeKt.FillWholeMaxWidth, 16f, 8f)
                    // The card's container color comes from the current theme's primaryContainer,
                    // read from LocalColorScheme at composition time.
                    val colors = CardKt.cardColors_ro_MJ88(
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primaryContainer,
                        composer
                    )
                    val apps = appsDelegate as MutableState<*>
                    // The content lambda is remembered under the fixed key -1169421764 and wraps a
                    // HomeScreenItem with classId 1, which sends composition into the card body
                    // branch with the same callback, ready flag and apps state.
                    CardKt.Card(
                        modifier, null, colors, null, null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -1169421764,
                            HomeScreenItem(onZalnedor as () -> Unit, ready, apps, 1), composer
                        ),
                        composer, 196614, 26
                    )
                }
            }
            1 -> {
                val composer = singleton as ComposerImpl
                val changed = (k as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Card body: a column with the headline, the description and the zalnedor button.
                    val modifier = SpacerKt.padding_3ABfNKs(companion, 20f)
                    val arrangement = Arrangement.Start
                    val policy = ColumnKt.columnMeasurePolicy(composer)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = Actual_jvmKt.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // The next steps compose the Column inline: check the applier, open a reusable
                    // node, create it when inserting or reuse it otherwise, then set the measure
                    // policy, the composition locals, the key hash and the modifier.
                    if (composer.applier !is Applier<*>) {
                        AnchoredGroupPath.invalidApplier()
                    }
                    // Opens the node that composer.end(true) closes after the button; the two
                    // calls must stay paired or the composer's group structure breaks.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // The compound key hash is written only when inserting or when the remembered
                    // value differs from the current hash, so an unchanged node is not touched
                    // again.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    val typography = TypographyKt.LocalTypography
                    TextKt.Text__4IGK_g(
                        "Make this phone vanilla", null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, (composer.consume(typography) as Typography).headlineSmall,
                        composer, 6, 0, 65534
                    )
                    SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8f))
                    TextKt.Text__4IGK_g(
                        "Remove the apps your phone came with that you never asked for, stop the data sharing and background listening, and keep it that way. You review every change first, and everything can be undone.",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typography) as Typography).bodyMedium, composer, 6, 0, 65534
                    )
                    SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16f))
                    // A null list is the not-yet-loaded case (HomeScreenItemText shows "Checking
                    // apps…" for it), so the button stays disabled until loading finishes and
                    // ready is also true.
                    val enabled = ready && (appsDelegate.value as List<*>?) != null
                    CardKt.Button(
                        onZalnedor as () -> Unit, null, enabled, null, null, null, null, null, null,
                        `ComposableSingletons$HomeScreenKt`.lambda_2, composer, 805306368, 506
                    )
                    // Closes the reusable Column node opened by startReusableNode.
                    composer.end(true)
                }
            }
            else -> {
                val composer = singleton as ComposerImpl
                val changed = (k as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Number of privacy tweaks currently switched on.
                    val tweaks = (appsDelegate.value as PrivacyState).tweaks
                    // Counts true values, e.g. tweaks {a=true, b=false, c=true} gives 2; a value
                    // that is not a Boolean fails at the cast.
                    var enabledCount = 0
                    for (entry in tweaks.entries) {
                        if (entry.value as Boolean) {
                            enabledCount++
                        }
                    }
                    // Wraps the remembered click action in a replace group, which
                    // composer.end(false) closes.
                    composer.startReplaceGroup(-1622104365)
                    val onTab = onZalnedor as (Tab) -> Unit
                    val onTabChanged = composer.changed(onTab)
                    var remembered = composer.rememberedValue()
                    // A new action is stored only when onTab changed or nothing was remembered
                    // yet, so recompositions with the same onTab reuse the same action instance.
                    if (onTabChanged || remembered === Composer.Companion.Empty) {
                        // classId 1 makes the click call onTab with Tab.PRIVACY.
                        remembered = HomeScreenTabAction(1, onTab)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.end(false)
                    val modifier = ImageKt.`clickable_XHw0xAI$default`(companion, false, null, onClick, 7)
                    val privacyState = appsDelegate as MutableState<*>
                    // The headline is a HomeScreenItemText with classId 1 that shows enabledCount
                    // against the tweak total; the second remembered lambda gets ready and the
                    // privacy state, and lambda_4 is a fixed lambda without captured state.
                    ListItemKt.ListItem_HXNGIdc(
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -1814489686,
                            HomeScreenItemText(enabledCount, privacyState, 1), composer
                        ),
                        modifier, null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            949117741,
                            `AppsScreenKt$AppsScreen$2$2$1$5$6`(ready, privacyState), composer
                        ),
                        `ComposableSingletons$HomeScreenKt`.lambda_4, null, null, 0f, 0f, composer, 27654, 484
                    )
                }
            }
        }
        return Unit
    }
}
