package app.zalnedor

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

/* classId selects what is done with each collected value; 3 shows it in the snackbar host. */
class GraphStartCollector(private val classId: Int, private val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (classId) {
            3 -> (target as SnackbarHostState).showSnackbar(value.toString())
        }
    }
}
