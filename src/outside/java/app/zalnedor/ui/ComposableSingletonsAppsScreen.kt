// ComposableLambdaImpl is internal to the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.zalnedor.ui

import androidx.compose.runtime.internal.ComposableLambdaImpl

// Shared composable lambda instances, created once and reused
object `ComposableSingletons$AppsScreenKt` {

    @JvmField
    internal val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -1305604466,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_1
    )

    @JvmField
    internal val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -909452065,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_3
    )

    @JvmField
    internal val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 397823830,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_4
    )

    @JvmField
    internal val lambda_4: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1404746519,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_5
    )

    @JvmField
    internal val lambda_5: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 583825939,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_6
    )

    @JvmField
    internal val lambda_6: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 2104025153,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_7
    )

    @JvmField
    internal val lambda_7: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1990698393,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_8
    )

    @JvmField
    internal val lambda_8: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1836925338,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_9
    )

    /**
     * Blocks come from both AppSheetLambda1 and CommonLambda1, and the lambda_N numbering does not
     * follow the INSTANCE it wraps: lambda_9 wraps INSTANCE_8, while lambda_10 wraps INSTANCE_6.
     */
    @JvmField
    internal val lambda_9: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -679130597,
        tracked = false,
        block = CommonLambda1.INSTANCE_8
    )

    @JvmField
    internal val lambda_10: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -235537159,
        tracked = false,
        block = CommonLambda1.INSTANCE_6
    )

    @JvmField
    internal val lambda_11: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1168332027,
        tracked = false,
        block = CommonLambda1.INSTANCE_7
    )

    /**
     * lambda_12 wraps AppSheetLambda1.INSTANCE_2, which falls between the INSTANCE_1 and
     * INSTANCE_3 used by lambda_1 and lambda_2. Across these holders no INSTANCE is wrapped twice,
     * so each wrapper has its own block.
     */
    @JvmField
    internal val lambda_12: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -1273881216,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_2
    )
}
