package app.zalnedor

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario

/**
 * Launches MainActivity for a test. The view-model factory keeps the Application of its first
 * use in a static, and each Robolectric test has its own Application: it is forgotten first.
 */
fun launchMain(intent: Intent? = null): ActivityScenario<MainActivity> {
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
        .apply { isAccessible = true }.set(null, null)
    return if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch(intent)
}
