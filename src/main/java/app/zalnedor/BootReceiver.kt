package app.zalnedor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.launch

/**
 * After the phone restarts, Android has dropped the microphone and network blocks: the graph puts
 * them back once Shizuku is ready, and until then one notification reminds the user.
 */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        val graph = Graph.get(context)
        graph.scope.launch { GraphStartCollector(2, graph).emit(graph.bridge.state.value) }
    }
}
