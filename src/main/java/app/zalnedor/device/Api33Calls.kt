/*
 * Exposes Android text-layout, input-method and back-navigation framework calls as companion
 * functions, each a single forwarded call or cast with no state.
 */
package app.zalnedor.device

class Api33Calls {
  companion object {
  fun newLineBreakConfigBuilder() = android.graphics.text.LineBreakConfig.Builder()
  fun boringMetrics(text: CharSequence, paint: android.text.TextPaint, dir: android.text.TextDirectionHeuristic): android.text.BoringLayout.Metrics? {
    // Passing true measures with fallback line spacing and null asks for a new Metrics object; the
    // result is null when the text does not fit a boring layout.
    return android.text.BoringLayout.isBoring(text, paint, dir, true, null)
  }
  fun boringLayout(text: CharSequence, paint: android.text.TextPaint, outerwidth: Int, align: android.text.Layout.Alignment, spacingMult: Float, spacingAdd: Float, metrics: android.text.BoringLayout.Metrics, includePad: Boolean, useFallbackLineSpacing: Boolean, ellipsize: android.text.TextUtils.TruncateAt?, ellipsizedWidth: Int): android.text.BoringLayout {
    // The framework constructor takes useFallbackLineSpacing last, after ellipsizedWidth, so the
    // flag moves position here.
    return android.text.BoringLayout(text, paint, outerwidth, align, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing)
  }
  fun newEditorBoundsInfoBuilder() = android.view.inputmethod.EditorBoundsInfo.Builder()
  /**
   * Throws ClassCastException when the argument is not an OnBackInvokedCallback.
   */
  fun asBackInvokedCallback(any: Any) = any as android.window.OnBackInvokedCallback
  fun setLineBreakConfig(receiver: android.text.StaticLayout.Builder, lineBreakConfig: android.graphics.text.LineBreakConfig) {
    receiver.setLineBreakConfig(lineBreakConfig)
  }
}
}
