/*
 * Forwards calls to Android window-cutout and StaticLayout APIs through companion functions, with
 * the receiver passed as the first argument.
 */
package app.zalnedor.device

class Api28Calls {
  companion object {
  /**
   * Lets window content extend into the cutout area on every screen edge.
   */
  fun setCutoutModeAlways(receiver: android.view.WindowManager.LayoutParams) {
    receiver.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
  }
  fun setUseLineSpacingFromFallbacks(receiver: android.text.StaticLayout.Builder, use: Boolean) {
    receiver.setUseLineSpacingFromFallbacks(use)
  }
  /**
   * Extends into the cutout only along the short screen edges.
   */
  fun setCutoutModeShortEdges(receiver: android.view.WindowManager.LayoutParams) {
    receiver.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
  }
}
}
