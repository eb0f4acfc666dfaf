package app.zalnedor.ui

import androidx.compose.material3.SnackbarHostState
import app.zalnedor.GraphStartCollector

/** Collects the view model's messages into the snackbar host. */
suspend fun collectMessages(vm: MainViewModel, snackbar: SnackbarHostState) {
	// This returns only when collect returns, so launch it from a coroutine tied to the screen.
	vm.message.collect(GraphStartCollector(3, snackbar))
}
