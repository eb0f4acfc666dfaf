package app.zalnedor.device

/**
 * layoutInDisplayCutoutMode and fallback line spacing need API 28, and the ALWAYS mode needs API
 * 30.
 */
class AppsExternalSyntheticApiModelOutline4 {
  companion object {
  fun setCutoutModeAlways(receiver: android.view.WindowManager.LayoutParams) {
    receiver.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
  }
  fun setUseLineSpacingFromFallbacks(receiver: android.text.StaticLayout.Builder, p1: Boolean) {
    receiver.setUseLineSpacingFromFallbacks(p1)
  }
  fun setCutoutModeShortEdges(receiver: android.view.WindowManager.LayoutParams) {
    receiver.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
  }
}
}
