package app.zalnedor.shell

import android.app.Application
import android.content.pm.PackageManager
import android.provider.Settings
import app.zalnedor.stubs.ShizukuServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The real bridge and client against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ShizukuBridgeTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val bridge = ShizukuBridge(app)

    @After fun detach() = ShizukuServerStandIn.detach(app)

    @Test fun followsTheServerComingAndGoing() {
        bridge.start()
        assertEquals(ShizukuState.NOT_INSTALLED, bridge.state.value)
        ShizukuServerStandIn.attach(app)
        assertEquals(ShizukuState.READY, bridge.state.value)
        serverDies()
        assertEquals(ShizukuState.NOT_RUNNING, bridge.state.value)
        assertNull(runBlocking { bridge.exec("settings get global private_dns_mode") })
        ShizukuServerStandIn.attach(app)
        assertEquals(ShizukuState.READY, bridge.state.value)
    }

    @Test fun refusedPermissionStaysWithoutShell() {
        ShizukuServerStandIn.attach(app, grant = false)
        bridge.start()
        bridge.requestAccess()
        assertEquals(ShizukuState.NO_PERMISSION, bridge.state.value)
        assertNull(runBlocking { bridge.exec("settings get global private_dns_mode") })
    }

    @Test fun grantedOnRequest() {
        ShizukuServerStandIn.attach(app, granted = false)
        bridge.start()
        assertEquals(ShizukuState.NO_PERMISSION, bridge.state.value)
        bridge.requestAccess()
        assertEquals(ShizukuState.READY, bridge.state.value)
    }

    @Test fun commandsRunThroughDirectShell() = runBlocking {
        ShizukuServerStandIn.attach(app)
        bridge.start()
        assertEquals("off\n", bridge.exec("settings get global private_dns_mode"))
        assertEquals("hostname\n", bridge.exec("settings put global private_dns_mode hostname; settings get global private_dns_mode"))
        assertEquals("hostname", Settings.Global.getString(app.contentResolver, "private_dns_mode"))
    }

    @Test fun disableThenEnableIsSeenByPackageManager() = runBlocking {
        ShizukuServerStandIn.attach(app)
        bridge.start()
        val pkg = "com.tmobile.pr.adapt"
        bridge.exec("pm disable-user --user 0 $pkg")
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, app.packageManager.getApplicationEnabledSetting(pkg))
        bridge.exec("pm enable --user 0 $pkg")
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getApplicationEnabledSetting(pkg))
    }

    @Test fun failingCommandsSayWhy() = runBlocking {
        ShizukuServerStandIn.attach(app)
        bridge.start()
        assertEquals("sh: 1: iptables: not found\n", bridge.exec("iptables -L"))
        assertEquals("Error: Unknown package: no.such.app\n", bridge.exec("pm disable-user --user 0 no.such.app"))
    }

    private fun serverDies() = rikka.shizuku.Shizuku.onBinderReceived(null, app.packageName)
}
