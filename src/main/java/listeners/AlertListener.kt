package listeners

import com.alrato.ui.alertbottomsheet.model.AlertAction
import kotlinx.coroutines.flow.Flow

/**
 * Receives what the user does with an alert sheet shown by its parent fragment or activity.
 */
interface AlertListener {
    /**
     * Each chosen action with the tag of the sheet it came from.
     */
    val alertActionAsFlow: Flow<Pair<AlertAction, String?>>

    fun onAlertAction(action: AlertAction, tag: String?)

    fun onDismiss()

    /**
     * Called each time a tagged sheet is shown, so the screen can track it as a page view.
     */
    fun trackDialogView(tag: String)
}
