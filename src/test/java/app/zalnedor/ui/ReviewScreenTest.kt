/*
 * Opens the review from the home card and shapes the plan by clearing whole sections. The tests
 * check the count on Apply, the applied app ops, and which items are offered. Section header
 * buttons are matched to a title by screen position, because every section uses the same Clear and
 * Select all labels. openReview waits until home shows the privacy summary, because the plan is
 * built from the apps and privacy state.
 */
package app.zalnedor.ui

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.provider.Settings
import app.zalnedor.catalog.Privacy
import app.zalnedor.launchMain
import app.zalnedor.stubs.ShizukuServerStandIn
import app.zalnedor.stubs.StandInShell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.math.abs

/** The review, opened from Home, through MainActivity on the stand-in device. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ReviewScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()

    @Before fun attach() { ShizukuServerStandIn.attach(app) }

    @After fun detach() = ShizukuServerStandIn.detach(app)

    private fun until(done: () -> Boolean) = compose.waitUntil(5_000) { compose.waitForIdle(); done() }

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Opens the review from the home card once the apps and privacy state are read. */
    private fun openReview() {
        until { shows("privacy settings set") }
        // The home card, clickable by its title, opens the review.
        compose.onNode(hasText("Zalnedor") and hasClickAction()).performClick()
        until { shows("Apply") }
    }

    /** The header action ("Clear" or "Select all") on the line of the section [title]. */
    private fun action(title: String): SemanticsNodeInteraction {
        // Scrolls the title into view, then picks the Clear or Select all button whose centre is
        // vertically nearest to the title's. For example, with the title at y 400 and buttons at
        // 120 and 410, it picks the one at 410.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(title))
        val y = compose.onNode(hasText(title)).fetchSemanticsNode().boundsInRoot.center.y
        val nodes = compose.onAllNodes(hasText("Clear") or hasText("Select all"))
        return nodes[nodes.fetchSemanticsNodes().withIndex().minBy { abs(it.value.boundsInRoot.center.y - y) }.index]
    }

    /** Takes every item of the section [title] out of the plan. */
    private fun clear(title: String) {
        val first = action(title)
        // The label is read before the click, because the click changes it.
        val label = first.fetchSemanticsNode().config[SemanticsProperties.Text].first().text
        first.performClick()
        // Select all selects the whole section, after which the nearest button is Clear, and a
        // second click empties it.
        if (label == "Select all") action(title).performClick()
    }

    private fun mic(pkg: String) = StandInShell.run(app, "appops get $pkg RECORD_AUDIO").trim()

    @Test fun aPlanOfTwoItemsAppliesWithProgress() {
        launchMain().use {
            openReview()
            clear("Apps")
            clear("Settings")
            // With Apps and Settings cleared, the two items left are the mic blocks checked below.
            compose.onNodeWithText("Apply 2 changes").performClick()
            until { shows("Done: 2 of 2, 0 failed") }
            assertEquals("RECORD_AUDIO: ignore", mic("com.google.android.googlequicksearchbox"))
            assertEquals("RECORD_AUDIO: ignore", mic("com.samsung.android.bixby.agent"))
            compose.onNodeWithText("Done").performClick()
            // Done returns to the home tab.
            until { shows("Make this phone vanilla") }
        }
    }

    @Test fun theAppsHomeCountsAreOfferedAndATweakAlreadySetIsNot() {
        val tweak = Privacy.tweaks.first { it.key == "wifi_scan_always_enabled" }
        // The tweak is set to its private value before launch, so the review should not offer it.
        Settings.Global.putString(app.contentResolver, tweak.key, tweak.privateValue)
        launchMain().use {
            until { shows("apps safe to remove") }
            val home = compose.onNodeWithText("apps safe to remove", substring = true).fetchSemanticsNode()
            // The home line starts with the count, taken from the text before the first space.
            val count = home.config[SemanticsProperties.Text].first().text.substringBefore(' ').toInt()
            openReview()
            // Each offered removal is a clickable node containing "Remove ".
            val offered = compose.onAllNodes(hasText("Remove ", substring = true) and hasClickAction()).fetchSemanticsNodes()
            assertEquals(count, offered.size)
            // A failed scroll shows that the tweak is absent from the plan.
            assertTrue(runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(tweak.title)) }.isFailure)
        }
    }

    @Test fun clearingEverySectionLeavesNothingToApply() {
        launchMain().use {
            openReview()
            for (title in listOf("Apps", "Settings", "Microphone")) clear(title)
            // An empty plan leaves Apply disabled.
            compose.onNodeWithText("Apply 0 changes").assertIsNotEnabled()
        }
    }
}
