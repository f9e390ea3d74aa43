/*
 * Decides which get-started prompts to show by combining three independent flags, read from the
 * notification store, the status store and a feature toggle. Each check runs on every call, one
 * after another, and any true flag produces a launch action.
 */
package notifications.prompt

import app.customer4.BooleanStore
import app.customer4.StatusStore
import app.extensions2.isAtLeastTiramisu
import app.featuretoggle.FeatureToggleHelper
import getstarted.GetStartedAction

internal class NotificationPromptChecker(
    private val featureToggleHelper: FeatureToggleHelper,
    private val notificationsCache: BooleanStore,
    private val inStoreModeCache: StatusStore,

    ) : PromptChecker {
    override suspend fun shouldShowPrompt(isFirstInstall: Boolean): GetStartedAction {
        val showNotifications = evaluateNotificationsEnabled()
        val showLocation = evaluateNonFirstInstallStoreMode(isFirstInstall)
        val showInStoreScanning = evaluateFirstInstallStoreMode(isFirstInstall)
        // Example: first install, toggle on, second status unset and notifications dismissed gives
        // LaunchAction(false, true, false). If all three flags are false, the user goes to Home.
        return if (showNotifications || showLocation || showInStoreScanning) {
            GetStartedAction.LaunchAction(showNotifications, showLocation, showInStoreScanning)
        } else GetStartedAction.Home
    }

    /**
     * This check can return true only when isFirstInstall is false, the toggle is on and the first
     * status is not yet set.
     */
    private suspend fun evaluateFirstInstallStoreMode(isFirstInstall: Boolean): Boolean {
        return when {
            isFirstInstall -> false
            featureToggleHelper.isInStoreModeHeader.not() -> false
            inStoreModeCache.isFirstStatusSet() -> false
            else -> true
        }
    }

    /**
     * Despite its name, this check can return true only on a first install, with the toggle on and
     * the second status unset.
     */
    private suspend fun evaluateNonFirstInstallStoreMode(isFirstInstall: Boolean): Boolean {
        return when {
            isFirstInstall.not() -> false
            featureToggleHelper.isInStoreModeHeader.not() -> false
            inStoreModeCache.isSecondStatusSet() -> false
            else -> true
        }
    }

    /**
     * The result is true only when the prompt has not been dismissed and isAtLeastTiramisu holds.
     */
    private suspend fun evaluateNotificationsEnabled(): Boolean {
        val notEnabled = notificationsCache.isDismissed().not()
        val sdkOk = isAtLeastTiramisu()
        return notEnabled && sdkOk
    }
}
