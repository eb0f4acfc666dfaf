/*
 * Compose UI tests that start MainActivity through launchMain with Shizuku attached. They check
 * the bottom tabs: which one is selected at start, that a tap selects another, and that a TAB
 * intent extra opens a given tab.
 */
package app.zalnedor

import android.content.Intent
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.zalnedor.stubs.ShizukuServerStandIn
import app.zalnedor.ui.Tab
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The program's start: the activity on the stand-in device. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * An empty rule, because ActivityScenario launches the activity and the rule only finds and
     * drives its nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @After fun detach() = ShizukuServerStandIn.detach(RuntimeEnvironment.getApplication())

    @Test fun startsWithTheBottomTabsAndATapSelectsOne() {
        ShizukuServerStandIn.attach(RuntimeEnvironment.getApplication())
        launchMain().use {
            for (tab in Tab.entries) compose.onNodeWithText(tab.label).assertExists()
            // Home is the selected tab when the intent names none.
            compose.onNodeWithText("Home").assertIsSelected()
            compose.onNodeWithText("Privacy").performClick()
            // The isSelectable matcher narrows the match to the tab item, in case other text on
            // the Privacy screen also reads "Privacy".
            compose.onNode(hasText("Privacy") and isSelectable()).assertIsSelected()
        }
    }

    @Test fun aLaunchIntentNamingThePrivacyTabOpensIt() {
        val app = RuntimeEnvironment.getApplication()
        ShizukuServerStandIn.attach(app)
        launchMain(Intent(app, MainActivity::class.java).putExtra(MainActivity.TAB, Tab.PRIVACY.name)).use {
            compose.onNode(hasText("Privacy") and isSelectable()).assertIsSelected()
        }
    }
}
