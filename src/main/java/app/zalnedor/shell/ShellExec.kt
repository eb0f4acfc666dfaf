/*
 * Holds what the shell services share: a daemon reader pool and a reader that bounds how much
 * command output is kept in memory.
 */
package app.zalnedor.shell

import java.io.BufferedReader
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Shared helpers for the shell services: the reader pool and capped output reading.
 */
abstract class ShellExec {
    companion object {
        // Shared across calls; daemon threads so a stuck read can't keep the process alive.
        val readers: ExecutorService = Executors.newCachedThreadPool { r ->
            Thread(r, "shell-read").apply { isDaemon = true }
        }

        /** Read until EOF but keep at most 512 KiB, draining (discarding) the rest so the writer never
         *  blocks on a full pipe. */
        internal fun readCapped(reader: BufferedReader): String {
            val cap = 512 * 1024
            val out = StringBuilder()
            val buf = CharArray(8192)
            while (true) {
                val n = reader.read(buf)
                if (n < 0) break
                // Example: with 520,000 chars already kept, room is 4,288, so an 8,192-char read
                // appends 4,288 chars; later reads find no room and are discarded.
                val room = cap - out.length
                if (room > 0) out.append(buf, 0, minOf(n, room))
            }
            return out.toString()
        }
    }
}
