/*
 * Holds the allow-notifications screen state in a flow and passes permission changes and prompt
 * results onward. All state changes go through update on the private MutableStateFlow. Readers get
 * only the read-only view from getUiState. Analytics calls from the NotificationAnalytics
 * interface are delegated to the tracker passed in.
 */
package allownotifications

import androidx.lifecycle.ViewModel
import app.analytics9.PushPermissionHandler
import app.notifications.NotificationAnalytics
import app.notifications.NotificationAnalyticsTracker
import com.alrato.analytics.firebase.models.FirebaseScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import notifications.permission.AllowNotificationsViewState

class AllowNotificationsViewModel(
    private val notificationsPermissionHandler: PushPermissionHandler,
    private val allowNotificationsEventsDelegate: NotificationAnalyticsTracker,
) : ViewModel(),
    NotificationAnalytics by allowNotificationsEventsDelegate {

    /**
     * update retries its copy until it applies, so concurrent calls to the two setters do not lose
     * each other's field.
     */
    private val state = MutableStateFlow(AllowNotificationsViewState())
    private val uiState: StateFlow<AllowNotificationsViewState> = state.asStateFlow()

    fun updateShowDialog(show: Boolean) {
        state.update { it.copy(showSettingsBottomSheet = show) }
    }

    fun updateNotificationsEnabled(enabled: Boolean) {
        state.update { it.copy(hasPermission = enabled) }
        // The state changes before the handler is told, so collectors already see the new
        // hasPermission.
        notificationsPermissionHandler.onPermissionChanged(enabled)
    }

    fun logAllowNotificationsToggle(hasPermission: Boolean) {
        allowNotificationsEventsDelegate.onPromptResult(hasPermission)
    }

    fun getUiState() = uiState
}
