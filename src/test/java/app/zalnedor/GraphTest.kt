/*
 * Robolectric tests of what Graph does with no user action. With Shizuku attached at startup, it
 * puts stored blocks back on the device and journals one change for each block it reapplies. On
 * ACTION_BOOT_COMPLETED it posts a reminder only while blocks are stored. Graph works
 * asynchronously, so until polls the main looper, and detach clears the Shizuku attachment after
 * each test.
 */
package app.zalnedor

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.zalnedor.data.ProtectionState
import app.zalnedor.data.ProtectionStore
import app.zalnedor.stubs.ShizukuServerStandIn
import app.zalnedor.stubs.StandInShell
import app.zalnedor.ui.Tab
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the graph does by itself: blocks put back when Shizuku is ready, the reminder after a restart. */
@RunWith(RobolectricTestRunner::class)
class GraphTest {
    private val app = RuntimeEnvironment.getApplication()

    @After fun detach() = ShizukuServerStandIn.detach(app)

    /** Lets the main looper run the graph's work until [done]. */
    private fun until(done: () -> Boolean) {
        // Idles the looper up to 500 times with a 10 ms sleep between tries, so other threads get
        // to post back before the test fails.
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
        fail("not done")
    }

    @Test fun storedBlocksTheDeviceLacksAreBackOnceShizukuIsReady() {
        ProtectionStore(app).update { ProtectionState(mapOf(GOOGLE to "allow", BIXBY to "allow"), setOf(WEATHER)) }
        ShizukuServerStandIn.attach(app)
        // The second microphone package is already set to ignore, so only the first package's
        // microphone and the network block need reapplying.
        StandInShell.run(app, "appops set $BIXBY RECORD_AUDIO ignore")
        val graph = Graph.get(app)
        // Two journal entries, one for each block the graph reapplied.
        until { graph.journal.changes.value.size == 2 }
        runBlocking {
            assertEquals("ignore", graph.engine.micMode(GOOGLE))
            assertEquals(true, graph.engine.netBlocked(WEATHER))
        }
        // The block still in place is left alone.
        assertEquals(setOf(GOOGLE, WEATHER), graph.journal.changes.value.map { it.target }.toSet())
        // The stored microphone value stays "allow" after the block is back in place, so
        // reapplying does not rewrite the store.
        assertEquals("allow", graph.protections.changes.value.mic[GOOGLE])
    }

    /**
     * No attach call is made here, so Shizuku is not running during the boots.
     */
    @Test fun aRestartRemindsOnlyWhenBlocksAreKeptAndShizukuIsNotRunning() {
        // Without this grant the reminder could not be posted on newer SDK levels.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing is stored yet, so a boot posts no reminder.
        assertEquals(0, notifications.allNotifications.size)
        Graph.get(app).protections.update { it.copy(net = setOf(WEATHER)) }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        // single fails unless exactly one reminder was posted.
        val reminder = notifications.allNotifications.single()
        assertEquals(Tab.PRIVACY.name, shadowOf(reminder.contentIntent).savedIntent.getStringExtra(MainActivity.TAB))
    }

    private companion object {
        const val GOOGLE = "com.google.android.googlequicksearchbox"
        const val BIXBY = "com.samsung.android.bixby.agent"
        const val WEATHER = "org.example.weather"
    }
}
