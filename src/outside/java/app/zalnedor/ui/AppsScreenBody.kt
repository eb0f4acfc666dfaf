package app.zalnedor.ui

import androidx.activity.`BackEventCompat$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode

import kotlin.Unit
import kotlin.math.MathKt

/**
 * Builds the body of the apps screen under the given padding: a centered spinner while the app
 * list is null, and otherwise a LazyColumn. The list content lambda is remembered and rebuilt when
 * the composer reports a change in the checked states or in the vm or shown instances. shizuku and
 * apps come in as MutableState but are stored read-only, then cast back when the list content is
 * built.
 */
class AppsScreenBody(shizuku: MutableState<Boolean>, val searching: MutableState<Boolean>,
                     val query: MutableState<String>, val tiers: MutableState<Set<String>>, apps: MutableState<List<AppRow>?>,
                     val selected: MutableState<Set<String>>, val trail: MutableState<Map<String, Progress>?>, val vm: MainViewModel,
                     val shown: List<*>) : Function3<PaddingValues, ComposerImpl, Int, Unit> {
    /**
     * The read-only view is cast back to MutableState at the point where the list content lambda
     * is created.
     */
    val shizuku: State<Boolean> = shizuku
    val apps: State<List<AppRow>?> = apps

    override fun invoke(padding: PaddingValues, `$composer`: ComposerImpl, `$changed`: Int) {
        var `$dirty`: Int = `$changed`
        if (`$dirty` and 6 == 0)
            // Padding gets bits 1-2 unless the caller set them: 4 when it changed, 2 when it is
            // the same.
            `$dirty` = `$dirty` or if (`$composer`.changed(padding)) 4 else 2
        // 19 masks bits 0, 1 and 4. The body is skipped only when bits 1 and 4 are set, bit 0 is
        // clear and the composer is skipping.
        if (`$dirty` and 19 == 18 && `$composer`.skipping)
            `$composer`.skipToGroupEnd()
        else {
            // Both branches close this replace group, the spinner branch after its node and the
            // list branch right away.
            `$composer`.startReplaceGroup(180660969)
            if (apps.value == null) {
                // Centered spinner while the app list is still loading
                val modifier = SpacerKt.padding(SizeKt.FillWholeMaxSize, padding)
                val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val compoundKeyHash = `$composer`.compoundKeyHash
                val localMap = `$composer`.currentCompositionLocalScope()
                val materialized = Actual_jvmKt.materializeModifier(`$composer`, modifier)
                val constructor = ComposeUiNode.Constructor
                // Building the node needs an Applier. Otherwise invalidApplier is called before
                // any node work.
                if (`$composer`.applier !is Applier<*>)
                    AnchoredGroupPath.invalidApplier()
                // Opens the node that end(true) closes once the spinner has been emitted inside
                // it.
                `$composer`.startReusableNode()
                // A new node is created only on first insertion. On recomposition the existing
                // node is reused and its properties are set again below.
                if (`$composer`.inserting)
                    `$composer`.createNode(constructor)
                else
                    `$composer`.useNode()
                AnchoredGroupPath.set_impl(`$composer`, policy, ComposeUiNode.SetMeasurePolicy)
                AnchoredGroupPath.set_impl(`$composer`, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only on insert or when the remembered hash differs, so
                // unchanged recompositions skip the write.
                if (`$composer`.inserting || `$composer`.rememberedValue() != compoundKeyHash)
                    `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash, `$composer`, compoundKeyHash, setKeyHash)
                AnchoredGroupPath.set_impl(`$composer`, materialized, ComposeUiNode.SetModifier)
                ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, 0L, 0f, 0L, 0, `$composer`, 0)
                `$composer`.end(true)
                `$composer`.end(false)
            } else {
                `$composer`.end(false)
                val element = SizeKt.FillWholeMaxSize
                `$composer`.startReplaceGroup(180671967)
                // The changes are ORed so that every check runs; any single change rebuilds the
                // list content lambda.
                val invalid = `$composer`.changed(shizuku) or `$composer`.changedInstance(vm) or
                        `$composer`.changed(searching) or `$composer`.changed(query) or `$composer`.changed(tiers) or
                        `$composer`.changed(apps) or `$composer`.changedInstance(shown) or `$composer`.changed(selected)
                var content = `$composer`.rememberedValue()
                if (invalid || content === Composer.Empty) {
                    content = AppsScreenListLambda(shizuku as MutableState<Boolean>, searching, query, tiers,
                        apps as MutableState<List<AppRow>?>, selected, trail, vm, shown)
                    `$composer`.updateRememberedValue(content)
                }
                val listContent = content as (LazyListScope) -> Unit
                `$composer`.end(false)
                // The padding flag moves from bits 1-3 to bits 7-9, LazyColumn's third parameter
                // slot. For example, dirty 4 becomes 256, masked by 896 stays 256, and ORed with 6
                // gives 262.
                MathKt.LazyColumn(element, null, padding, false, null, null, null, false, listContent, `$composer`,
                    ((`$dirty` shl 6) and 896) or 6, 250)
            }
        }
    }
}
