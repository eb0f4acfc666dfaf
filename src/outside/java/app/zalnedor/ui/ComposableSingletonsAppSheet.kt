// ComposableLambdaImpl is internal to the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.zalnedor.ui

import androidx.compose.runtime.internal.ComposableLambdaImpl

// Shared composable lambda instances, created once and reused
object `ComposableSingletons$AppSheetKt` {

    /**
     * The key is handed to the composer as the group key each time this lambda is invoked, so
     * changing it makes the runtime see a different group there and drop any state remembered
     * inside it.
     */
    @JvmField
    internal val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -55166267,
        tracked = false,
        block = AppSheetLambda1.INSTANCE
    )

    /**
     * tracked is false because block is a fixed singleton: the wrapper then skips recording which
     * scopes read it, so no scope is ever asked to recompose through it.
     */
    @JvmField
    internal val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1633580478,
        tracked = false,
        block = CommonLambda1.INSTANCE_1
    )

    @JvmField
    internal val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -82650310,
        tracked = false,
        block = CommonLambda1.INSTANCE_2
    )

    @JvmField
    internal val lambda_4: ComposableLambdaImpl = ComposableLambdaImpl(
        key = -1977171725,
        tracked = false,
        block = CommonLambda1.INSTANCE_3
    )

    @JvmField
    internal val lambda_5: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 465235574,
        tracked = false,
        block = CommonLambda1.INSTANCE_4
    )

    @JvmField
    internal val lambda_6: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1080937524,
        tracked = false,
        block = CommonLambda1.INSTANCE_5
    )
}
