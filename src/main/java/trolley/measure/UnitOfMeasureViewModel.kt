/*
 * Builds the selectable units of measure for a trolley quantity and exposes them as LiveData. The
 * observed list holds no value until updateUnitOptions is called with the current unit.
 */
package trolley.measure

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.trolley.uom2.TrolleyQuantityUomItem
import com.alrato.groceries.R
import com.alrato.sdk.domain.core.product.UnitsOfMeasure

class UnitOfMeasureViewModel : ViewModel() {

    /**
     * linkedMapOf keeps insertion order, so the options always appear as kilogram, gram, pound,
     * each.
     */
    private val unitLabels = linkedMapOf(
        UnitsOfMeasure.KGM to R.string.trolley_measure_kilogram,
        UnitsOfMeasure.GRM to R.string.trolley_measure_gram,
        UnitsOfMeasure.LBR to R.string.trolley_measure_pound,
        UnitsOfMeasure.C62 to R.string.trolley_measure_each
    )

    private val mutableUnitOptions = MutableLiveData<List<TrolleyQuantityUomItem>>()
    private val unitOptions: LiveData<List<TrolleyQuantityUomItem>> = mutableUnitOptions

    fun updateUnitOptions(
        selectedItem: UnitsOfMeasure
    ) {
        // Assigning value posts synchronously, so this must run on the main thread.
        mutableUnitOptions.value = (unitLabels.map {
            TrolleyQuantityUomItem(
                title = it.value,
                type = it.key,
                isSelected = it.key.name.equals(selectedItem.name)
            )
        })
    }

    fun getUnitOptions(): LiveData<List<TrolleyQuantityUomItem>> = unitOptions
}
