// ComposableLambdaImpl is internal to the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.zalnedor.ui

import androidx.compose.runtime.internal.ComposableLambdaImpl

// Shared composable lambda instances, created once and reused
object `ComposableSingletons$CommonKt` {

    /**
     * This is the only holder here that wraps CommonLambda1.INSTANCE with no suffix, and
     * INSTANCE_9 to INSTANCE_11 follow in order. Invoking any of these wrappers runs its block
     * inside a restart group keyed by the key given here.
     */
    @JvmField
    internal val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -1391047141,
        tracked = false,
        block = CommonLambda1.INSTANCE
    )

    @JvmField
    internal val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1576663442,
        tracked = false,
        block = CommonLambda1.INSTANCE_9
    )

    /**
     * Reading lambda_3 also initializes lambda_1, lambda_2 and lambda_4, since the object sets up
     * all its fields at once.
     */
    @JvmField
    internal val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1634645715,
        tracked = false,
        block = CommonLambda1.INSTANCE_10
    )

    @JvmField
    internal val lambda_4: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1840818198,
        tracked = false,
        block = CommonLambda1.INSTANCE_11
    )
}
