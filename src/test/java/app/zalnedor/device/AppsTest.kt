/*
 * Tests Apps against Robolectric's package manager. install registers a PackageInfo, then sets
 * flags on the copy the manager keeps internally. The tests check that all() returns rows sorted
 * by label with system, internet, audio and declared-permission fields filled in. They also check
 * that stateOf looks at FLAG_INSTALLED before the enabled flag.
 */
package app.zalnedor.device

import android.Manifest
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Returns the ApplicationInfo the package manager holds, so stateOf sees exactly the flags and
     * enabled value given here.
     */
    private fun install(pkg: String, label: String, flags: Int, requested: Array<String>? = null,
                        declared: Array<PermissionInfo>? = null, enabled: Boolean = true): ApplicationInfo {
        val ai = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label; this.enabled = enabled }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg; applicationInfo = ai; requestedPermissions = requested; permissions = declared
        })
        // The shadow keeps its own copy; give it the flags the test means.
        return shadowOf(app.packageManager).getInternalMutablePackageInfo(pkg).applicationInfo!!.apply { this.flags = flags }
    }

    private fun permission(name: String, level: Int) = PermissionInfo().apply { this.name = name; protectionLevel = level }

    @Test fun allReadsTheInstalledPackagesSortedByLabel() {
        // zeta is a system app that requests INTERNET and RECORD_AUDIO and declares one
        // signature-level and one dangerous permission.
        install("com.oem.zeta", "zeta", ApplicationInfo.FLAG_INSTALLED or ApplicationInfo.FLAG_SYSTEM,
            arrayOf(Manifest.permission.INTERNET, Manifest.permission.RECORD_AUDIO),
            arrayOf(permission("com.oem.SIGN", PermissionInfo.PROTECTION_SIGNATURE),
                permission("com.oem.OPEN", PermissionInfo.PROTECTION_DANGEROUS)))
        install("com.user.alpha", "Alpha", ApplicationInfo.FLAG_INSTALLED)
        // Alpha is disabled through the enabled-setting API, not ApplicationInfo.enabled, and
        // still comes back as DISABLED.
        app.packageManager.setApplicationEnabledSetting("com.user.alpha", PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0)

        // The prefix filter keeps only packages starting with "com.", which both packages
        // installed here do.
        val rows = Apps(app).all().filter { it.pkg.startsWith("com.") }

        // Sorted by label, "Alpha" comes before "zeta" even though it was installed second.
        assertEquals(listOf("com.user.alpha", "com.oem.zeta"), rows.map { it.pkg })
        val (alpha, zeta) = rows
        assertEquals("zeta", zeta.label)
        assertTrue(zeta.isSystem && zeta.requestsInternet && zeta.recordsAudio)
        // Each declared permission maps to whether it is signature-level: SIGN gives true and the
        // dangerous OPEN gives false.
        assertEquals(mapOf("com.oem.SIGN" to true, "com.oem.OPEN" to false), zeta.declaredPermissionSensitivity)
        assertEquals(AppState.ENABLED, zeta.state)
        assertFalse(alpha.isSystem || alpha.requestsInternet || alpha.recordsAudio)
        assertEquals(AppState.DISABLED, alpha.state)
    }

    @Test fun stateOfChecksTheInstalledFlagBeforeTheManifestFlag() {
        val apps = Apps(app)
        // Flags 0 lack FLAG_INSTALLED, so the result is REMOVED even though enabled defaults to
        // true.
        assertEquals(AppState.REMOVED, apps.stateOf(install("com.gone", "gone", 0)))
        // Installed but with enabled false, the package counts as DISABLED.
        assertEquals(AppState.DISABLED, apps.stateOf(install("com.off", "off", ApplicationInfo.FLAG_INSTALLED, enabled = false)))
    }
}
