/*
 * Renders the main screen's body and the headers and rows shown inside it, with classId choosing
 * one of five branches in invoke. Branch 0 takes the content padding and switches on the current
 * Tab to compose the home, apps, privacy or history screen. Branch 3 shows the review area: a
 * finished-progress list, an empty-state message or the list of changes. Branches 1 and 2 draw
 * section headers with a select-or-clear action, and the last branch draws the DNS row. The three
 * state fields are reused with different types per branch and cast before use, so callers must
 * pair classId with matching arguments.
 */
package app.zalnedor.ui

import androidx.activity.`BackEventCompat$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.ListItemKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.startup.StartupException

import app.zalnedor.catalog.Privacy
import app.zalnedor.data.Change

import kotlin.ResultKt
import kotlin.math.MathKt

/**
 * Field meaning varies by branch: for id 1, vm is the change list, tabDelegate the title and
 * reviewingDelegate the selected id set; for id 2, vm is a PlanSection, tabDelegate a selection
 * map and reviewingDelegate a nullable Progress; for id 3, vm is the change list.
 */
class MainScreenBody(
    private val vm: Any?,
    private val tabDelegate: Any?,
    private val reviewingDelegate: MutableState<*>,
    private val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Builds branch 0; the parameters list reviewing before tab, and the delegation swaps them
     * into the matching primary fields.
     */
    constructor(
        vm: MainViewModel,
        reviewing: MutableState<*>,
        tab: MutableState<*>,
        at: StartAt?
    ) : this(vm, tab, reviewing, 0)

    /**
     * Builds the DNS row branch (id 4), where vm is a MutableState used only by the row's click
     * callback and tab feeds the enabled check.
     */
    constructor(
        reviewing: MutableState<*>,
        tab: MutableState<*>,
        vm: MutableState<*>
    ) : this(vm, tab, reviewing, 4)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (classId) {
            0 -> {
                val p110 = p1 as PaddingValuesImpl
                val p12 = p2 as ComposerImpl
                var dirty = (p3 as Number).toInt()
                // When dirty and 6 is 0, the composer decides whether the padding changed: 4
                // changed, 2 the same.
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (p12.changed(p110)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && p12.skipping) {
                    p12.skipToGroupEnd()
                } else {
                    val aModifier = SpacerKt.padding(Modifier.Companion, p110)
                    val tab = tabDelegate as MutableState<*>
                    // Ordinal 0 takes the home path below; ordinals 1 to 3 map to apps, privacy
                    // and history, and any other ordinal throws StartupException.
                    val ordinal = (tab.value as Tab).ordinal
                    if (ordinal != 0) {
                        val model = vm as MainViewModel
                        when (ordinal) {
                            1 -> {
                                // Each screen sits in its own keyed group, so switching tabs
                                // replaces the old screen's slots rather than reusing them.
                                p12.startReplaceGroup(-1790366818)
                                ResultKt.AppsScreen(model, aModifier, p12, 0)
                                p12.end(false)
                            }
                            2 -> {
                                p12.startReplaceGroup(-1790364748)
                                ResultKt.PrivacyScreen(model, aModifier, p12, 0)
                                p12.end(false)
                            }
                            3 -> {
                                p12.startReplaceGroup(-1790362988)
                                ResultKt.HistoryScreen(model, aModifier, p12, 0)
                                p12.end(false)
                            }
                            else -> {
                                p12.startReplaceGroup(-1790371193)
                                p12.end(false)
                                throw StartupException()
                            }
                        }
                    } else {
                        // This outer group is closed after HomeScreen; the two inner groups cache
                        // the review and tab callbacks separately, each rebuilt only when its own
                        // state object changes.
                        p12.startReplaceGroup(-1790370228)
                        p12.startReplaceGroup(-1790369043)
                        val rfl = reviewingDelegate
                        val otharg = p12.changed(rfl)
                        var mvar = p12.rememberedValue()
                        if (otharg || mvar === Composer.Companion.Empty) {
                            mvar = AppSheetExternalLambda2(rfl, 18)
                            p12.updateRememberedValue(mvar)
                        }
                        val onReview = mvar as Function0<*>
                        p12.end(false)
                        p12.startReplaceGroup(-1790368059)
                        val tret = p12.changed(tab)
                        var rrfl2 = p12.rememberedValue()
                        if (tret || rrfl2 === Composer.Companion.Empty) {
                            rrfl2 = MainScreenLambda1(tab, 0)
                            p12.updateRememberedValue(rrfl2)
                        }
                        val onTab = rrfl2 as Function1<*, *>
                        p12.end(false)
                        // HomeScreen receives the two cached callbacks and the padded modifier
                        // rather than the states themselves.
                        ResultKt.HomeScreen(vm as MainViewModel, aModifier, onReview, onTab, p12, 0)
                        p12.end(false)
                    }
                }
            }
            1 -> {
                p1 as LazyItemScopeImpl
                val p12 = p2 as ComposerImpl
                val dirty = (p3 as Number).toInt()
                if ((dirty and 0x11) == 16 && p12.skipping) {
                    p12.skipToGroupEnd()
                } else {
                    // Keeps only changes that getUndoable accepts, in list order; the header's
                    // action works on this filtered list alone.
                    val list = ArrayList<Any?>()
                    for (element in vm as List<*>) {
                        if (ResultKt.getUndoable(element as Change)) {
                            list.add(element)
                        }
                    }
                    val title = tabDelegate as String
                    p12.startReplaceGroup(-1092777931)
                    // This outer group wraps both the action and no-action paths, so the inner
                    // conditional group always has the same parent.
                    val state = reviewingDelegate
                    val pair: Pair<String, Function0<*>>?
                    if ((state.value as Set<*>).isNotEmpty() && list.isNotEmpty()) {
                        // Whether every undoable change of this group is already selected
                        val allSelected = list.all { (state.value as Set<*>).contains((it as Change).id) }
                        // Example: undoable ids a and b with selection {a} show "Select day";
                        // selection {a, b, c} shows "Clear"; an empty selection or no undoable
                        // change shows no action.
                        val label = if (allSelected) "Clear" else "Select day"
                        p12.startReplaceGroup(-1092771736)
                        // The action is rebuilt when the filtered list instance, the state object
                        // or the all-selected flag changes.
                        val invalid = p12.changedInstance(list) or p12.changed(state) or p12.changed(allSelected)
                        var rememberedValue = p12.rememberedValue()
                        if (invalid || rememberedValue === Composer.Companion.Empty) {
                            rememberedValue = HomeScreenReviewLambda0(list, allSelected, state)
                            p12.updateRememberedValue(rememberedValue)
                        }
                        val onAction = rememberedValue as Function0<*>
                        p12.end(false)
                        pair = Pair(label, onAction)
                    } else {
                        pair = null
                    }
                    p12.end(false)
                    CommonKt.SectionHeaderWithAction(title, pair, p12, 0)
                }
            }
            2 -> {
                p1 as LazyItemScopeImpl
                val p12 = p2 as ComposerImpl
                val dirty = (p3 as Number).toInt()
                if ((dirty and 0x11) == 16 && p12.skipping) {
                    p12.skipToGroupEnd()
                } else {
                    val section = vm as PlanSection
                    val items = section.items
                    val map = tabDelegate as SnapshotStateMap<Any?, Any?>
                    // A key missing from the map reads as null and counts as unselected; an empty
                    // section makes all() true, so its header shows "Clear".
                    val allSelected = items.all { map[(it as PlanItem).key] == true }
                    p12.startReplaceGroup(-1295445360)
                    val pair: Pair<String, Function0<*>>?
                    // The selection can only be changed while nothing is running
                    if ((reviewingDelegate.value as Progress?) == null) {
                        val label = if (allSelected) "Clear" else "Select all"
                        p12.startReplaceGroup(-1295443448)
                        // Rebuilt when the section instance, the map object or the all-selected
                        // flag changes.
                        val invalid = p12.changedInstance(section) or p12.changed(map) or p12.changed(allSelected)
                        var rememberedValue = p12.rememberedValue()
                        if (invalid || rememberedValue === Composer.Companion.Empty) {
                            rememberedValue = HomeScreenReviewLambda0(section, map, allSelected)
                            p12.updateRememberedValue(rememberedValue)
                        }
                        val onAction = rememberedValue as Function0<*>
                        p12.end(false)
                        pair = Pair(label, onAction)
                    } else {
                        pair = null
                    }
                    p12.end(false)
                    CommonKt.SectionHeaderWithAction(section.title, pair, p12, 0)
                }
            }
            3 -> {
                val padding = p1 as PaddingValuesImpl
                val p12 = p2 as ComposerImpl
                var dirty = (p3 as Number).toInt()
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (p12.changed(padding)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && p12.skipping) {
                    p12.skipToGroupEnd()
                } else {
                    val state = reviewingDelegate
                    // Reading the value subscribes this branch, so the view switches as soon as
                    // progress appears or finishes.
                    val progress = state.value as Progress?
                    p12.startReplaceGroup(862865049)
                    // A finished progress replaces the review list with a list built from that
                    // progress; otherwise the empty message or the review list is shown.
                    if (progress != null && progress.finished) {
                        p12.startReplaceGroup(862867491)
                        val invalid = p12.changedInstance(progress)
                        var rememberedValue = p12.rememberedValue()
                        if (invalid || rememberedValue === Composer.Companion.Empty) {
                            rememberedValue = MainViewModelLambda2(2, progress)
                            p12.updateRememberedValue(rememberedValue)
                        }
                        val content = rememberedValue as Function1<*, *>
                        p12.end(false)
                        // The padding's change bits are shifted six places and masked with 0x380:
                        // flags 4 give 0x100, flags 2 give 0x80.
                        MathKt.LazyColumn((dirty shl 6) and 0x380, 251, null, null, padding, null, p12, null, null, content, false)
                        p12.end(false)
                    } else {
                        // Both paths close the progress group before the next group opens, so the
                        // group order is the same whichever path runs.
                        p12.end(false)
                        p12.startReplaceGroup(862892463)
                        val list = vm as List<*>
                        if (list.isEmpty()) {
                            // Fills the screen, applies the content padding and then 24 more, and
                            // centers the message in the box below.
                            val modifier = SpacerKt.padding_3ABfNKs(SpacerKt.padding(SizeKt.FillWholeMaxSize, padding), 24)
                            val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                            val compoundKeyHash = p12.compoundKeyHash
                            val localMap = p12.currentCompositionLocalScope()
                            val materialized = Modifier_jvmKt.materializeModifier(p12, modifier)
                            val constructor = ComposeUiNode.Companion.Constructor
                            // Opens a reusable layout node, created on first insertion and reused
                            // afterwards; its measure policy, composition locals, key hash and
                            // modifier are then written in that order.
                            p12.startReusableNode()
                            if (p12.inserting) {
                                p12.createNode(constructor)
                            } else {
                                p12.useNode()
                            }
                            AnchoredGroupPath.set_impl(p12, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                            AnchoredGroupPath.set_impl(p12, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                            val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                            // The key hash is written only on insertion or when the stored value
                            // differs, so an unchanged hash is not rewritten on recomposition.
                            if (p12.inserting || p12.rememberedValue() != compoundKeyHash) {
                                `BackEventCompat$$ExternalSyntheticOutline0`.m(compoundKeyHash, p12, compoundKeyHash, setKeyHash)
                            }
                            AnchoredGroupPath.set_impl(p12, materialized, ComposeUiNode.Companion.SetModifier)
                            TextKt.Text__4IGK_g(
                                "Nothing left to change. This phone is already vanilla.", null, 0L,
                                0L, 0L, null, 0L, 0, false, 0, 0,
                                (p12.consume(TypographyKt.LocalTypography) as Typography).bodyLarge, p12, 6,
                                0, 65534
                            )
                            // end(true) closes the layout node opened above; the next end closes
                            // the empty-list group.
                            p12.end(true)
                            p12.end(false)
                        } else {
                            // Closes the empty-list group before the list's callback group opens.
                            p12.end(false)
                            p12.startReplaceGroup(862904855)
                            val changedInstance = p12.changedInstance(list)
                            val map = tabDelegate as SnapshotStateMap<*, *>
                            // The list content is rebuilt when the change list instance, the
                            // selection map or the progress state object changes.
                            val invalid = changedInstance or p12.changed(map) or p12.changed(state)
                            var rememberedValue = p12.rememberedValue()
                            if (invalid || rememberedValue === Composer.Companion.Empty) {
                                rememberedValue = HomeScreenReviewLambda3(list, map, state)
                                p12.updateRememberedValue(rememberedValue)
                            }
                            val content = rememberedValue as Function1<*, *>
                            p12.end(false)
                            MathKt.LazyColumn((dirty shl 6) and 0x380, 251, null, null, padding, null, p12, null, null, content, false)
                        }
                    }
                }
            }
            else -> {
                p1 as LazyItemScopeImpl
                val p12 = p2 as ComposerImpl
                val dirty = (p3 as Number).toInt()
                if ((dirty and 0x11) == 16 && p12.skipping) {
                    p12.skipToGroupEnd()
                } else {
                    // Reading the privacy state recomposes the row when the DNS setting changes; a
                    // null setting leaves name null.
                    val dns = (reviewingDelegate.value as PrivacyState).dns
                    val name: String?
                    if (dns != null) {
                        // Known providers are shown by name, custom servers by their address
                        val provider = Privacy.dnsProviders.firstOrNull { it.id == dns }
                        // An id with no matching provider and no prefix is shown unchanged, since
                        // removePrefix returns it as is.
                        name = if (provider != null) provider.name else dns.removePrefix("custom:")
                    } else {
                        name = null
                    }
                    // The row is clickable only while the PrivacyScreen accessor returns false for
                    // this state.
                    val enabled = !ResultKt.`_access$PrivacyScreen$lambda$2`(tabDelegate as MutableState<*>)
                    p12.startReplaceGroup(272040399)
                    var rememberedValue = p12.rememberedValue()
                    // Created once and kept; it captures the state passed in as vm.
                    if (rememberedValue === Composer.Companion.Empty) {
                        rememberedValue = AppSheetExternalLambda2(vm as MutableState<*>, 22)
                        p12.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as Function0<*>
                    p12.end(false)
                    val modifier = ImageKt.`clickable_XHw0xAI$default`(Modifier.Companion, enabled, null, onClick, 6)
                    // name, possibly null, reaches the row only through the remembered
                    // AppsScreenLambda4 content.
                    ListItemKt.ListItem_HXNGIdc(
                        `ComposableSingletons$PrivacyScreenKt`.lambda_5, modifier,
                        ThreadMap_jvmKt.rememberComposableLambda(1694951065, AppsScreenLambda4(name, 2), p12),
                        `ComposableSingletons$PrivacyScreenKt`.lambda_6, null, null, 0.0f, 0.0f, p12, 27654,
                        484
                    )
                }
            }
        }
        return Unit
    }
}
