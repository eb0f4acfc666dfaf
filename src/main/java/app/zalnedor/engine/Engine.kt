package app.zalnedor.engine

import app.zalnedor.catalog.DnsProvider
import app.zalnedor.catalog.Tweak
import app.zalnedor.data.Change
import app.zalnedor.data.ChangeKind
import app.zalnedor.data.Journal
import app.zalnedor.data.ProtectionStore
import app.zalnedor.device.AppState
import app.zalnedor.shell.ShizukuBridge

/**
 * Makes every device change as a shell command through [bridge], confirms it by reading back, and
 * records it (ok or not) in [journal] with the state it had before, so [undo] can put that back.
 */
class Engine(
    private val bridge: ShizukuBridge,
    private val journal: Journal,
    private val protections: ProtectionStore,
) {
    /** Output of [command], or the failure text (null output means the shell was not reachable). */
    private class Result(val out: String, val ok: Boolean)

    private suspend fun run(command: String): Result {
        val out = bridge.exec(command) ?: return Result("Shizuku is not ready", false)
        val failed = FAILURES.any { out.contains(it) }
        return Result(out.trim(), !failed)
    }

    /** Runs [command], checks the read-back with [confirm], records the change and says how it went. */
    private suspend fun change(
        kind: ChangeKind, target: String, title: String, before: String?, after: String?,
        command: String, confirm: suspend () -> Boolean,
    ): Outcome {
        val r = run(command)
        val error = when {
            !r.ok -> r.out.ifEmpty { "Failed" }
            !confirm() -> "Not applied: the device still reports the old state"
            else -> null
        }
        journal.record(kind, target, title, before, after, error == null, error)
        return Outcome(if (error == null) title else "$title: $error", error == null)
    }

    // --- Private DNS ---

    /** "mode|host", e.g. "hostname|dns.quad9.net" or "off|"; an unset mode reads as "". */
    suspend fun readDns(): String =
        "${readSetting("global", DNS_MODE).orEmpty()}|${readSetting("global", DNS_HOST).orEmpty()}"

    suspend fun setDns(provider: DnsProvider): Outcome {
        val host = provider.hostname
        val after = if (host == null) "off|" else "hostname|$host"
        return putDns(before = readDns(), after = after, title = "Private DNS: ${provider.name}")
    }

    private suspend fun putDns(before: String, after: String, title: String): Outcome {
        val mode = after.substringBefore('|')
        val host = after.substringAfter('|')
        // The host goes first, so the mode never names a hostname that is not there yet; other modes
        // leave the host in place, as the system's own dialog does.
        val command = (if (mode == "hostname") write("global", DNS_HOST, host) + "\n" else "") +
            write("global", DNS_MODE, mode.ifEmpty { null })
        return change(ChangeKind.SETTING, DNS_TARGET, title, before, after, command) {
            val now = readDns()
            now.substringBefore('|') == mode && (mode != "hostname" || now.substringAfter('|') == host)
        }
    }

    // --- Setting tweaks ---

    /** The value of a setting, or null when unset or unreadable. */
    suspend fun readSetting(namespace: String, key: String): String? {
        val r = run("settings get $namespace $key")
        return r.out.takeIf { r.ok && it != "null" }
    }

    /**
     * On writes the tweak's private value. Off puts back the value the last applied "on" found (or
     * deletes the key, which returns it to the system default, when there was none).
     */
    suspend fun setTweak(tweak: Tweak, on: Boolean): Outcome {
        val target = "${tweak.namespace}/${tweak.key}"
        val before = readSetting(tweak.namespace, tweak.key)
        val after = if (on) tweak.privateValue else journal.changes.value.lastOrNull {
            it.target == target && it.ok && !it.undone && it.after == tweak.privateValue
        }?.before?.takeIf { it != tweak.privateValue }
        val title = "${tweak.title}: ${if (on) "on" else "off"}"
        return putSetting(tweak.namespace, tweak.key, before, after, title)
    }

    private suspend fun putSetting(namespace: String, key: String, before: String?, after: String?, title: String) =
        change(ChangeKind.SETTING, "$namespace/$key", title, before, after, write(namespace, key, after)) {
            readSetting(namespace, key) == after
        }

    private fun write(namespace: String, key: String, value: String?) =
        if (value == null) "settings delete $namespace $key" else "settings put $namespace $key $value"

    // --- Microphone ---

    /** The RECORD_AUDIO app-op mode (allow, ignore, deny, default, foreground), or null when unreadable. */
    suspend fun micMode(pkg: String): String? {
        val r = run("appops get $pkg $OP")
        if (!r.ok) return null
        if (r.out.startsWith("No operations")) return "default"
        // e.g. "RECORD_AUDIO: allow; time=+1h ago"
        return r.out.lineSequence().firstOrNull { it.startsWith("$OP:") }
            ?.substringAfter(':')?.substringBefore(';')?.trim()
    }

    /**
     * Blocking sets the op to ignore and keeps the mode it had in the protections; unblocking
     * puts that mode back (default when none was kept).
     */
    suspend fun setMicBlocked(pkg: String, label: String, blocked: Boolean): Outcome {
        val before = micMode(pkg)
        val kept = protections.changes.value.mic[pkg]
        val after = if (blocked) "ignore" else kept ?: if (before == "ignore" || before == null) "default" else before
        val title = "${if (blocked) "Block" else "Allow"} microphone: $label"
        return putMic(pkg, title, before, after)
    }

    private suspend fun putMic(pkg: String, title: String, before: String?, after: String): Outcome {
        val outcome = change(ChangeKind.MICROPHONE, pkg, title, before, after, "appops set $pkg $OP $after") {
            micMode(pkg) == after
        }
        if (outcome.ok) {
            // A mode that was already ignore gives nothing to go back to, so unblocking then allows the default.
            val previous = before?.takeIf { it != "ignore" } ?: "default"
            protections.update(MicMapUpdate(after == "ignore", pkg, previous))
        }
        return outcome
    }

    /**
     * Puts back each stored block that the device no longer has (Android drops them when the phone
     * restarts): microphones to ignore, networks blocked again. A block still in place is left alone.
     */
    suspend fun restoreBlocks(label: (String) -> String): List<Outcome> {
        val kept = protections.changes.value
        return kept.mic.keys.filter { micMode(it).let { mode -> mode != null && mode != "ignore" } }
            .map { setMicBlocked(it, label(it), true) } +
            kept.net.filterNot { netBlocked(it) }.map { setNetBlocked(it, label(it), true) }
    }

    // --- Network (the connectivity firewall chain) ---

    /** True when the device has the per-package firewall chain (`cmd connectivity ... chain3`). */
    suspend fun firewallSupported(): Boolean = run("cmd connectivity get-chain3-enabled").let {
        it.ok && it.out.startsWith("chain:")
    }

    suspend fun netBlocked(pkg: String): Boolean =
        run("cmd connectivity get-package-networking-enabled $pkg").let { it.ok && it.out == "false" }

    suspend fun setNetBlocked(pkg: String, label: String, blocked: Boolean): Outcome {
        val title = "${if (blocked) "Block" else "Allow"} network: $label"
        return putNet(pkg, title, state(netBlocked(pkg)), blocked)
    }

    private fun state(blocked: Boolean) = if (blocked) "blocked" else "allowed"

    private suspend fun putNet(pkg: String, title: String, before: String, blocked: Boolean): Outcome {
        // The chain must be on for the per-package rule to take effect.
        val command = (if (blocked) "cmd connectivity set-chain3-enabled true\n" else "") +
            "cmd connectivity set-package-networking-enabled ${!blocked} $pkg"
        val outcome = change(ChangeKind.NETWORK, pkg, title, before, state(blocked), command) {
            netBlocked(pkg) == blocked
        }
        if (outcome.ok) protections.update { if (blocked) it.copy(net = it.net + pkg) else it.copy(net = it.net - pkg) }
        return outcome
    }

    // --- Packages ---

    /** The package's state for user 0 through `pm list packages`, or null when it is not on the device. */
    private suspend fun packageState(pkg: String): AppState? {
        suspend fun listed(flag: String): Boolean? {
            val r = run("pm list packages $flag--user 0 $pkg")
            return if (r.ok) r.out.lineSequence().any { it.trim() == "package:$pkg" } else null
        }
        return when {
            listed("") == true -> if (listed("-d ") == true) AppState.DISABLED else AppState.ENABLED
            listed("-u ") == true -> AppState.REMOVED
            else -> null
        }
    }

    /** Uninstalls for user 0, keeping the app on the device so it can come back. */
    suspend fun remove(pkg: String, label: String): Outcome = putPackage(pkg, "Remove $label", AppState.REMOVED)

    suspend fun disable(pkg: String, label: String): Outcome = putPackage(pkg, "Disable $label", AppState.DISABLED)

    /** Installs the kept app again for user 0 and enables it. */
    suspend fun restore(pkg: String, label: String): Outcome = putPackage(pkg, "Restore $label", AppState.ENABLED)

    private suspend fun putPackage(pkg: String, title: String, after: AppState): Outcome {
        val was = packageState(pkg) ?: run {
            val error = if (bridge.ready) "Unknown package: $pkg" else "Shizuku is not ready"
            journal.record(ChangeKind.PACKAGE, pkg, title, null, after.name, false, error)
            return Outcome("$title: $error", false)
        }
        val command = when (after) {
            AppState.REMOVED -> "pm uninstall -k --user 0 $pkg"
            AppState.DISABLED -> "cmd package install-existing --user 0 $pkg\npm disable-user --user 0 $pkg"
            AppState.ENABLED -> "cmd package install-existing --user 0 $pkg\npm enable --user 0 $pkg"
        }
        return change(ChangeKind.PACKAGE, pkg, title, was.name, after.name, command) { packageState(pkg) == after }
    }

    // --- Undo ---

    /** Puts [change]'s `before` back (itself logged as a change) and marks it undone; a failure leaves it as is. */
    suspend fun undo(change: Change): Outcome {
        if (change.undone) return Outcome("Already undone: ${change.title}", false)
        if (!change.ok) return Outcome("Nothing to undo: ${change.title} did not change anything", false)
        val title = "Undo: ${change.title}"
        val outcome = when (change.kind) {
            ChangeKind.SETTING -> if (change.target == DNS_TARGET) {
                putDns(before = change.after ?: "", after = change.before ?: "|", title = title)
            } else {
                val namespace = change.target.substringBefore('/')
                val key = change.target.substringAfter('/')
                putSetting(namespace, key, change.after, change.before, title)
            }
            ChangeKind.MICROPHONE -> putMic(change.target, title, change.after, change.before ?: "default")
            ChangeKind.NETWORK -> putNet(change.target, title, change.after ?: "", change.before == "blocked")
            ChangeKind.PACKAGE -> {
                val before = change.before?.let { AppState.valueOf(it) } ?: AppState.ENABLED
                putPackage(change.target, title, before)
            }
        }
        if (outcome.ok) journal.markUndone(change.id)
        return outcome
    }

    private companion object {
        const val OP = "RECORD_AUDIO"
        const val DNS_MODE = "private_dns_mode"
        const val DNS_HOST = "private_dns_specifier"
        const val DNS_TARGET = "global/private_dns"
        val FAILURES = listOf("Error", "Exception", "not found", "Failure", "Unknown")
    }
}
