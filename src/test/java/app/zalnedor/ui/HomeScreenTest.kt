package app.zalnedor.ui

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.zalnedor.launchMain
import app.zalnedor.stubs.ShizukuServerStandIn
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home tab through MainActivity on the stand-in device. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()

    @After fun detach() = ShizukuServerStandIn.detach(app)

    /** Waits for [text] in the home list, scrolled into view. */
    private fun show(text: String) {
        compose.waitUntil(5_000) {
            // performScrollToNode throws until a matching node exists, and runCatching turns that
            // throw into a retry.
            runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText(text, substring = true)) }.isSuccess
        }
    }

    @Test fun theCardShowsReadyAndASummaryRowOpensItsTab() {
        ShizukuServerStandIn.attach(app)
        launchMain().use {
            show("Shizuku is ready")
            show("apps safe to remove")
            compose.onNodeWithText("apps safe to remove", substring = true).performClick()
            // Tapping a summary row switches to the Apps tab.
            compose.onNode(hasText("Apps") and isSelectable()).assertIsSelected()
        }
    }

    @Test fun withNoBinderTheCardShowsNotRunning() {
        // Shizuku is installed, but its server is gone.
        ShizukuServerStandIn.attach(app)
        // Attaching and then detaching leaves Shizuku installed with no binder.
        ShizukuServerStandIn.detach(app)
        launchMain().use {
            show("Shizuku is not running")
            compose.onNodeWithText("Check again").assertExists()
        }
    }
}
