/*
 * Builds an InstalledApp summary for every package PackageManager returns, including disabled ones
 * and ones uninstalled but still kept. all() fetches packages with their permissions and derives
 * each one's label, system flag, requested permissions and signature-level declared permissions.
 * It calls stateOf for the on/off state, which checks the installed flag before the enabled
 * setting.
 */
package app.zalnedor.device

import android.Manifest
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.os.Build

/**
 * Reads what's installed straight from [PackageManager]. This lists every package on the device,
 * system included.
 */
class Apps(val context: Application) {
    /**
     * A getter, so each use reads context.packageManager again instead of caching it.
     */
    val pm: PackageManager get() = context.packageManager

    /** All installed packages as summaries, sorted by label. */
    fun all(): List<InstalledApp> {
        // MATCH_UNINSTALLED_PACKAGES also returns packages removed for this user; stateOf reports
        // those as REMOVED.
        val flags = PackageManager.MATCH_DISABLED_COMPONENTS or PackageManager.GET_PERMISSIONS or
            PackageManager.MATCH_UNINSTALLED_PACKAGES
        // The PackageInfoFlags overload exists from API 33; older releases take the int flags.
        val pkgs = if (Build.VERSION.SDK_INT >= 33) {
            pm.getInstalledPackages(PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION") pm.getInstalledPackages(flags)
        }
        return pkgs.mapNotNull { pi ->
            val ai = pi.applicationInfo ?: return@mapNotNull null
            val requested = pi.requestedPermissions ?: emptyArray()
            // Maps each permission this package declares to whether its base protection is
            // signature or signature-or-system; a dangerous permission maps to false.
            val permissionSensitivity = (pi.permissions ?: emptyArray()).associate { permission ->
                val level = if (Build.VERSION.SDK_INT >= 28) {
                    permission.protection
                } else {
                    // Before API 28 protectionLevel mixes flag bits into the base level, so
                    // masking keeps only the base.
                    @Suppress("DEPRECATION")
                    permission.protectionLevel and PermissionInfo.PROTECTION_MASK_BASE
                }
                @Suppress("DEPRECATION")
                permission.name to (level == PermissionInfo.PROTECTION_SIGNATURE ||
                    level == PermissionInfo.PROTECTION_SIGNATURE_OR_SYSTEM)
            }
            InstalledApp(
                pkg = pi.packageName,
                label = runCatching { ai.loadLabel(pm).toString() }.getOrDefault(pi.packageName),
                uid = ai.uid,
                isSystem = ai.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0,
                state = stateOf(ai),
                requestsInternet = Manifest.permission.INTERNET in requested,
                recordsAudio = Manifest.permission.RECORD_AUDIO in requested,
                requestedPermissions = requested.toList(),
                declaredPermissionSensitivity = permissionSensitivity,
                sharedUserId = pi.sharedUserId,
            )
        }.sortedBy { it.label.lowercase() }
    }

    /**
     * The real on/off state, not just "still there". A disabled app is still installed and still
     * has a UID, so a removal check (`applicationInfo != null`) would report it ENABLED.
     */
    fun stateOf(ai: ApplicationInfo): AppState = when {
        ai.flags and ApplicationInfo.FLAG_INSTALLED == 0 -> AppState.REMOVED
        else -> when (runCatching { pm.getApplicationEnabledSetting(ai.packageName) }.getOrDefault(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT)) {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED -> AppState.DISABLED
            // A failed lookup yields COMPONENT_ENABLED_STATE_DEFAULT, so the manifest's
            // enabled flag decides.
            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT -> if (ai.enabled) AppState.ENABLED else AppState.DISABLED
            else -> AppState.ENABLED
        }
    }
}
