package app.zalnedor.ui

import app.zalnedor.engine.Engine

// Block network access for the given package.
suspend fun Engine.blockNet(model: MainViewModel, pkg: String) =
    model.labelOf(pkg).let { lbl ->
        setNetBlocked(pkg, lbl, true)
    }
