/*
 * Immutable run progress: done and total counts, failures, finished flag.
 */
package app.zalnedor.ui

data class Progress(val done: Int, val total: Int, val failures: List<*>, val finished: Boolean)
