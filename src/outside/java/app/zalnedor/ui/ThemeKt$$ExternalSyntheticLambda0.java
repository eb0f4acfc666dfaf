/*
 * Wraps a ComposableLambdaImpl as a two-argument function that, when invoked with a composer,
 * passes the wrapped lambda to ResultKt.ZalnedorTheme and returns Unit.
 */
package app.zalnedor.ui;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ThemeKt$$ExternalSyntheticLambda0 implements Function2 {
    public final /* synthetic */ ComposableLambdaImpl f$0;

    public /* synthetic */ ThemeKt$$ExternalSyntheticLambda0(ComposableLambdaImpl composableLambdaImpl, int changedFlags) {
        this.f$0 = composableLambdaImpl;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        // The flags passed on derive from the fixed value 7 rather than from changedArg, which is
        // not read.
        int changed = AnchoredGroupPath.updateChangedFlags(7);
        ResultKt.ZalnedorTheme(this.f$0, composer, changed);
        return Unit.INSTANCE;
    }
}
