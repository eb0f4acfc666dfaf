/*
 * Defines the four bottom-bar tabs, each with a label and two icons: a filled one for the selected
 * state and an outlined one otherwise. Tests find each tab by its label and open one by putting
 * its enum name in a launch intent.
 */
package app.zalnedor.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.automirrored.outlined.List
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.ui.graphics.vector.ImageVector

/** The bottom-bar tabs, with their label and icons; ordinals 0 to 3 are used. */
enum class Tab(val label: String, val selected: ImageVector, val unselected: ImageVector) {
    HOME("Home", Icons.Filled.Home, Icons.Outlined.Home),
    APPS("Apps", Icons.AutoMirrored.Filled.List, Icons.AutoMirrored.Outlined.List),
    /**
     * A launch intent that carries this constant's name under MainActivity.TAB opens this tab, and
     * the boot reminder's intent carries it too.
     */
    PRIVACY("Privacy", Icons.Filled.Lock, Icons.Outlined.Lock),
    HISTORY("History", Icons.Filled.DateRange, Icons.Outlined.DateRange),
}
