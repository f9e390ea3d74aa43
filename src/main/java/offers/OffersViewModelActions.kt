/*
 * This is the contract the offers screen calls. It exposes the state flow, triggers for loading
 * and resume, search and image requests, and the onboarding and offers menu tracking it inherits.
 */
package offers

import app.category.image.CategoryImageParams
import images.ImageSetup as ImageModel
import kotlinx.coroutines.flow.StateFlow
import app.offers3.OffersMenuTracker
import app.offers.state.OffersScreenState
import app.analytics.events4.OnboardingGoToListener

interface OffersViewModelActions : OnboardingGoToListener, OffersMenuTracker {
    fun loadOfferTypes()
    val state: StateFlow<OffersScreenState>
    fun onResume()
    fun onSearchBarClicked()
    fun loadCategoryImage(params: CategoryImageParams): ImageModel
}
