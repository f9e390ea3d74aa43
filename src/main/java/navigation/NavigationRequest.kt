package navigation

import android.content.Intent
import androidx.core.app.TaskStackBuilder

/**
 * What a deep link resolves to: one intent to start, or a task stack to start with its back stack.
 */
data class NavigationRequest(
    val intent: Intent? = null,
    val taskStackBuilder: TaskStackBuilder? = null,
)
