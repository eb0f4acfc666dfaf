/*
 * A stand-in for the Shizuku server, the privileged service that runs on a phone (not served). It
 * loads a device file into the Robolectric device, hands its binder to the real Shizuku client the
 * way the Shizuku app does, grants (or refuses) the permission when asked, and runs each command
 * of newProcess through StandInShell. Members the client does not call answer plainly.
 */
package app.zalnedor.stubs

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.IBinder
import android.os.ParcelFileDescriptor
import android.provider.Settings
import moe.shizuku.server.IRemoteProcess
import moe.shizuku.server.IShizukuApplication
import moe.shizuku.server.IShizukuService
import moe.shizuku.server.IShizukuServiceConnection
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import rikka.shizuku.Shizuku
import java.io.File

/** Answers the client as a Shizuku server v13 running as shell (uid 2000) would. */
class ShizukuServerStandIn private constructor(
    private val context: Context,
    private val grant: Boolean,
    @Volatile private var granted: Boolean,
) : IShizukuService.Stub() {
    private var application: IShizukuApplication? = null

    override fun getVersion() = 13
    override fun getUid() = 2000
    override fun getSELinuxContext() = "u:r:shell:s0"
    override fun checkPermission(permission: String?) = 0
    override fun checkSelfPermission() = granted
    override fun shouldShowRequestPermissionRationale() = false

    /** The client's attach: it is told who we are and whether it already holds the permission. */
    override fun attachApplication(application: IShizukuApplication, args: Bundle?) {
        this.application = application
        application.bindApplication(Bundle().apply {
            putInt("shizuku:attach-reply-uid", uid)
            putInt("shizuku:attach-reply-version", version)
            putInt("shizuku:attach-reply-patch-version", 0)
            putString("shizuku:attach-reply-secontext", seLinuxContext)
            putBoolean("shizuku:attach-reply-permission-granted", granted)
            putBoolean("shizuku:attach-reply-should-show-request-permission-rationale", false)
        })
    }

    /** The user's answer comes at once: allowed when [grant], else refused. */
    override fun requestPermission(requestCode: Int) {
        granted = granted || grant
        application?.dispatchRequestPermissionResult(requestCode, Bundle().apply {
            putBoolean("shizuku:request-permission-reply-allowed", granted)
        })
    }

    /** `sh -c script` runs through StandInShell; its output is the process's input stream. */
    override fun newProcess(cmd: Array<String>, env: Array<String>?, dir: String?): IRemoteProcess {
        val script = if (cmd.size == 3 && cmd[1] == "-c") cmd[2] else cmd.joinToString(" ")
        val (read, write) = ParcelFileDescriptor.createPipe()
        ParcelFileDescriptor.AutoCloseOutputStream(write).use { it.write(StandInShell.run(context, script).toByteArray()) }
        return object : IRemoteProcess.Stub() {
            override fun getOutputStream(): ParcelFileDescriptor? = null
            override fun getInputStream() = read
            override fun getErrorStream(): ParcelFileDescriptor? = null
            override fun waitFor() = 0
            override fun exitValue() = 0
            override fun destroy() = Unit
            override fun alive() = false
            override fun waitForTimeout(timeout: Long, unit: String?) = true
        }
    }

    /** No user service here: the client keeps DirectShell. */
    override fun addUserService(conn: IShizukuServiceConnection?, args: Bundle?) = -1
    override fun removeUserService(conn: IShizukuServiceConnection?, args: Bundle?) = 0
    override fun getSystemProperty(name: String?, defaultValue: String?) = defaultValue
    override fun setSystemProperty(name: String?, value: String?) = throw UnsupportedOperationException()
    override fun exit() = Unit
    override fun attachUserService(binder: IBinder?, options: Bundle?) = throw UnsupportedOperationException()
    override fun dispatchPackageChanged(intent: Intent?) = Unit
    override fun isHidden(uid: Int) = false
    override fun dispatchPermissionConfirmationResult(requestUid: Int, requestPid: Int, requestCode: Int, data: Bundle?) = Unit
    override fun getFlagsForUid(uid: Int, mask: Int) = 0
    override fun updateFlagsForUid(uid: Int, mask: Int, value: Int) = Unit

    companion object {
        /**
         * Loads the device file (stubs/device.json or -Dzalnedor.device) and the Shizuku app into the
         * Robolectric device, then hands the binder to the client. [granted]: the permission is held
         * already; [grant]: a request is allowed.
         */
        @JvmStatic @JvmOverloads
        fun attach(context: Context, grant: Boolean = true, granted: Boolean = grant): ShizukuServerStandIn {
            val app = context.applicationContext
            StandInShell.reset()
            loadDevice(app, File(System.getProperty("zalnedor.device") ?: "stubs/device.json"))
            install(app, "moe.shizuku.privileged.api", "Shizuku", false, emptyList(), null, true)
            return ShizukuServerStandIn(app, grant, granted).also { Shizuku.onBinderReceived(it, app.packageName) }
        }

        /** The server dies: the client drops the binder, and its listeners are forgotten for the next test. */
        @JvmStatic
        fun detach(context: Context) {
            Shizuku.onBinderReceived(null, context.packageName)
            for (name in listOf("RECEIVED_LISTENERS", "DEAD_LISTENERS", "PERMISSION_LISTENERS")) {
                (Shizuku::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as MutableList<*>).clear()
            }
        }

        private fun loadDevice(context: Context, file: File) {
            val json = JSONObject(file.readText())
            val packages = json.getJSONArray("packages")
            for (i in 0 until packages.length()) {
                val p = packages.getJSONObject(i)
                val perms = p.optJSONArray("permissions")
                install(context, p.getString("pkg"), p.getString("label"), p.optBoolean("system"),
                    List(perms?.length() ?: 0) { perms!!.getString(it) }, p.optString("sharedUserId", null),
                    p.optBoolean("enabled", true))
            }
            val roles = json.optJSONObject("roles")
            for (role in roles?.keys() ?: emptyList<String>().iterator()) {
                val holders = roles!!.getJSONArray(role)
                StandInShell.roles[role] = List(holders.length()) { holders.getString(it) }
            }
            val settings = json.optJSONObject("settings") ?: return
            val cr = context.contentResolver
            for (ns in listOf("global", "secure", "system")) {
                val values = settings.optJSONObject(ns) ?: continue
                for (key in values.keys()) {
                    val v = values.getString(key)
                    when (ns) {
                        "global" -> Settings.Global.putString(cr, key, v)
                        "secure" -> Settings.Secure.putString(cr, key, v)
                        else -> Settings.System.putString(cr, key, v)
                    }
                }
            }
        }

        private fun install(context: Context, pkg: String, label: String, system: Boolean, permissions: List<String>,
                            sharedUserId: String?, enabled: Boolean) {
            // Apps sharing a user id share its uid.
            val uid = 10_000 + (sharedUserId ?: pkg).hashCode().mod(9_000)
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                this.sharedUserId = sharedUserId
                requestedPermissions = permissions.toTypedArray()
                applicationInfo = ApplicationInfo().apply {
                    packageName = pkg
                    nonLocalizedLabel = label
                    this.uid = uid
                    this.enabled = enabled
                    flags = ApplicationInfo.FLAG_INSTALLED or (if (system) ApplicationInfo.FLAG_SYSTEM else 0)
                }
            })
        }
    }
}
