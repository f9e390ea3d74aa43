package registration

import app.featuretoggle.RemoteConfigProvider
import app.onboarding.SingleFlowSlidesType

/**
 * Resolves the remotely configured value to a [SingleFlowSlidesType],
 * ignoring case; returns null when nothing matches.
 */
class GetGetStartedOnboardingVariant(private val remote: RemoteConfigProvider) {

    fun findStatus(): SingleFlowSlidesType? {
        val status = remote.url
        // A null or unrecognised remote value matches no constant, so null is returned.
        return SingleFlowSlidesType.values().firstOrNull { it.name.equals(status, ignoreCase = true) }
    }
}
