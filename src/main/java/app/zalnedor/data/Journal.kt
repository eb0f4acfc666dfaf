package app.zalnedor.data

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * The log of every change, oldest first, kept across restarts in the app's files dir
 * (journal.json). Writers lock on the journal, so a change and its save go together.
 */
class Journal(context: Context) {
    private val file = File(context.filesDir, "journal.json")

    /** Next id; kept in the file so ids keep increasing even after the list is cleared. */
    private var nextId = 1L

    val _changes = MutableStateFlow(load())
    val changes: StateFlow<List<Change>> = _changes

    /** Adds one change (with a fresh id and the current time) and saves. */
    fun record(
        kind: ChangeKind, target: String, title: String,
        before: String?, after: String?, ok: Boolean, error: String?,
    ): Change = synchronized(this) {
        val change = Change(nextId++, System.currentTimeMillis(), kind, target, title, before, after, ok, error, false)
        _changes.value = _changes.value + change
        save()
        change
    }

    /** Marks change [id] undone and saves; unknown ids change nothing. */
    fun markUndone(id: Long) = synchronized(this) {
        _changes.value = _changes.value.map { if (it.id == id) it.asUndone() else it }
        save()
    }

    /** Writes the current list (to a temp file, then renamed over the old one). */
    fun save() = synchronized(this) {
        nextId = maxOf(nextId, (_changes.value.maxOfOrNull { it.id } ?: 0L) + 1)
        val list = JSONArray()
        for (c in _changes.value) list.put(
            JSONObject().put("id", c.id).put("time", c.time).put("kind", c.kind.name).put("target", c.target)
                .put("title", c.title).put("before", c.before ?: JSONObject.NULL).put("after", c.after ?: JSONObject.NULL)
                .put("ok", c.ok).put("error", c.error ?: JSONObject.NULL).put("undone", c.undone)
        )
        val tmp = File(file.path + ".tmp")
        tmp.writeText(JSONObject().put("next", nextId).put("changes", list).toString())
        tmp.renameTo(file)
        Unit
    }

    private fun load(): List<Change> {
        if (!file.exists()) return emptyList()
        val json = JSONObject(file.readText())
        nextId = json.optLong("next", 1L)
        val list = json.getJSONArray("changes")
        return List(list.length()) { i ->
            val o = list.getJSONObject(i)
            Change(
                o.getLong("id"), o.getLong("time"), ChangeKind.valueOf(o.getString("kind")), o.getString("target"),
                o.getString("title"), o.text("before"), o.text("after"), o.getBoolean("ok"), o.text("error"),
                o.getBoolean("undone"),
            )
        }
    }

    private fun JSONObject.text(name: String): String? = if (isNull(name)) null else getString(name)
}
