/*
 * Runs a command as a child `sh -c` of the user-service process and returns up to 512 KiB of
 * combined output. It returns null if the child fails to start, the read fails or the wait times
 * out. A pool thread from ShellExec reads while exec waits, and destroy shuts that pool and ends
 * the process.
 */
package app.zalnedor.shell

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

/**
 * Runs as a Shizuku user service; each command is run in a child `sh`.
 */
class ShellService : IShellService.Stub() {

    override fun exec(command: String, timeout: Long): String? {
        // Merge stderr into stdout; ShellExec.readCapped bounds memory.
        val process = try {
            ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start()
        } catch (e: IOException) {
            return null
        }
        // The child is destroyed on every exit, so the command never outlives the call.
        val reader = ShellExec.readers.submit<String> {
            process.inputStream.bufferedReader().use { ShellExec.readCapped(it) }
        }
        return try {
            reader.get(timeout, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            null
        } finally {
            process.destroyForcibly()
            reader.cancel(true)
        }
    }

    // Stops the readers and exits the service process.
    override fun destroy() {
        // After shutdownNow, any new submit to the shared pool is rejected, so this process cannot
        // serve exec again.
        ShellExec.readers.shutdownNow()
        exitProcess(0)
    }

    override fun protocol(): Int = 1
}
