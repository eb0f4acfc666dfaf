package app.zalnedor.ui

import app.zalnedor.catalog.MicTarget
import app.zalnedor.engine.Engine

// Block microphone access for the target's package.
suspend fun Engine.blockMic(model: MainViewModel, target: MicTarget) =
    target.pkg.let { pkg ->
        val lbl = model.labelOf(pkg)
        // Passes the app's label with the package; true means blocked.
        setMicBlocked(pkg, lbl, true)
    }
