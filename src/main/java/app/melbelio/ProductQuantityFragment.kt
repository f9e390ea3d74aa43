/*
 * Base for fragments that change trolley quantities by two routes. An activity result that comes
 * back OK is unpacked into product, quantity, message and index, and passed to onProductAdded,
 * which does nothing unless a subclass overrides it. Removing a product instead opens a
 * unit-of-measure dialog. A chosen unit becomes a one-increment quantity that is sent to the
 * subclass's addProduct.
 */
package app.melbelio

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import app.mapping.orZeroQuantity
import app.trolley.uom.TrolleyQuantityUomDialog
import androidx.viewbinding.ViewBinding
import callbacks.ProductQuantityCallbacks
import com.alrato.core.fragments.BaseFragment
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.UnitsOfMeasure

abstract class ProductQuantityFragment<B : ViewBinding> : BaseFragment<B>(), ProductQuantityCallbacks {

    /**
     * The launcher is registered as a property initializer, so registration happens while the
     * fragment is created, as the Activity Result API requires.
     */
    protected val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

        // An OK result must carry data and the product, quantity and message extras, and any
        // missing one throws through !!.
        val data = result.data!!
        // Type-safe extra getters exist from API 33 on; older versions cast the untyped value
        val product = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getParcelableExtra("product", Product::class.java)
        } else {
            @Suppress("DEPRECATION")
            data.getParcelableExtra<Parcelable>("product") as? Product
        })!!
        val quantity = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getParcelableExtra("quantity", Quantity::class.java)
        } else {
            @Suppress("DEPRECATION")
            data.getParcelableExtra<Parcelable>("quantity") as? Quantity
        })!!
        val removedMessageTitle = data.getStringExtra("message")!!
        // The index falls back to -1 when the caller sent no index extra.
        val index = data.getIntExtra("index", -1)

        onProductAdded(product, quantity, removedMessageTitle, index)
    }

    protected open fun onProductAdded(product: Product, quantity: Quantity, message: String, index: Int) {
    }

    /** Adds the product to the trolley in the given quantity, e.g. after a new unit was chosen. */
    protected abstract fun addProduct(product: Product, quantity: Quantity, index: Int)

    override fun onProductRemoved(product: Product, index: Int) {

        val unitType = product.defaultQuantity.orZeroQuantity().unitsOfMeasure

        // The listener is registered before the dialog is shown, under the same key as the
        // dialog's tag. Binding it to viewLifecycleOwner drops it when the view is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "change_quantity_unit_type",
            viewLifecycleOwner
        ) { _, bundle ->
            val unitOfMeasure = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("selected_item", UnitsOfMeasure::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("selected_item") as? UnitsOfMeasure
            }) ?: return@setFragmentResultListener
            addProduct(product, Quantity(unitOfMeasure.increment, unitOfMeasure), index)
        }

        TrolleyQuantityUomDialog(unitType).show(parentFragmentManager, "change_quantity_unit_type")
    }
}
