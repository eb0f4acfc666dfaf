// ComposableLambdaImpl is internal to the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.zalnedor.ui

import androidx.compose.runtime.internal.ComposableLambdaImpl

// Shared composable lambda instances, created once and reused
object `ComposableSingletons$HomeScreenKt` {

    /**
     * Fourteen wrappers are split between AppSheetLambda1.INSTANCE_18 to INSTANCE_25 and
     * CommonLambda1.INSTANCE_18 to INSTANCE_23, eight and six of them. Each INSTANCE appears once
     * here and in no other holder.
     */
    @JvmField
    internal val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1032819345,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_18
    )

    /**
     * lambda_2 takes CommonLambda1.INSTANCE_21 before INSTANCE_18 to INSTANCE_20 appear, and those
     * come later in lambda_10, lambda_13 and lambda_14. Look up each field's block instead of
     * inferring it from the field's position.
     */
    @JvmField
    internal val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -512215262,
        tracked = false,
        block = CommonLambda1.INSTANCE_21
    )

    @JvmField
    internal val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 2035905197,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_21
    )

    @JvmField
    internal val lambda_4: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -992991314,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_22
    )

    @JvmField
    internal val lambda_5: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 273079471,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_23
    )

    @JvmField
    internal val lambda_6: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 717651884,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_24
    )

    @JvmField
    internal val lambda_7: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1539150256,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_25
    )

    /**
     * lambda_8 and lambda_9 carry on the CommonLambda1 run with INSTANCE_22 and INSTANCE_23, after
     * lambda_2 has already taken INSTANCE_21.
     */
    @JvmField
    internal val lambda_8: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -573385521,
        tracked = false,
        block = CommonLambda1.INSTANCE_22
    )

    @JvmField
    internal val lambda_9: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 692685264,
        tracked = false,
        block = CommonLambda1.INSTANCE_23
    )

    /**
     * Invoking this wrapper opens a restart group with key 1958756049 and then runs the block.
     * With tracked false it records no read, so no reader is invalidated through it.
     */
    @JvmField
    internal val lambda_10: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1958756049,
        tracked = false,
        block = CommonLambda1.INSTANCE_18
    )

    @JvmField
    internal val lambda_11: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 796717453,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_19
    )

    @JvmField
    internal val lambda_12: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1995944334,
        tracked = false,
        block = AppSheetLambda1.INSTANCE_20
    )

    @JvmField
    internal val lambda_13: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -1081784042,
        tracked = false,
        block = CommonLambda1.INSTANCE_19
    )

    /**
     * All fields are final vals set once when the object initializes, so a reference to any of
     * them held across recompositions keeps the same instance.
     */
    @JvmField
    internal val lambda_14: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1901029970,
        tracked = false,
        block = CommonLambda1.INSTANCE_20
    )
}
