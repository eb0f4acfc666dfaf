package app.zalnedor.device

/** One installed package as Apps.all() reads it from PackageManager. */
data class InstalledApp(
    val pkg: String,
    val label: String,
    val uid: Int,
    val isSystem: Boolean,
    val state: AppState,
    val requestsInternet: Boolean,
    val recordsAudio: Boolean,
    val requestedPermissions: List<String>,
    val declaredPermissionSensitivity: Map<String, Boolean>,
    val sharedUserId: String?,
)
