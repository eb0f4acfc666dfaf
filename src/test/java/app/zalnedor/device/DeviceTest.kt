package app.zalnedor.device

import android.app.Application
import app.zalnedor.shell.ShizukuBridge
import app.zalnedor.stubs.ShizukuServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Builds an InstalledApp whose label is the package name in upper case, with fixed values for
     * the other fields and only the requests, declarations and shared id varying.
     */
    private fun app(pkg: String, requested: List<String> = emptyList(), declared: Map<String, Boolean> = emptyMap(), shared: String? = null) =
        InstalledApp(pkg, pkg.uppercase(), 0, true, AppState.ENABLED, false, false, requested, declared, shared)

    @Test fun linkIndexOnASmallSet() {
        val apps = listOf(
            app("lib", declared = mapOf("lib.SIGN" to true, "lib.OPEN" to false)),
            app("user", requested = listOf("lib.SIGN", "lib.OPEN", "android.permission.INTERNET"), shared = "s"),
            app("twin", shared = "s"),
            app("android", declared = mapOf("android.permission.INTERNET" to true)),
        )
        // System use as the reader gives it (roles), and the catalog's relations, one to a package not installed.
        val index = LinkIndex(apps, listOf(LibraryUse("libz", "lib", listOf("user"))), { null },
            mapOf("lib" to listOf("assistant")), listOf("twin" to "lib", "twin" to "gone"))
        val lib = index.of("lib")
        // The result is sorted: twin needs lib through the catalog pair, and user needs lib
        // through requesting the two permissions lib declares. The pair from twin to "gone" names
        // no installed package and adds nothing.
        assertEquals(listOf("twin", "user"), lib.neededBy)
        assertEquals(listOf("user"), lib.usedBy)
        assertEquals(setOf("assistant"), lib.roles)
        val user = index.of("user")
        assertEquals(listOf("lib"), user.needs)
        // user and twin both carry the shared id "s".
        assertEquals(listOf("twin"), user.sharesIdWith)
        // One link per kind, in this order. The permission declared with true counts as PERMISSION
        // and the one declared with false counts as FEATURE. The request for INTERNET, declared by
        // android, gives no link.
        assertEquals(
            listOf(Link("lib", LinkKind.LIBRARY, setOf("libz")), Link("lib", LinkKind.PERMISSION, setOf("lib.SIGN")),
                Link("lib", LinkKind.FEATURE, setOf("lib.OPEN"))),
            index.links("user"),
        )
        // A catalog pair gives a COMMUNITY link with no names in it.
        assertEquals(listOf(Link("lib", LinkKind.COMMUNITY, emptySet())), index.links("twin"))
    }

    @Test fun systemUseReadsTheRoleHolders() = runBlocking {
        // The server must be attached before start() so that the bridge sees it and has a shell to
        // read from.
        ShizukuServerStandIn.attach(app)
        val bridge = ShizukuBridge(app).apply { start() }
        assertEquals(mapOf("com.google.android.googlequicksearchbox" to listOf("assistant")), SystemUseReader(bridge).read())
        ShizukuServerStandIn.detach(app)
        // No shell: nothing to read.
        assertNull(SystemUseReader(bridge).read())
    }
}
