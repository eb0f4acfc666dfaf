package app.zalnedor.ui

/** Links for the people testing the app. */
object Beta {
    /** The app's store page (its package name), where a review can be left. */
    const val REVIEW_URL = "https://play.google.com/store/apps/details?id=app.zalnedor"
}
