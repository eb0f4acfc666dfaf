package app.zalnedor.shell

import android.app.Application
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
        // Before any server exists the state is NOT_INSTALLED. The later attach moves it to READY
        // without another start(), so the bridge listens for binder arrival.
        assertEquals(ShizukuState.NOT_INSTALLED, bridge.state.value)
        ShizukuServerStandIn.attach(app)
        assertEquals(ShizukuState.READY, bridge.state.value)
        serverDies()
        // Losing the binder gives NOT_RUNNING rather than NOT_INSTALLED.
        assertEquals(ShizukuState.NOT_RUNNING, bridge.state.value)
        assertNull(runBlocking { bridge.exec("settings get global private_dns_mode") })
        ShizukuServerStandIn.attach(app)
        assertEquals(ShizukuState.READY, bridge.state.value)
    }

    @Test fun refusedPermissionStaysWithoutShell() {
        // grant = false makes the server refuse the request, so NO_PERMISSION stays even after
        // requestAccess.
        ShizukuServerStandIn.attach(app, grant = false)
        bridge.start()
        bridge.requestAccess()
        assertEquals(ShizukuState.NO_PERMISSION, bridge.state.value)
        assertNull(runBlocking { bridge.exec("settings get global private_dns_mode") })
    }

    @Test fun grantedOnRequest() {
        // granted = false attaches a server without permission yet, which requestAccess then
        // obtains.
        ShizukuServerStandIn.attach(app, granted = false)
        bridge.start()
        assertEquals(ShizukuState.NO_PERMISSION, bridge.state.value)
        bridge.requestAccess()
        assertEquals(ShizukuState.READY, bridge.state.value)
    }

    @Test fun theShizukuProviderOfTheManifestIsCreated() {
        // On a phone the Shizuku app hands its binder through this provider.
        app.contentResolver.acquireContentProviderClient("app.zalnedor.shizuku")!!.close()
    }

    /**
     * Handing Shizuku a null binder stands for the server dying.
     */
    private fun serverDies() = rikka.shizuku.Shizuku.onBinderReceived(null, app.packageName)
}
