package melbelio

import androidx.lifecycle.LiveData
import bookslot.StateProvider
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.shared.models.product.Product

/**
 * Contract for product list screens. It adds view and selection callbacks, offer eligibility and
 * loading state to the trolley actions and the state provider.
 */
interface ProductListActions : TrolleyItemActions, StateProvider {

    /**
     * Handles a product being viewed by the user.
     *
     * @param product The product that the user viewed.
     * @param position The position of the product in the current screen.
     * @param firebaseScreen The [FirebaseScreen] object representing the screen where the product was viewed.
     */
    fun onProductViewed(product: Product, position: Int, firebaseScreen: FirebaseScreen)

    /**
     * Handles the action when a specific product is selected by the user.
     *
     * @param product The product that the user selected.
     */
    fun onProductSelected(product: Product)

    /**
     * Whether the products in the current list are eligible for offers.
     */
    val isOfferEligible: Boolean

    /**
     * Gets the loading state as a LiveData boolean.
     *
     * The value is `true` while data is being loaded and `false` otherwise.
     */
    val isLoading: LiveData<Boolean>
}
