/*
 * Reruns ZalnedorTheme with the content lambda and change flags captured at construction, each
 * time it is invoked with a composer.
 */
package app.zalnedor.ui;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback: it reruns ZalnedorTheme with the stored content lambda and the stored
 * changed flags.
 */
public final class ThemeRecomposer implements Function2 {
   public final Function2 content;
   public final int changedFlags;

   public ThemeRecomposer(ComposableLambdaImpl content, int changedFlags) {
      this.content = content;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object unused) {
      ComposerImpl impl = (ComposerImpl)composer;
      ((Integer)unused).intValue(); int changed = 1;
      // Stored flags are ORed with 1 before updateChangedFlags, so flags of 6 enter as 7.
      changed = AnchoredGroupPath.updateChangedFlags(changedFlags | changed);
      ResultKt.ZalnedorTheme((ComposableLambdaImpl)content, impl, changed);
      return Unit.INSTANCE;
   }
}
