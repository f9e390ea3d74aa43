package pridetro

import app.prompts.PrideTroSelector
import com.alrato.commons.firebase.domain.PrideTro

/**
 * The customer prompt to show next on the home screen: a successful null when there is none, a
 * failed Result when the lookup fails.
 */
class GetPrideTro internal constructor(private val prideTroSelector: PrideTroSelector) {
    suspend operator fun invoke(): Result<PrideTro?> = prideTroSelector.getEligiblePrompts()
}
