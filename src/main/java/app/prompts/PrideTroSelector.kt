/*
 * Picks the first prompt a logged-in customer should see and returns it wrapped in a Result. It
 * takes the first prompt list from PrideTroDataSource and drops inactive or already-shown prompts,
 * using tags from GetPromptsAlreadyDisplayed. It keeps the first remaining prompt that has no
 * cohorts or whose cohorts include the user, then trims notification CTAs. Any exception along the
 * way becomes a failed Result.
 */
package app.prompts

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.ui.NotificationChannelChecker
import com.alrato.commons.firebase.domain.PrideTro
import com.alrato.sdk.domain.core.cohort.usecase.IsPartOfCohort
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.isLoggedIn

@JvmSuppressWildcards
internal class PrideTroSelector(
    private val authenticationState: () -> AuthenticationState,
    private val getPrideTroConfig: PrideTroDataSource,
    private val getPromptsAlreadyDisplayed: GetPromptsAlreadyDisplayed,
    private val isUserPartOfCohort: IsPartOfCohort,
    private val deviceSettingsManager: NotificationChannelChecker,
) {
    /**
     * Logged-out users get a successful null, while a logged-in user with no matching prompt gets
     * a failure, because List.first throws NoSuchElementException. Example: inactive A, shown B, C
     * with a cohort the user lacks and unshown D with no cohorts yields D after a one-second
     * pause.
     */
    suspend fun getEligiblePrompts(): Result<PrideTro?> = runCatching {
        if (isLoggedOut(authenticationState())) {
            null
        } else {
            getPrideTroConfig.fetchPrompts()
                .filterNotNull()
                .first()
                .filterNot { prompt ->
                    isDisplayable(prompt)
                }.first { prompt ->
                    hasNoCohorts(prompt) || isPartOfCohort(prompt)
                }.let { prompt ->
                    val isNotificationsEnabled = deviceSettingsManager.areNotificationsEnabled()
                    // Notification CTAs are removed only when notifications are already enabled;
                    // otherwise every CTA stays.
                    prompt.copy(
                        ctas =
                            prompt.ctas.filterNot { cta ->
                                isNotificationsEnabled && cta.isNotificationType
                            },
                    )
                }
        }
    }

    /**
     * Re-reads the stored tag set on each call, once per active prompt checked.
     */
    private suspend fun isAlreadyDisplayed(name: String): Boolean = name in getPromptsAlreadyDisplayed.getDisplayedPromptIds()

    private fun isLoggedOut(authState: AuthenticationState): Boolean = authState.isLoggedIn().not()

    /**
     * Pauses one second before returning true, so choosing a cohort-free prompt takes at least
     * that long.
     */
    private suspend fun hasNoCohorts(prompt: PrideTro): Boolean =
        prompt.cohorts.isEmpty().also { hasNoCohorts ->
            if (hasNoCohorts) {
                delay(1000L)
            }
        }

    /**
     * True marks the prompt for removal by the caller's filterNot: inactive prompts always, active
     * ones only if already shown.
     */
    private suspend fun isDisplayable(prompt: PrideTro): Boolean =
        when {
            prompt.active -> isAlreadyDisplayed(prompt.name)
            else -> true
        }

    /**
     * A failed cohort lookup throws here, turning the whole selection into a failed Result.
     */
    private suspend fun isPartOfCohort(prompt: PrideTro): Boolean =
        isUserPartOfCohort.invoke(cohorts = prompt.cohorts).getOrThrow()
}
