/*
 * Supplies a ViewModelProvider.Factory that builds the orders view model through an injected
 * assisted factory, passing it the held slot LiveData and screen value. Every creation path ends
 * in the one-argument create.
 */
package app.orders.myorders

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.order.model.SlotData
import com.alrato.analytics.firebase.models.FirebaseScreen
import kotlin.reflect.KClass
import androidx.lifecycle.viewmodel.CreationExtras

class MyOrdersViewModelFactoryProvider(
    private val assistedFactory: MyOrdersViewModel.Factory,
    private val slotData: LiveData<SlotData>,
    private val firebaseScreen: FirebaseScreen
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = super.create(modelClass, extras)
    /**
     * modelClass is ignored; whatever class is asked for, the assisted factory's result is cast to
     * T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) = assistedFactory.create(slotData, firebaseScreen) as T
    /**
     * Both extras overloads use the interface defaults, which forward to the single-argument
     * create.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = super.create(modelClass, extras)
}
