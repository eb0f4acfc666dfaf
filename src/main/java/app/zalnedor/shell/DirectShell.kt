/*
 * Runs a shell command through the Shizuku server's newProcess and returns its combined output, or
 * null on any failure. exec starts `sh -c` with stderr folded into stdout and closes the two
 * streams it does not use. A daemon pool thread reads the remaining stream through
 * ShellExec.readCapped while the caller waits up to the timeout. The finally block always destroys
 * the process, cancels the read and closes the descriptor.
 */
package app.zalnedor.shell

import android.os.Binder
import android.os.Parcel
import android.os.ParcelFileDescriptor
import moe.shizuku.server.IShizukuService
import rikka.shizuku.Shizuku
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * Runs commands through Shizuku's own server: each command is started with newProcess and its merged
 * output is read here. It implements the same shape as [ShellService].
 */
class DirectShell : IShellService.Stub() {

    companion object {
        // Daemon threads so a stuck read can't keep the process alive; shared across calls.
        val readers: ExecutorService = Executors.newCachedThreadPool { r ->
            Thread(r, "direct-shell-read").apply { isDaemon = true }
        }

        fun ParcelFileDescriptor.closeQuietly() {
            try { close() } catch (_: Throwable) {}
        }
    }

    // Only transactions coming from our own uid are handled.
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Returning false leaves the transaction unhandled for any caller whose uid differs from
        // this process.
        if (Binder.getCallingUid() != android.os.Process.myUid()) return false
        return super.onTransact(code, data, reply, flags)
    }

    override fun exec(command: String, timeout: Long): String? {

        val binder = Shizuku.getBinder() ?: return null
        // A local interface is used when the binder lives in this process; otherwise the binder is
        // wrapped in a proxy.
        val service = binder.queryLocalInterface("moe.shizuku.server.IShizukuService") as? IShizukuService
            ?: IShizukuService.Stub.asInterface(binder)

        // Merge stderr into stdout inside the shell (`exec 2>&1`), since only the input stream is read.
        val process = try {
            // Example: the command `ls /x` becomes the script `exec 2>&1`, newline, `ls /x`, so
            // its error message arrives on the input stream.
            service.newProcess(arrayOf("sh", "-c", "exec 2>&1\n" + command), null, null)
        } catch (e: Exception) {
            return null
        } ?: return null

        // Both are declared outside the try so that finally can cancel and close them even when
        // the wait fails.
        var reader: Future<String>? = null
        var readerStream: ParcelFileDescriptor? = null
        try {
            // The runner exposes each stream separately; close the ones we never read.
            process.outputStream?.closeQuietly()
            process.errorStream?.closeQuietly()
            val input = process.inputStream ?: return null
            readerStream = input
            reader = readers.submit<String> {
                ParcelFileDescriptor.AutoCloseInputStream(input)
                    .bufferedReader().use { ShellExec.readCapped(it) }
            }
            // Blocks for at most timeout milliseconds; a TimeoutException or a failed read falls
            // into the catch, and the method returns null.
            return reader[timeout, TimeUnit.MILLISECONDS]
        } catch (e: Exception) {
            // A timeout or failed read reports null.
        } finally {
            // destroy() may throw; ignore it.
            try { process.destroy() } catch (_: Throwable) {}
            reader?.cancel(true)
            readerStream?.closeQuietly()
        }
        return null
    }

    /**
     * The Shizuku server is not owned here, so there is nothing to release, unlike ShellService,
     * which exits its process.
     */
    override fun destroy() = Unit

    override fun protocol(): Int = 1
}
