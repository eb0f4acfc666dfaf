/*
 * A stand-in for the device shell behind the Shizuku server (not the real `sh`): it carries out the
 * commands the Engine sends on the Robolectric device and answers with their text.
 */
package app.zalnedor.stubs

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.provider.Settings
import org.robolectric.Shadows.shadowOf

/** Runs one script (commands split on newlines and `;`) against the Robolectric device. */
object StandInShell {
    /** App-op modes per "pkg op", the firewall chain and per-package networking: kept here only. */
    private val appOps = HashMap<String, String>()
    private var chain3 = false
    private val netOff = HashSet<String>()

    /** Role name -> holder packages, from the device file. */
    val roles = HashMap<String, List<String>>()

    /** Forgets the in-memory state (each attach starts a fresh device). */
    fun reset() = synchronized(this) { appOps.clear(); chain3 = false; netOff.clear(); roles.clear() }

    fun run(context: Context, script: String): String = synchronized(this) {
        script.split('\n', ';').map { it.trim() }.filter { it.isNotEmpty() && it != "exec 2>&1" }
            .joinToString("") { line ->
                val args = line.split(Regex("\\s+")).map { it.trim('"', '\'') }
                try { one(context, args) } catch (e: RuntimeException) { "Error: $e\n" }
            }
    }

    private fun one(context: Context, a: List<String>): String = when (a[0]) {
        "settings" -> settings(context, a)
        "appops" -> known(context, a[2]) {
            val key = a[2] + " " + a[3]
            if (a[1] == "set") { appOps[key] = a[4]; "" } else "${a[3]}: ${appOps[key] ?: "default"}\n"
        }
        "pm" -> if (a[1] == "list") list(context, a) else known(context, a.last()) { pm(context, a[1], a.last()) }
        "cmd" -> cmd(context, a)
        else -> "sh: 1: ${a[0]}: not found\n"
    }

    private fun settings(context: Context, a: List<String>): String {
        val cr = context.contentResolver
        val get: (String) -> String? = when (a[2]) {
            "global" -> { k -> Settings.Global.getString(cr, k) }
            "secure" -> { k -> Settings.Secure.getString(cr, k) }
            else -> { k -> Settings.System.getString(cr, k) }
        }
        val put: (String, String?) -> Unit = when (a[2]) {
            "global" -> { k, v -> Settings.Global.putString(cr, k, v) }
            "secure" -> { k, v -> Settings.Secure.putString(cr, k, v) }
            else -> { k, v -> Settings.System.putString(cr, k, v) }
        }
        return when (a[1]) {
            "get" -> "${get(a[3])}\n"
            "put" -> { put(a[3], a.drop(4).joinToString(" ")); "" }
            "delete" -> { val had = get(a[3]) != null; put(a[3], null); "Deleted ${if (had) 1 else 0} rows\n" }
            else -> "Invalid command: ${a[1]}\n"
        }
    }

    private fun pm(context: Context, sub: String, pkg: String): String {
        val pm = context.packageManager
        return when (sub) {
            "disable-user" -> {
                pm.setApplicationEnabledSetting(pkg, PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0)
                "Package $pkg new state: disabled-user\n"
            }
            "enable" -> {
                pm.setApplicationEnabledSetting(pkg, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0)
                "Package $pkg new state: enabled\n"
            }
            "uninstall" -> if (installed(context, pkg, false)) "Success\n" else "Failure [not installed for 0]\n"
            else -> "Unknown command: $sub\n"
        }
    }

    private fun cmd(context: Context, a: List<String>): String = when ("${a.getOrNull(1)} ${a.getOrNull(2)}") {
        "package install-existing" -> known(context, a.last()) {
            installed(context, a.last(), true)
            "Package ${a.last()} installed for user: 0\n"
        }
        // Role holders joined with ";", an empty line when none.
        "role get-role-holders" -> roles[a.last()].orEmpty().joinToString(";") + "\n"
        "connectivity set-chain3-enabled" -> { chain3 = a[3] == "true"; "" }
        "connectivity get-chain3-enabled" -> if (chain3) "chain:enabled\n" else "chain:disabled\n"
        "connectivity set-package-networking-enabled" -> {
            if (a[3] == "true") netOff.remove(a[4]) else netOff.add(a[4]); ""
        }
        "connectivity get-package-networking-enabled" -> "${a[3] !in netOff}\n"
        else -> "Unknown command: ${a.drop(1).joinToString(" ")}\n"
    }

    /** `pm list packages [-d] [-u] --user 0 <filter>`: `package:<name>` for each name containing the filter. */
    private fun list(context: Context, a: List<String>): String {
        val pm = context.packageManager
        val filter = a.last().takeIf { a.size > 3 && a[a.size - 2] != "--user" && !it.startsWith("-") } ?: ""
        return pm.getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES or PackageManager.MATCH_DISABLED_COMPONENTS)
            .filter { pi ->
                val ai = pi.applicationInfo!!
                val setting = pm.getApplicationEnabledSetting(pi.packageName)
                val disabled = setting in 2..4 || (setting == 0 && !ai.enabled)
                filter in pi.packageName && ("-u" in a || ai.flags and ApplicationInfo.FLAG_INSTALLED != 0) && ("-d" !in a || disabled)
            }.joinToString("") { "package:${it.packageName}\n" }
    }

    /** Runs [body] only for a package on the device, else answers as pm does. */
    private fun known(context: Context, pkg: String, body: () -> String): String =
        if (shadowOf(context.packageManager).getInternalMutablePackageInfo(pkg) == null) {
            "Error: Unknown package: $pkg\n"
        } else body()

    /** Sets or clears FLAG_INSTALLED (uninstall -k keeps the app on the device); false when already so. */
    private fun installed(context: Context, pkg: String, on: Boolean): Boolean {
        val ai = shadowOf(context.packageManager).getInternalMutablePackageInfo(pkg).applicationInfo!!
        val was = ai.flags and ApplicationInfo.FLAG_INSTALLED != 0
        ai.flags = if (on) ai.flags or ApplicationInfo.FLAG_INSTALLED else ai.flags and ApplicationInfo.FLAG_INSTALLED.inv()
        return was != on
    }
}
