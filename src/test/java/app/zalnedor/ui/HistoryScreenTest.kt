/*
 * Drives the history tab of MainActivity. Each test first makes a change through Graph's engine,
 * which is the one the screen reads, then opens History and checks the entry, its undo, or
 * selection. until idles Compose before each check, so the view model's journal updates reach the
 * screen within the 5 s limit.
 */
package app.zalnedor.ui

import android.provider.Settings
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.zalnedor.Graph
import app.zalnedor.catalog.Privacy
import app.zalnedor.launchMain
import app.zalnedor.stubs.ShizukuServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The history tab through MainActivity on the stand-in device. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HistoryScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()

    @Before fun attach() { ShizukuServerStandIn.attach(app) }

    @After fun detach() = ShizukuServerStandIn.detach(app)

    /**
     * Idles Compose, then checks done, for up to 5 s.
     */
    private fun until(done: () -> Boolean) = compose.waitUntil(5_000) { compose.waitForIdle(); done() }

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Makes [change] through the program's engine, then opens the history tab. */
    private fun afterChange(change: suspend (app.zalnedor.engine.Engine) -> Unit) {
        // Waits for the activity to be up before using Graph's engine.
        compose.waitForIdle()
        runBlocking { change(Graph.get(app).engine) }
        compose.onNode(hasText("History") and isSelectable()).performClick()
    }

    @Test fun aChangeIsPutBackByItsUndo() {
        val tweak = Privacy.tweaks.first { it.id == "wifi_scan" }
        launchMain().use {
            afterChange { it.setTweak(tweak, true) }
            // A tweak entry reads as the tweak title followed by its new state.
            until { shows("Wi-Fi scanning off: on") }
            compose.onNodeWithText("Undo").performClick()
            // Undo restores 1 to the setting. The undo is then listed as its own entry, prefixed
            // "Undo: ".
            until { Settings.Global.getString(app.contentResolver, tweak.key) == "1" }
            until { shows("Undo: Wi-Fi scanning off: on") }
        }
    }

    @Test fun nothingUndoableSelectedLeavesNothingToUndo() {
        launchMain().use {
            // A removal of a missing package fails but is still listed.
            afterChange { it.remove("no.such.pkg", "Nothing") }
            until { shows("Remove Nothing") }
            compose.onNodeWithText("Remove Nothing").performTouchInput { longClick() }
            // A long press starts selection, counted in the bar.
            until { shows("1 selected") }
            // The only selected entry failed, so it has nothing to undo.
            compose.onNodeWithText("Undo").assertIsNotEnabled()
        }
    }
}
