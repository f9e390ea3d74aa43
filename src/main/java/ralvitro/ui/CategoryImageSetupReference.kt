/*
 * Wraps the landing view model's category image lookup as a plain four-argument function. Code
 * that expects a function type can then get an ImageSetup from an offer ID, document ID, ordinal
 * and entitlement flag.
 */
package ralvitro.ui

import com.alrato.ui.models.ImageSetup
import landingscreen.LandingScreenViewModel

private class CategoryImageSetupReference(
    private val viewModel: LandingScreenViewModel,
) : Function4<String, String, Int, Boolean, ImageSetup> {

    override fun invoke(
        offerId: String,
        documentId: String,
        ordinal: Int,
        isInEntitlement: Boolean,
    ): ImageSetup = viewModel.getCategoryImageSetup(offerId, documentId, ordinal, isInEntitlement)
}
