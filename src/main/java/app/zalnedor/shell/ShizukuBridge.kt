/*
 * Follows the Shizuku client (binder received or dead, permission results) into a ShizukuState and
 * hands each command to whichever shell is bound: the ShellService user service once it connects,
 * DirectShell (the server's own newProcess) until then or when no user service comes.
 */
package app.zalnedor.shell

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.IBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import rikka.shizuku.Shizuku

/** The app's one way to the device shell, through Shizuku. */
class ShizukuBridge(private val context: Context) {
    private val _state = MutableStateFlow(ShizukuState.CONNECTING)
    val state: StateFlow<ShizukuState> = _state
    val ready: Boolean get() = _state.value == ShizukuState.READY

    /** Where exec goes; null while not READY. */
    @Volatile private var shell: IShellService? = null
    private var bound = false

    private val args = Shizuku.UserServiceArgs(ComponentName(context.packageName, ShellService::class.java.name))
        .processNameSuffix("shell").tag("shell").version(1).daemon(false)

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            if (binder == null || !binder.pingBinder()) return
            shell = binder.queryLocalInterface(IShellService.Stub.DESCRIPTOR) as? IShellService
                ?: IShellService.Stub.Proxy().apply { mRemote = binder }
        }

        // Back to the server's own processes while the user service is gone.
        override fun onServiceDisconnected(name: ComponentName?) {
            if (shell != null) shell = DirectShell()
        }
    }

    /** Registers the Shizuku listeners; the sticky one calls back at once when a binder is already here. */
    fun start() {
        Shizuku.addBinderReceivedListenerSticky { refresh() }
        Shizuku.addBinderDeadListener { refresh() }
        Shizuku.addRequestPermissionResultListener { code, _ -> if (code == REQUEST_CODE) refresh() }
        refresh()
    }

    /** The ShizukuCard action: asks for the permission, or looks again when Shizuku was not there. */
    fun requestAccess() {
        if (_state.value != ShizukuState.NO_PERMISSION) return refresh()
        try {
            Shizuku.requestPermission(REQUEST_CODE)
        } catch (e: RuntimeException) {
            _state.value = ShizukuState.FAILING
        }
    }

    /** Combined output of [command], or null when not ready, failed or timed out. */
    suspend fun exec(command: String, timeoutMillis: Long = 15_000): String? {
        val target = shell?.takeIf { ready } ?: return null
        return withContext(Dispatchers.IO) { runCatching { target.exec(command, timeoutMillis) }.getOrNull() }
    }

    private fun refresh() {
        _state.value = try { follow() } catch (e: RuntimeException) { ShizukuState.FAILING }
    }

    private fun follow(): ShizukuState {
        if (!Shizuku.pingBinder()) {
            shell = null
            bound = false
            val installed = runCatching { context.packageManager.getPackageInfo(MANAGER, 0) }.isSuccess
            return if (installed) ShizukuState.NOT_RUNNING else ShizukuState.NOT_INSTALLED
        }
        if (Shizuku.isPreV11()) return ShizukuState.UNSUPPORTED
        if (Shizuku.checkSelfPermission() != PackageManager.PERMISSION_GRANTED) return ShizukuState.NO_PERMISSION
        if (shell == null) shell = DirectShell()
        if (!bound) {
            bound = true
            // A server that cannot start user services leaves DirectShell in place.
            runCatching { Shizuku.bindUserService(args, connection) }
        }
        return ShizukuState.READY
    }

    companion object {
        const val MANAGER = "moe.shizuku.privileged.api"
        const val REQUEST_CODE = 6
    }
}
