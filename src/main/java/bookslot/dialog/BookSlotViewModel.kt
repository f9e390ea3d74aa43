package bookslot.dialog

import bookslot.StateProvider
import com.alrato.groceries.features.bookslot.model.SlotGridData
import kotlinx.coroutines.flow.Flow

internal interface BookSlotViewModel : StateProvider {
    /**
     * The loading dialog publishes a result and dismisses on each emission.
     */
    val slotGridFlow: Flow<SlotGridData>
}
