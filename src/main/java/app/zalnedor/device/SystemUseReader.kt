package app.zalnedor.device

import app.zalnedor.shell.ShizukuBridge

/**
 * Reads which packages the system uses for its roles (assistant, browser, dialer, SMS, home), with
 * `cmd role get-role-holders`, as package -> role names.
 */
class SystemUseReader(private val bridge: ShizukuBridge) {
    /** Null when the roles cannot be read (no shell, or an answer of another shape). */
    suspend fun read(): Map<String, List<String>>? {
        val out = bridge.exec(ROLES.joinToString("\n") { "cmd role get-role-holders --user 0 $it" }) ?: return null
        // One line per role, holders joined with ';' (empty when none).
        val lines = out.split('\n').dropLastWhile { it.isEmpty() }
        if (lines.size > ROLES.size || lines.any { ' ' in it.trim() || ':' in it }) return null
        val use = LinkedHashMap<String, MutableList<String>>()
        lines.forEachIndexed { i, line ->
            for (pkg in line.split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
                use.getOrPut(pkg) { ArrayList() } += ROLES[i].substringAfterLast('.').lowercase()
            }
        }
        return use
    }

    private companion object {
        val ROLES = listOf(
            "android.app.role.ASSISTANT", "android.app.role.BROWSER", "android.app.role.DIALER",
            "android.app.role.SMS", "android.app.role.HOME",
        )
    }
}
