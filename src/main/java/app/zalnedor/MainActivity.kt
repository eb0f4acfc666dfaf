package app.zalnedor

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.zalnedor.ui.MainScreen
import app.zalnedor.ui.MainViewModel
import app.zalnedor.ui.ZalnedorTheme

/** The one screen of the app. */
class MainActivity : ComponentActivity() {
    private val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ZalnedorTheme { MainScreen(viewModel) } }
    }
}
