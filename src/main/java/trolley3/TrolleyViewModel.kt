package trolley3

import SA.Flow
import SA.map
import app.solvevan.BookSlotView
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import summary.TrolleySummary
import trolleyui.TrolleyUiState

class TrolleyViewModel @AssistedInject constructor(
    @Assisted private val baseServiceViewModel: BookSlotView,
    @Assisted private val screenName: FirebaseScreen,
    private val trolleyUiStateMapper: TrolleyUiStateMapper,
    private val localisedCurrencyFormat: LocalisedCurrencyFormat
) : BaseViewModel<TrolleyState>(TrolleyState()) {

    fun cachedTrolleyItems(trolleyProductService: TrolleyProductService): Flow<List<CachedTrolleyItemDetails>> {
        // A null emission becomes an empty list, so collectors never receive null.
        return trolleyProductService.observeFlattenedTrolleyItems().map { it.orEmpty() }
    }

    // Builds the loaded trolley state from the combined items, offers and summary
    fun loadedState(
        source: Flow<Triple<List<*>, List<*>, Pair<TrolleySummary, *>>>
    ): Flow<TrolleyUiState.Content> {
        // Only the summary from the pair is used, and the second element is ignored. The item
        // count comes from trolleyItems(), not from items.
        return source.map { (items, offers, summaryPair) ->
            trolleyUiStateMapper.map(
                items,
                offers,
                summaryPair.first,
                localisedCurrencyFormat,
                trolleyItems().size
            )
        }
    }

    /**
     * Dagger supplies the mapper and the currency format. Callers pass only the slot view and the
     * screen name.
     */
    @AssistedFactory
    interface Factory {
        fun create(baseServiceViewModel: BookSlotView, screenName: FirebaseScreen): TrolleyViewModel
    }
}
