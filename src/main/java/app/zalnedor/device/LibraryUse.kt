package app.zalnedor.device

/** Which library, provided by which package, is used by which apps. */
data class LibraryUse(val name: String, val provider: String, val users: List<String>)
