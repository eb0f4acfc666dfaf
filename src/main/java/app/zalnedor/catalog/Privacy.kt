package app.zalnedor.catalog

/** The fixed privacy choices: Private DNS providers, setting tweaks and microphone targets. */
object Privacy {
    /** "off" turns Private DNS off; the others are public DNS-over-TLS hostnames. */
    val dnsProviders: List<DnsProvider> = listOf(
        DnsProvider("off", "Off", null, "Lookups go unencrypted to your network's DNS"),
        DnsProvider("adguard", "AdGuard", "dns.adguard-dns.com", "Encrypted, blocks ads and trackers"),
        DnsProvider("cloudflare", "Cloudflare", "one.one.one.one", "Encrypted, no filtering"),
        DnsProvider("quad9", "Quad9", "dns.quad9.net", "Encrypted, blocks known malicious domains"),
    )

    /** Real Android settings; each writes its private value. */
    val tweaks: List<Tweak> = listOf(
        Tweak(
            "wifi_scan", "Wi-Fi scanning off", "Apps can no longer find nearby networks while Wi-Fi is off",
            "Location is less precise indoors", "global", "wifi_scan_always_enabled", "0",
        ),
        Tweak(
            "ble_scan", "Bluetooth scanning off", "Apps can no longer find nearby devices while Bluetooth is off",
            "Location is less precise; Nearby features wait for Bluetooth", "global", "ble_scan_always_enabled", "0",
        ),
        Tweak(
            "app_error", "No crash reports", "Crashes are not offered to the app's store for reporting",
            null, "global", "send_action_app_error", "0",
        ),
        Tweak(
            "lock_notifications", "Hide notifications on lock screen", "Message content stays off the lock screen",
            "You must unlock to read notifications", "secure", "lock_screen_show_notifications", "0",
            recommended = false,
        ),
    )

    /** Apps that keep the microphone for hotwords or listening features. */
    val micTargets: List<MicTarget> = listOf(
        MicTarget(
            "com.google.android.googlequicksearchbox", "Google app: listens for \"Hey Google\"",
            "Voice search and the hotword stop working", true,
        ),
        MicTarget(
            "com.samsung.android.bixby.agent", "Bixby Voice: listens for \"Hi Bixby\"",
            "Bixby voice commands stop working", true,
        ),
        MicTarget(
            "com.google.android.as", "Android System Intelligence: Now Playing and Live Caption",
            "Now Playing and some captions stop working", false,
        ),
    )
}
