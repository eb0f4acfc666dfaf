package app.zalnedor

import android.app.Application
import android.content.Context
import app.zalnedor.catalog.Catalog
import app.zalnedor.catalog.CatalogLoader
import app.zalnedor.data.Journal
import app.zalnedor.data.ProtectionStore
import app.zalnedor.device.Apps
import app.zalnedor.engine.Engine
import app.zalnedor.shell.ShizukuBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/** The app's long-lived parts, built once per process. */
class Graph(val app: Application) {
    val apps = Apps(app)
    val bridge = ShizukuBridge(app)
    val journal = Journal(app)
    val protections = ProtectionStore(app)
    val engine = Engine(bridge, journal, protections)

    /** The bundled catalog, read once off the main thread. */
    val catalog: Deferred<Catalog> =
        CoroutineScope(SupervisorJob() + Dispatchers.IO).async { CatalogLoader.load(app) }

    /** The graph's own work: putting blocks back and the restart reminder (see [GraphStartCollector]). */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Held while the stored blocks are put back, so that a read of the device comes after them. */
    val restoring = Mutex()

    init {
        bridge.start()
        scope.launch { bridge.state.collect(GraphStartCollector(1, this@Graph)) }
    }

    companion object {
        @Volatile private var graph: Graph? = null

        /** The graph of [context]'s application, built on first use. */
        fun get(context: Context): Graph {
            val app = context.applicationContext as Application
            return graph?.takeIf { it.app === app } ?: synchronized(this) {
                graph?.takeIf { it.app === app } ?: Graph(app).also { graph = it }
            }
        }
    }
}
