/*
 * Round-trip tests for persistence. A new Journal or ProtectionStore built on the same Application
 * must read back what an earlier instance wrote, including undo marks and both forms of protection
 * update.
 */
package app.zalnedor.data

import android.app.Application
import app.zalnedor.engine.MicMapUpdate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The journal and the protections survive a reload (a new instance reads the files). */
@RunWith(RobolectricTestRunner::class)
class JournalTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test fun journalSurvivesReload() {
        val journal = Journal(app)
        val a = journal.record(ChangeKind.SETTING, "global/k", "K on", null, "0", true, null)
        val b = journal.record(ChangeKind.PACKAGE, "p", "Remove P", "ENABLED", "REMOVED", false, "Failure")
        journal.markUndone(a.id)
        val again = Journal(app).changes.value
        // The reloaded list keeps record order, and the change marked undone comes back in its
        // undone form.
        assertEquals(listOf(a.asUndone(), b), again)
        // Ids keep increasing after the list is cleared.
        synchronized(journal) { journal._changes.value = emptyList(); journal.save() }
        // A new instance over an emptied, saved list still returns an id above b's, so the next id
        // is not taken from the list's contents alone.
        assertTrue(Journal(app).record(ChangeKind.SETTING, "x", "X", null, null, true, null).id > b.id)
    }

    @Test fun protectionsSurviveReload() {
        val store = ProtectionStore(app)
        // This update form puts "a.b" → "allow" into the microphone map; the lambda form below
        // adds to the network set, and the reload sees both.
        store.update(MicMapUpdate(true, "a.b", "allow"))
        store.update { it.copy(net = it.net + "c.d") }
        assertEquals(ProtectionState(mapOf("a.b" to "allow"), setOf("c.d")), ProtectionStore(app).changes.value)
    }
}
