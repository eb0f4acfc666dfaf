package app.zalnedor.device

/**
 * Connections of one installed app to other packages and permissions.
 */
data class AppLinks(
    val roles: Set<String>,
    val needs: ArrayList<String>,
    val neededBy: ArrayList<String>,
    val uses: ArrayList<String>,
    val usedBy: ArrayList<String>,
    /** Installed packages that share this app's android:sharedUserId. */
    val sharesIdWith: List<String>,
    /** Target package when this is an overlay. */
    val overlayFor: String?,
    /** Overlay packages targeting this package. */
    val overlays: List<String>,
)
