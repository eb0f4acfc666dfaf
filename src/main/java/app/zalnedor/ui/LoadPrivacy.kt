package app.zalnedor.ui

import app.zalnedor.catalog.Finding
import app.zalnedor.catalog.Privacy
import app.zalnedor.device.AppState

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/** Reads the live privacy posture so the toggles reflect this device. Without
 * a ready bridge there is nothing to read. */
internal suspend fun MainViewModel.loadPrivacy() {
    val engine = graph.engine
    if (!graph.bridge.ready) return
    // Wait until the app list has been loaded.
    apps.filterNotNull().first()
    // True where the setting already holds the tweak's private value.
    val settings = Privacy.tweaks.associate { tweak ->
        tweak.id to (engine.readSetting(tweak.namespace, tweak.key) == tweak.privateValue)
    }
    val dns = engine.readDns()
    val host = dns.substringAfter('|')
    // Known provider hostnames map to the provider id, others to "custom:<host>"; any other mode
    // is off.
    val dnsMode = when (dns.substringBefore('|')) {
        "hostname" -> Privacy.dnsProviders.firstOrNull { it.hostname == host }?.id ?: "custom:$host"
        else -> "off"
    }
    // Targets whose mode cannot be read are left out.
    val mics = Privacy.micTargets.mapNotNull { target ->
        engine.micMode(target.pkg)?.let { target.pkg to (it == "ignore") }
    }.toMap()
    val firewallSupported = engine.firewallSupported()
    // Firewall covers installed apps that phone home and use the internet,
    // plus every package already in the saved network rules.
    val firewall = if (!firewallSupported) emptyMap() else {
        val scanned = _apps.value.orEmpty()
            .filter { it.app.state != AppState.REMOVED }
            .filter { Finding.PHONES_HOME in it.findings && it.app.requestsInternet }
            .map { it.app.pkg }
        // Saved rules count even when not scanned; distinct keeps each package once.
        val tracked = (scanned + graph.protections.changes.value.net).distinct()
        tracked.associateWith { engine.netBlocked(it) }
    }
    _privacy.value = PrivacyState(true, settings, dnsMode, mics, firewallSupported, firewall)
}
