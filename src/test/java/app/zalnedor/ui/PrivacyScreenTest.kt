package app.zalnedor.ui

import android.provider.Settings
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.zalnedor.Graph
import app.zalnedor.launchMain
import app.zalnedor.stubs.ShizukuServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The privacy tab through MainActivity on the stand-in device. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PrivacyScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()

    @Before fun attach() { ShizukuServerStandIn.attach(app) }

    @After fun detach() = ShizukuServerStandIn.detach(app)

    /** Waits for [done], letting the main looper run the view model's work. */
    private fun until(done: () -> Boolean) = compose.waitUntil(5_000) { compose.waitForIdle(); done() }

    /** Opens the privacy tab, waits for its state and scrolls [text] into view. */
    private fun show(text: String) {
        // The tab is only tapped when a selectable Privacy node exists. Otherwise the privacy list
        // is assumed to be on screen already.
        if (compose.onAllNodes(hasText("Privacy") and isSelectable()).fetchSemanticsNodes().isNotEmpty()) {
            compose.onNode(hasText("Privacy") and isSelectable()).performClick()
        }
        compose.waitUntil(5_000) {
            // A failing scroll means the text is not in the list yet, so it counts as not done.
            runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text)) }.isSuccess
        }
    }

    @Test fun aChosenProviderIsAppliedAndReadBack() {
        launchMain().use {
            show("Quad9")
            compose.onNodeWithText("Quad9").performClick()
            // The provider is only applied after this confirmation.
            compose.onNodeWithText("Switch").performClick()
            until { Settings.Global.getString(app.contentResolver, "private_dns_specifier") == "dns.quad9.net" }
            // The Quad9 choice writes its hostname as the specifier and sets the mode to hostname.
            assertEquals("hostname", Settings.Global.getString(app.contentResolver, "private_dns_mode"))
            // The screen reads the setting back.
            compose.waitUntil(5_000) {
                // The chip becomes selected once the screen reads the applied setting.
                runCatching { compose.onNode(hasText("Quad9") and isSelectable()).assertIsSelected() }.isSuccess
            }
        }
    }

    @Test fun blockingTheMicOfATarget() {
        launchMain().use {
            show("Google")
            // The toggle is found through its parent, the row holding "Google".
            compose.onNode(isToggleable() and hasParent(hasText("Google"))).performClick()
            until {
                runBlocking { Graph.get(app).engine.micMode("com.google.android.googlequicksearchbox") } == "ignore"
            }
        }
    }

    @Test fun anAppAddedThroughTheDialogHasItsNetworkBlocked() {
        launchMain().use {
            show("Add an app")
            compose.onNodeWithText("Add an app").performClick()
            // Typing recomposes the list, so it shows the choices however the loading raced the
            // dialog's first composition under the test's dispatcher.
            compose.onNodeWithText("Search apps").performTextInput("weather")
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Weather Now").fetchSemanticsNodes().isNotEmpty() }
            // "zz" matches no app, so the row disappears. Typing "weather" again brings it back.
            compose.onNode(hasSetTextAction()).performTextReplacement("zz")
            compose.onNodeWithText("Weather Now").assertDoesNotExist()
            compose.onNode(hasSetTextAction()).performTextReplacement("weather")
            compose.onNodeWithText("Weather Now").performClick()
            // Choosing the app blocks its network straight away.
            until { runBlocking { Graph.get(app).engine.netBlocked("org.example.weather") } }
            // The dialog closes after the choice.
            compose.onNode(hasText("Block an app's network")).assertDoesNotExist()
            show("org.example.weather")
            // The added app shows in the list with its toggle on.
            compose.onNode(isToggleable() and hasParent(hasText("Weather Now"))).assertIsOn()
        }
    }

    @Test fun anEmptyCustomHostIsRefused() {
        launchMain().use {
            show("Custom host")
            // Use stays disabled while the field is empty.
            compose.onNodeWithText("Use").assertIsNotEnabled()
        }
    }
}
