package delegates

import com.alrato.ui.alertbottomsheet.model.AlertAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import listeners.AlertListener

/**
 * The default alert handling of a screen: actions are re-emitted on alertActionAsFlow, dismissals
 * and sheet views do nothing.
 */
class AlertDelegate : AlertListener {

    /**
     * No replay: an action chosen while nothing collects is dropped.
     */
    private val alertActions = MutableSharedFlow<Pair<AlertAction, String?>>(extraBufferCapacity = 1)

    override val alertActionAsFlow: Flow<Pair<AlertAction, String?>> = alertActions.asSharedFlow()

    override fun onAlertAction(action: AlertAction, tag: String?) {
        alertActions.tryEmit(action to tag)
    }

    override fun onDismiss() = Unit

    override fun trackDialogView(tag: String) = Unit
}
