package app.zalnedor.engine

import android.app.Application
import android.provider.Settings
import app.zalnedor.catalog.DnsProvider
import app.zalnedor.catalog.Privacy
import app.zalnedor.data.Journal
import app.zalnedor.data.ProtectionStore
import app.zalnedor.device.AppState
import app.zalnedor.device.Apps
import app.zalnedor.shell.ShizukuBridge
import app.zalnedor.stubs.ShizukuServerStandIn
import app.zalnedor.stubs.StandInShell
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each Engine change through the real bridge and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class EngineTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val journal = Journal(app)
    private val store = ProtectionStore(app)
    /**
     * attach has to run before the bridge starts, or start() finds no server.
     */
    private val engine = run {
        ShizukuServerStandIn.attach(app)
        Engine(ShizukuBridge(app).apply { start() }, journal, store)
    }

    /**
     * The outcome's message becomes the failure text.
     */
    private fun ok(o: Outcome) = assertTrue(o.message, o.ok)

    @After fun detach() = ShizukuServerStandIn.detach(app)

    private fun global(key: String) = Settings.Global.getString(app.contentResolver, key)

    @Test fun dnsChangeAndUndo() = runBlocking {
        val quad9 = Privacy.dnsProviders.first { it.hostname == "dns.quad9.net" }
        ok(engine.setDns(quad9))
        // readDns gives mode and specifier joined by "|". The recorded before value "off|" is mode
        // off with an empty specifier.
        assertEquals("hostname|dns.quad9.net", engine.readDns())
        val change = journal.changes.value.last()
        assertEquals("off|", change.before)
        ok(engine.undo(change))
        assertEquals("off", global("private_dns_mode"))
        assertTrue(journal.changes.value.first { it.id == change.id }.undone)
        // A change already marked undone cannot be undone a second time.
        assertFalse(engine.undo(journal.changes.value.first { it.id == change.id }).ok)
    }

    @Test fun tweakOnThenOffPutsBackThePreviousValue() = runBlocking {
        val tweak = Privacy.tweaks.first { it.key == "wifi_scan_always_enabled" }
        ok(engine.setTweak(tweak, true))
        // The tweak's "on" writes 0. Turning it off writes back 1, the value it had before it was
        // turned on.
        assertEquals("0", engine.readSetting("global", tweak.key))
        ok(engine.setTweak(tweak, false))
        assertEquals("1", global(tweak.key))
    }

    @Test fun micBlockKeepsThePreviousModeForUnblock() = runBlocking {
        val pkg = "com.google.android.googlequicksearchbox"
        // This sets a known mode first, so the block has "allow" to keep.
        StandInShell.run(app, "appops set $pkg RECORD_AUDIO allow")
        ok(engine.setMicBlocked(pkg, "Google", true))
        assertEquals("ignore", engine.micMode(pkg))
        // The store keeps the mode from before the block, keyed by package. The unblock restores
        // that mode and drops the key.
        assertEquals("allow", store.changes.value.mic[pkg])
        ok(engine.setMicBlocked(pkg, "Google", false))
        assertEquals("allow", engine.micMode(pkg))
        assertTrue(pkg !in store.changes.value.mic)
        // Undoing the unblock blocks again.
        ok(engine.undo(journal.changes.value.last()))
        assertEquals("ignore", engine.micMode(pkg))
    }

    @Test fun netBlockAndUndo() = runBlocking {
        val pkg = "com.tmobile.pr.adapt"
        assertTrue(engine.firewallSupported())
        ok(engine.setNetBlocked(pkg, "Adapt", true))
        assertTrue(engine.netBlocked(pkg))
        assertEquals(setOf(pkg), store.changes.value.net)
        ok(engine.undo(journal.changes.value.last()))
        assertFalse(engine.netBlocked(pkg))
        assertTrue(store.changes.value.net.isEmpty())
    }

    @Test fun packageDisableIsUndoneToTheStateItHad() = runBlocking {
        val pkg = "com.facebook.appmanager"
        val apps = Apps(app)
        fun state() = apps.stateOf(app.packageManager.getApplicationInfo(pkg, android.content.pm.PackageManager.MATCH_UNINSTALLED_PACKAGES))
        ok(engine.disable(pkg, "FB"))
        assertEquals(AppState.DISABLED, state())
        // The journal stores the app's prior state by its AppState name.
        assertEquals("ENABLED", journal.changes.value.last().before)
        ok(engine.undo(journal.changes.value.last()))
        assertEquals(AppState.ENABLED, state())
    }

    @Test fun failuresAreRecordedNotApplied() = runBlocking {
        // A failed change is still journalled, with ok set to false.
        val out = engine.remove("no.such.pkg", "None")
        assertFalse(out.ok)
        assertFalse(journal.changes.value.last().ok)
        assertFalse(engine.setMicBlocked("no.such.pkg", "None", true).ok)
        // With the server gone, the engine fails before it touches the device and records the
        // bridge's error text.
        ShizukuServerStandIn.detach(app)
        assertFalse(engine.setDns(DnsProvider("x", "X", "dns.example", "")).ok)
        assertEquals("Shizuku is not ready", journal.changes.value.last().error)
    }
}
