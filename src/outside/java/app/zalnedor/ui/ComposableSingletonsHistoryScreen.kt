// ComposableLambdaImpl is internal to the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.zalnedor.ui

import androidx.compose.runtime.internal.ComposableLambdaImpl

// Shared composable lambda instances, created once and reused
object `ComposableSingletons$HistoryScreenKt` {

    /**
     * Fourteen wrappers live here. The first five draw on AppSheetLambda1.INSTANCE_10 and
     * INSTANCE_14 to INSTANCE_17, so INSTANCE_11 to INSTANCE_13 are skipped until lambda_10,
     * lambda_13 and lambda_14 pick them up.
     */
    @JvmField
    internal val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -462299737,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_10
    )

    @JvmField
    internal val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 935952694,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_14
    )

    @JvmField
    internal val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -268803105,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_15
    )

    @JvmField
    internal val lambda_4: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -1371181694,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_16
    )

    @JvmField
    internal val lambda_5: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 475108975,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_17
    )

    /**
     * lambda_6 to lambda_9 take CommonLambda1.INSTANCE_14 to INSTANCE_17 in order, while
     * INSTANCE_12 and INSTANCE_13 come later in lambda_11 and lambda_12. Changing one of these
     * keys makes existing compositions of that lambda start over with fresh remembered state.
     */
    @JvmField
    internal val lambda_6: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -444441405,
        tracked = false,
        block = CommonLambda1.INSTANCE_14
    )

    @JvmField
    internal val lambda_7: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 244906130,
        tracked = false,
        block = CommonLambda1.INSTANCE_15
    )

    @JvmField
    internal val lambda_8: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1893786870,
        tracked = false,
        block = CommonLambda1.INSTANCE_16
    )

    @JvmField
    internal val lambda_9: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 611614584,
        tracked = false,
        block = CommonLambda1.INSTANCE_17
    )

    /**
     * Because tracked is false, each wrapper should stay bound to one block for its lifetime.
     * Replacing the block through the wrapper would not trigger recomposition of the scopes that
     * read it.
     */
    @JvmField
    internal val lambda_10: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -188458114,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_11
    )

    @JvmField
    internal val lambda_11: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -1462648811,
        tracked = false,
        block = CommonLambda1.INSTANCE_12
    )

    @JvmField
    internal val lambda_12: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1550146199,
        tracked = false,
        block = CommonLambda1.INSTANCE_13
    )

    /**
     * lambda_13 and lambda_14 wrap AppSheetLambda1.INSTANCE_12 and INSTANCE_13, completing the
     * INSTANCE_10 to INSTANCE_17 run this object takes from that class.
     */
    @JvmField
    internal val lambda_13: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1391159644,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_12
    )

    @JvmField
    internal val lambda_14: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 750073501,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_13
    )
}
