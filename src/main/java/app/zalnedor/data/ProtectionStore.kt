/*
 * Keeps the microphone and network blocks as a StateFlow, loaded from protections.json when the
 * store is built and rewritten in full on every update. Microphone blocks are saved as a
 * package-to-mode object and network blocks as an array of package names, which load reads back.
 */
package app.zalnedor.data

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/** The [ProtectionState] the app keeps, saved across restarts in the app's files dir (protections.json). */
class ProtectionStore(context: Context) {
    private val file = File(context.filesDir, "protections.json")
    private val state = MutableStateFlow(load())
    val changes: StateFlow<ProtectionState> = state

    /** Applies [f] to the current state and saves the result. */
    fun update(f: (ProtectionState) -> ProtectionState) = synchronized(this) {
        // [f] runs inside the lock, so two concurrent updates each build on the other's result
        // instead of one overwriting the other.
        val next = f(state.value)
        state.value = next
        val mic = JSONObject()
        for ((pkg, mode) in next.mic) mic.put(pkg, mode)
        val tmp = File(file.path + ".tmp")
        tmp.writeText(JSONObject().put("mic", mic).put("net", JSONArray(next.net.toList())).toString())
        tmp.renameTo(file)
        Unit
    }

    private fun load(): ProtectionState {
        // With no file yet the store starts from the default ProtectionState.
        if (!file.exists()) return ProtectionState()
        val json = JSONObject(file.readText())
        val mic = json.getJSONObject("mic")
        val net = json.getJSONArray("net")
        return ProtectionState(
            mic.keys().asSequence().associateWith { mic.getString(it) },
            List(net.length()) { net.getString(it) }.toSet(),
        )
    }
}
