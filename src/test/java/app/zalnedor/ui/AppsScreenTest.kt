package app.zalnedor.ui

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import android.content.pm.PackageManager
import app.zalnedor.launchMain
import app.zalnedor.stubs.ShizukuServerStandIn
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The apps tab through MainActivity on the stand-in device. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppsScreenTest {
    /**
     * An empty rule is needed because launchMain starts the activity, not the rule.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()

    @Before fun attach() { ShizukuServerStandIn.attach(app) }

    @After fun detach() = ShizukuServerStandIn.detach(app)

    /**
     * Polls for up to 5 s for any node containing the text, and throws on timeout.
     */
    private fun waitFor(text: String) = compose.waitUntil(5_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Opens the apps tab and waits for the list. */
    private fun openApps() {
        // isSelectable picks the navigation tab over any other "Apps" text.
        compose.onNode(hasText("Apps") and isSelectable()).performClick()
        waitFor("Facebook App Manager")
    }

    @Test fun removeThenRestoreChangesTheList() {
        launchMain().use {
            openApps()
            // A long press selects the row and brings up the selection actions, including Remove.
            compose.onNodeWithText("Facebook App Manager").performTouchInput { longClick() }
            compose.onNodeWithText("Remove").performClick()
            compose.onNodeWithText("Continue").performClick()
            // Once removed, the row's line shows its tier followed by "Removed".
            waitFor("Recommended · Removed")
            // The sheet of the removed app restores it.
            compose.onNodeWithText("Facebook App Manager").performClick()
            waitFor("Restore")
            compose.onNodeWithText("Restore").performClick()
            // The restore is done when no node contains "Removed".
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Removed", substring = true).fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test fun selectedAppsAreDisabledTogether() {
        launchMain().use {
            openApps()
            compose.onNodeWithText("Facebook App Manager").performTouchInput { longClick() }
            // While selection is on, a tap adds a second row instead of opening its sheet.
            compose.onNodeWithText("Facebook Services").performClick()
            compose.onNodeWithText("Disable").performClick()
            // The confirmation counts the selected apps, here 2.
            compose.onNodeWithText("Disable 2 apps?").assertExists()
            compose.onNodeWithText("Continue").performClick()
            compose.waitUntil(5_000) {
                // Idling inside the wait lets the view model's work reach the package manager
                // between checks.
                compose.waitForIdle()
                listOf("com.facebook.appmanager", "com.facebook.services").all {
                    app.packageManager.getApplicationEnabledSetting(it) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                }
            }
        }
    }

    @Test fun theSheetShowsTheAppsLinks() {
        launchMain().use {
            openApps()
            compose.onNodeWithText("Facebook App Manager").performClick()
            // This section title marks the sheet as loaded.
            waitFor("Shares its user id with")
            // The catalog's dependency, in the sheet: Facebook Services is needed, from the community list.
            compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("Needs")))
                .performScrollToNode(hasText("Facebook Services") and hasText("Community list"))
        }
    }

    @Test fun aSearchWithNoMatchShowsTheEmptyState() {
        launchMain().use {
            openApps()
            compose.onNodeWithContentDescription("Search").performClick()
            compose.onNodeWithText("Search apps").performTextInput("no such app")
            // The empty-state text sits in the scrollable list, so it is scrolled to rather than
            // looked up directly.
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("No apps match", substring = true))
        }
    }
}
