package app.zalnedor.ui

/** The bottom-bar tabs; ordinals 0 to 3 are used. */
enum class Tab {
    HOME,
    APPS,
    PRIVACY,
    HISTORY,
}
