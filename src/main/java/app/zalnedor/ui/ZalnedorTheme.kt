/*
 * Wraps content in Material 3 with the stock dark or light color scheme, chosen from the system
 * dark setting each time it composes.
 */
package app.zalnedor.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** Material 3 theme, following the system's dark setting. */
@Composable
fun ZalnedorTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme(),
        content = content,
    )
}
