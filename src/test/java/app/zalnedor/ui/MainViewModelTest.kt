package app.zalnedor.ui

import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.zalnedor.catalog.Privacy
import app.zalnedor.catalog.Tier
import app.zalnedor.stubs.ShizukuServerStandIn
import app.zalnedor.stubs.StandInShell
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The view model on the stand-in device, as the screens drive it. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * attach must come before the model is built so it finds a ready server.
     */
    private val vm = run {
        ShizukuServerStandIn.attach(app)
        MainViewModel(app)
    }
    private val messages = ArrayList<String>().also { list ->
        vm.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { vm.message.toList(list) }
    }

    @After fun detach() = ShizukuServerStandIn.detach(app)

    /** Runs the main looper (the view model's dispatcher) until [done]. */
    private fun until(done: () -> Boolean) {
        // Up to 2000 rounds of idling the looper and sleeping 5 ms, which is at least about 10 s
        // before it throws.
        repeat(2_000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }

    private fun finish(job: Job) = until { job.isCompleted }

    /**
     * Waits for the app list to load, then keys the rows by package.
     */
    private fun rows() = until { vm.apps.value != null }.let { vm.apps.value!!.associateBy { it.app.pkg } }

    @Test fun refreshListsTheSystemAppsWithTheirTiers() {
        val rows = rows()
        assertEquals(Tier.RECOMMENDED, rows.getValue("com.facebook.appmanager").tier)
        assertEquals(Tier.UNSAFE, rows.getValue("com.google.android.trichromelibrary").tier)
        // Not a system app and not flagged as adware.
        assertFalse("org.example.weather" in rows)
    }

    @Test fun aTweakOnAKeyThatWasUnsetIsUndoneByDeletingIt() {
        rows()
        val tweak = Privacy.tweaks.first { it.id == "app_error" }
        finish(vm.setTweak(tweak, true))
        val change = vm.journal.value.last()
        assertTrue(change.undoable)
        finish(vm.undo(change))
        // The key had no value before, so the undo deletes it instead of writing an old value.
        assertNull(Settings.Global.getString(app.contentResolver, tweak.key))
    }

    @Test fun undoTodayPutsBackTheStartOfTheDay() {
        rows()
        val google = "com.google.android.googlequicksearchbox"
        val tweak = Privacy.tweaks.first { it.id == "wifi_scan" }
        finish(vm.setTweak(tweak, true))
        finish(vm.setMic(google, true))
        finish(vm.undo(vm.journal.value.last()))
        // -1 marks that the callback has not run yet.
        var count = -1
        // undoToday reports through the callback how many changes it put back.
        vm.undoToday(false) { count = it }
        until { count >= 0 }
        // The microphone block was undone already; its undo is not undone again.
        assertEquals(1, count)
        assertEquals("1", Settings.Global.getString(app.contentResolver, tweak.key))
        // default is the mode from before the block, which the earlier undo restored.
        assertEquals("RECORD_AUDIO: default", StandInShell.run(app, "appops get $google RECORD_AUDIO").trim())
    }

    @Test fun nothingSelectedDoesNothing() {
        rows()
        val before = vm.journal.value
        finish(vm.undo(emptyList()))
        // An empty selection only posts a message and leaves the journal as it was.
        assertEquals("Nothing to do", messages.last())
        assertEquals(before, vm.journal.value)
    }
}
