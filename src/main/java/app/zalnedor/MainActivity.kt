package app.zalnedor

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.zalnedor.ui.MainScreen
import app.zalnedor.ui.MainViewModel
import app.zalnedor.ui.StartAt
import app.zalnedor.ui.Tab
import app.zalnedor.ui.ZalnedorTheme

/** The one screen of the app; its launch intent may say where to land (see [StartAt]). */
class MainActivity : ComponentActivity() {
    private val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val at = StartAt(
            intent.getStringExtra(TAB)?.let { name -> Tab.entries.firstOrNull { it.name == name } },
            intent.getBooleanExtra(REVIEW, false),
            intent.getStringExtra(SHEET),
        )
        setContent { ZalnedorTheme { MainScreen(viewModel, at) } }
    }

    companion object {
        /** Launch extras: a [Tab] name, whether the review opens, and the package whose sheet opens. */
        const val TAB = "tab"
        const val REVIEW = "review"
        const val SHEET = "sheet"
    }
}
