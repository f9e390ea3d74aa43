/*
 * Contract that maps install state to a get-started action.
 */
package notifications.prompt

import getstarted.GetStartedAction

interface PromptChecker {
    suspend fun shouldShowPrompt(isFirstInstall: Boolean): GetStartedAction
}
