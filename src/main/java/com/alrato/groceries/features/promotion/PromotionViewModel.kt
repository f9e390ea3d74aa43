/*
 * Turns the trolley's event stream into offer updates for the promotion screen, using the
 * promotion list and the selected promotion read from saved state. TrolleyEventFlow wraps the
 * repository flow. For each event, its collector builds an update from the view model's current
 * selection and id list, or passes null for other event kinds. The result is shared in the view
 * model scope, so upstream collection runs only while someone observes it.
 */
package com.alrato.groceries.features.promotion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.features.promotion.valsavik.model.IncompleteOffer
import com.alrato.sdk.services.trolley.model.TrolleyEvent
import com.alrato.sdk.services.trolley.model.TrolleyEvent.TrolleyUpdatedOnQuantityChange
import ed0.Product2
import iv.OfferUpdate
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import nj.Resource
import zd0.TrolleyRepository

class PromotionViewModel(
    savedStateHandle: SavedStateHandle,
    trolleyRepository: TrolleyRepository
) : ViewModel(), OffersStore {

    /**
     * Read once at construction, and throws if neither an explicit id nor a first list entry
     * exists. It must stay declared before promotionState, which reads it during initialisation.
     */
    private var selectedPromotionId: String = getPromotionId(savedStateHandle)

    private var promotionIds: List<String> = getPromotionIds(savedStateHandle)

    /**
     * With a replay of 0, a late subscriber gets only events that arrive after it subscribes.
     * WhileSubscribed stops collecting the repository when the last subscriber leaves.
     */
    override val offerUpdates: Flow<OfferUpdate?> =
        TrolleyEventFlow(
            source = trolleyRepository.trolleyEvents(),
            model = this
        ).shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    override val promotionState =
        MutableLiveData(Resource.success(Product2.PromotionState(selectedPromotionId)))

    override fun selectPromotion(promotionId: String) {
        // Later offer updates pick this up, because the collector reads the field each time an
        // event arrives.
        selectedPromotionId = promotionId
    }

    private fun getPromotionIds(state: SavedStateHandle): List<String> =
        (state.get<List<IncompleteOffer>>("PROMOTIONS_LIST_KEY") ?: emptyList()).map { it.id }

    /**
     * An explicit "PromotionId" key wins over the list, so a stored null under that key throws
     * even when the list has entries.
     */
    private fun getPromotionId(state: SavedStateHandle): String =
        requireNotNull(
            if (state.contains("PromotionId")) {
                state.get<String>("PromotionId")
            } else {
                (state.get<List<IncompleteOffer>>("PROMOTIONS_LIST_KEY") ?: emptyList()).firstOrNull()?.id
            }
        )

    class TrolleyEventFlow(private val source: Flow<TrolleyEvent>, val model: PromotionViewModel) :
        Flow<OfferUpdate?> {
        // Each collect starts a fresh collection of the source, so the sharing above keeps a
        // single upstream per active period.
        override suspend fun collect(collector: FlowCollector<OfferUpdate?>) {
            source.collect(TrolleyEventCollector(collector, model))
        }

        class TrolleyEventCollector(
            private val downstream: FlowCollector<OfferUpdate?>,
            private val model: PromotionViewModel
        ) : FlowCollector<TrolleyEvent> {

            /**
             * Exactly one value goes downstream per trolley event, and it is null for any event
             * other than a quantity change.
             */
            override suspend fun emit(value: TrolleyEvent) {
                val offerUpdate = when (value) {
                    is TrolleyUpdatedOnQuantityChange -> {
                        if (value.hasDialogConflict.not()) {
                            value.toOfferUpdate(model = model, showDialog = false)
                        } else {
                            // short pause before reporting an update that needs the dialog
                            delay(250L)
                            // The update is built after the pause, so a selection made during
                            // those 250 ms is reflected in it.
                            value.toOfferUpdate(model = model, showDialog = true)
                        }
                    }
                    else -> null
                }
                downstream.emit(offerUpdate)
            }

            /**
             * Offer ids and the selection are read from the view model at call time, not captured
             * when the flow was created.
             */
            private fun TrolleyUpdatedOnQuantityChange.toOfferUpdate(model: PromotionViewModel, showDialog: Boolean): OfferUpdate {
                return OfferUpdate.create(
                    allOfferIds = model.promotionIds,
                    unreachedOfferIds = untriggeredPromotions,
                    reachedOfferIds = triggeredPromotions,
                    selectedOfferId = model.selectedPromotionId,
                    showDialog = showDialog
                )
            }

        }

    }

    companion object {
        const val MAX_PROMOTIONS = 8
    }

}
