package app.valsavik

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.features.productcatalogue.valsavik.ui.model.IncompleteOffer
import com.alrato.sdk.services.trolley.model.TrolleyEvent
import app.featuretoggle.FeatureToggleHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.offers2.OfferCompletionState
import app.offers2.OffersButtonState
import app.service.TrolleyRepository

/**
 * View model that retrieves a list of incomplete offers, its offset and emits them via a sharedflow.
 */
class ValsaVikViewModel(
    featureToggleHelper: FeatureToggleHelper,
    savedStateHandle: SavedStateHandle,
    trolleyRepository: TrolleyRepository
) : ViewModel(), ValsaVikRepository {
    /**
     * Throws if the saved state has no list under this key. The list must also be non-empty,
     * because first() is used below.
     */
    private val valsaVik = requireNotNull(savedStateHandle.get<List<IncompleteOffer>>("incomplete_offers_list"))
    /**
     * Index of the offer currently shown. 0 means the first offer, which is shown before any
     * refresh.
     */
    private var offset = 0

    override val state: MutableState<OffersButtonState> = mutableStateOf(
        OffersButtonState.forOfferCount(valsaVik.size)
    )

    private val offersFlow = MutableSharedFlow<IncompleteOffer>()

    override fun observeValsaVik(): Flow<IncompleteOffer> = offersFlow

    private val incompleteOfferIds = valsaVik.map { it.id }

    // Id of the offer currently shown, updated on each refresh
    private var topId = valsaVik.first().id

    /**
     * Only quantity-change trolley events are mapped. The upstream is collected only while a
     * subscriber is present.
     */
    private val syncStatus: Flow<OfferCompletionState> = trolleyRepository.observeTrolleyEvents()
        .filter { it is TrolleyEvent.TrolleyUpdatedOnQuantityChange }
        .mapNotNull { sync ->
            sync as TrolleyEvent.TrolleyUpdatedOnQuantityChange

            val hasDialogOfferConflict = sync.hasDialogConflict

            // Add a delay if a conflict is presented.
            if (hasDialogOfferConflict) delay(1000)

            // topId is read at mapping time, so the state reflects whichever offer is shown then.
            // Null when no offer was completed by this change; no message is shown then.
            val state = OfferCompletionState.createState(
                startingUntriggeredPromotions = incompleteOfferIds,
                currentUntriggeredPromotions = sync.untriggeredPromotions,
                triggeredPromotions = sync.triggeredPromotions,
                promotionId = topId,
                anchorToBottomSheet = hasDialogOfferConflict,
            )

            state
        }
        .shareIn(viewModelScope, started = SharingStarted.WhileSubscribed())

    override fun observeSyncStatus(): Flow<OfferCompletionState> = syncStatus

    override fun refresh() {
        viewModelScope.launch {
            // Pre-increment means the first refresh shows index 1. With 3 offers, two refreshes
            // reach the last one, and a third throws IndexOutOfBoundsException.
            ++offset
            val offer = valsaVik[offset]
            offersFlow.emit(offer)
            state.value = state.value.nextState()
            // topId changes only after the emit, so states mapped during the emit still use the
            // previous id.
            topId = offer.id
        }
    }

    companion object
}
