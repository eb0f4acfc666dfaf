package app.zalnedor

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.material3.SnackbarHostState
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.zalnedor.shell.ShizukuState
import app.zalnedor.ui.Tab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/*
 * classId selects what is done with each collected value: 1 puts the stored blocks back when the
 * Shizuku state is READY; 2 reminds, after a restart, that the stored blocks are off while Shizuku
 * is not running; 3 shows the value in the snackbar host.
 */
class GraphStartCollector(private val classId: Int, private val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (classId) {
            1 -> if (value == ShizukuState.READY) (target as Graph).run {
                restoring.withLock {
                    val labels = withContext(Dispatchers.IO) { apps.all() }.associate { it.pkg to it.label }
                    engine.restoreBlocks { labels[it] ?: it }
                }
                // Shizuku runs again, so the reminder has done its part.
                (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(REMINDER)
            }
            2 -> remind(target as Graph, value)
            3 -> (target as SnackbarHostState).showSnackbar(value.toString())
        }
    }

    /** One notification, opening the Privacy tab, when blocks are kept and [state] is not READY. */
    private fun remind(graph: Graph, state: Any?) {
        val app = graph.app
        val kept = graph.protections.changes.value
        if (state == ShizukuState.READY || (kept.mic.isEmpty() && kept.net.isEmpty())) return
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(app, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) return
        val manager = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "Blocks", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val open = Intent(app, MainActivity::class.java).putExtra(MainActivity.TAB, Tab.PRIVACY.name)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val notification = NotificationCompat.Builder(app, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_lock_idle_lock)
            .setContentTitle("Microphone and network blocks are off")
            .setContentText("The phone restarted. Start Shizuku and Zalnedor puts them back.")
            .setContentIntent(PendingIntent.getActivity(app, 0, open, PendingIntent.FLAG_IMMUTABLE))
            .setAutoCancel(true)
            .build()
        manager.notify(REMINDER, notification)
    }

    companion object {
        const val CHANNEL = "blocks"
        const val REMINDER = 1
    }
}
