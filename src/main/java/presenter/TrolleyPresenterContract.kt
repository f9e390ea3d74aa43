package presenter

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.navigation.DeepLinkLauncher
import app.navigation3.LoginNavigator
import app.navigation4.AppDeepLinks
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import kotlinx.coroutines.flow.Flow
import screen.TrolleyViewState

/**
 * What the trolley tab reads from and asks of its presenter.
 */
interface TrolleyPresenterContract {

    /** The same state as [viewState], as LiveData. */
    val trolley: LiveData<TrolleyViewState>

    val viewState: Flow<TrolleyViewState>

    /** The quantity of each product added from this screen, once the add succeeds. */
    val quantityAnnouncements: Flow<Quantity>

    /** One-off actions the screen carries out; each is delivered once. */
    val events: Flow<Event>

    fun refreshData()

    /** Suspends for as long as the caller collects the cached trolley. */
    suspend fun observeTrolley()

    /** Runs [action] when a customer is signed in; otherwise asks the screen to open sign-in. */
    fun doWhenSignedIn(action: () -> Unit)

    fun showProductOptions(product: Product)

    fun addProduct(product: Product, position: Int, screen: FirebaseScreen)

    /** Sets the product's trolley quantity; a zero quantity removes it from the trolley. */
    fun changeQuantity(product: Product, quantity: Quantity)

    sealed interface Event {
        fun handle(fragment: Fragment)

        class SignIn(private val isOAuthEnabled: Boolean) : Event {
            override fun handle(fragment: Fragment) {
                LoginNavigator(fragment.requireActivity(), isOAuthEnabled = isOAuthEnabled).navigate()
            }
        }

        /** The product page is where a product's options are chosen before it is added. */
        class ProductOptions(private val lineNumber: String) : Event {
            override fun handle(fragment: Fragment) {
                DeepLinkLauncher(fragment.requireContext(), AppDeepLinks().productPage(lineNumber)).launch()
            }
        }
    }
}
