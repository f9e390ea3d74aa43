/*
 * Handles trolley edits made from a product list (quantity, unit of measure, substitution, bulk
 * add, clear and load) and turns the repository's resulting events into analytics tracking,
 * conflict dialogs and error states. Each quantity or load call first caches the product under its
 * line number, then calls the repository on the IO dispatcher, tagged with one of this instance's
 * keys. Three collector methods must be running for anything to react: one tracks quantity deltas,
 * one routes update responses, and one shows conflict dialogs from the successes that
 * updateSubject relays. The line cache, the zero-quantity map and the key set are shared by the
 * edit calls and the collectors.
 */
package app.trolley5

import analytics.AddToCartEvent
import analytics.RemoveFromCartEvent
import app.booking.SlotBookedReader
import app.dispatch.DispatcherProvider
import app.formatting.LoadState
import app.mapping.toIndexedProduct
import app.mapping.toTrolleySummary
import app.mapping.orZeroQuantity
import app.navigation3.ConflictClickCommand
import app.service.TrolleyRepository
import app.trolley.mapping.TrolleyStateMapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import error.handling.ErrorHandlerImpl
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import logging.Logger
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.toDomain
import com.alrato.sdk.domain.core.trolley.TrolleyUpdateDelta
import com.alrato.sdk.services.trolley.model.TrolleyEvent
import com.alrato.sdk.services.trolley.model.UpdateResponse
import com.alrato.sdk.services.trolley.repo.models.TrolleyUpdateInput
import product.values.EventTrigger
import trolley.checkout.TrolleyCookies
import trolley.checkout.TrolleyItemMetadata
import trolley.checkout.ProductCookies as TrolleyLine

class TrolleyActionsHandler(
    private val trolleyRepository: TrolleyRepository,
    private val getSlotBooked: SlotBookedReader,
    private val cartParamsMapper: TrolleyStateMapper,
    private val addToCartEventTracker: AddToCartEvent,
    private val removeFromCartEventTracker: RemoveFromCartEvent,
    private val dispatcherProvider: DispatcherProvider,
    private val errorHandler: ErrorHandlerImpl,
    private val logger: Logger,
) {
    /**
     * Products indexed by line number, filled by cacheProduct; a later call for the same line
     * overwrites the entry, and deltas for lines missing here are never tracked.
     */
    private val trolleyItemsByLine = mutableMapOf<String, TrolleyLine>()
    /**
     * Holds only the lines whose most recently requested quantity is zero; a non-zero request
     * removes the entry again.
     */
    private val zeroQuantityLines = mutableMapOf<String, Quantity>()
    private val _errors = MutableLiveData<LoadState>()

    /**
     * Exposes the same mutable map read-only, so readers see later changes without re-reading the
     * property.
     */
    val quantities: Map<String, Quantity> = zeroQuantityLines
    /**
     * Hot subject fed by handleUpdateResponse; a success emitted while collectUpdateSuccesses is
     * not subscribed reaches no one.
     */
    val updateSubject: PublishSubject<Pair<TrolleyUpdateInput, UpdateResponse.Success>> = PublishSubject.create()
    /**
     * Evaluated once per instance from this object's hashCode plus a fixed offset; the Int
     * addition wraps on overflow rather than failing.
     */
    val addAllKey: String by lazy { "ADD_ALL${-1148262141 + hashCode()}" }
    private val substitutionKey: String by lazy { (-70117800 + hashCode()).toString() }
    private val uomKey: String by lazy { (-1992937663 + hashCode()).toString() }
    /**
     * Tokens that mark an update as coming from this handler; both the delta filter and the
     * response filter drop anything that carries none of them.
     */
    private val tokenSet: Set<String> by lazy { mutableSetOf(addAllKey, substitutionKey, uomKey) }
    val errors: androidx.lifecycle.LiveData<LoadState> = _errors

    /**
     * Reports each delta's new quantity, not the difference, so a line going from 0 to 3 is
     * tracked as 3; the whole batch becomes one add event.
     */
    private fun trackAddedItems(
        updates: List<Pair<TrolleyUpdateDelta, TrolleyLine>>,
        trolleyCookies: TrolleyCookies,
    ) {
        val lineQuantityPairs = updates.map { (update, line) ->
            line to update.newQuantity.toDomain()
        }
        val addedTrolleyState = cartParamsMapper.toTrolleyStateForItems(
            lineQuantityPairs = lineQuantityPairs,
            trolleyCookies = trolleyCookies,
            shouldIncrement = true,
        )
        addToCartEventTracker.track(addedTrolleyState)
    }

    /**
     * Reports the amount taken away per line, for example old 5 and new 2 gives 3, as a single
     * remove event for the batch.
     */
    private fun trackRemovedItems(
        updates: List<Pair<TrolleyUpdateDelta, TrolleyLine>>,
        trolleyCookies: TrolleyCookies,
    ) {
        val lineQuantityPairs = updates.map { (update, line) ->
            line to (update.oldQuantity.toDomain() - update.newQuantity.toDomain())
        }
        val removedTrolleyState = cartParamsMapper.toTrolleyStateForItems(
            lineQuantityPairs = lineQuantityPairs,
            trolleyCookies = trolleyCookies,
            shouldIncrement = false,
        )
        removeFromCartEventTracker.track(removedTrolleyState)
    }

    /**
     * Stores the product with its list position and metadata; the metadata trigger later decides
     * which tracking path its deltas take.
     */
    private fun cacheProduct(
        product: Product,
        metadata: TrolleyItemMetadata,
        index: Int,
    ) {
        val indexedProduct = product.toIndexedProduct(index, metadata)
        trolleyItemsByLine[product.lineNumber] = indexedProduct
    }

    private fun updateZeroQuantity(
        lineNumber: String,
        quantity: Quantity,
    ) {
        if (quantity.isZero()) {
            zeroQuantityLines[lineNumber] = quantity
        } else {
            zeroQuantityLines.remove(lineNumber)
        }
    }

    /**
     * Clears trolley items.
     */
    suspend fun clearTrolley() {
        // Tagged with substitutionKey; there is no try block here, so a failure reaches the
        // caller.
        trolleyRepository.clearTrolley(substitutionKey)
    }

    /**
     * Updates quantity of an item in trolley.
     * @param product Product object with necessary information
     * @param quantity Quantity object with updated product quantity
     * @param metadata Metadata cached together with the product
     * @param index Position within productList
     */
    suspend fun updateQuantity(
        product: Product,
        quantity: Quantity,
        metadata: TrolleyItemMetadata,
        index: Int,
        personalisedMessage: String? = null,
    ) {
        val lineNumber = product.lineNumber
        // Local state is updated before the request, so the zero-quantity map and cache reflect
        // the requested quantity even if the request then fails.
        updateZeroQuantity(lineNumber, quantity)
        cacheProduct(product, metadata, index)
        withContext(dispatcherProvider.io()) {
            try {
                // A null result from the repository skips the await, and the success message is
                // still logged; any exception is only logged, never rethrown.
                trolleyRepository.updateItemWithMessage(
                    internalId = product.internalId,
                    lineNumber = lineNumber,
                    quantity = quantity,
                    token = uomKey,
                    personalisedMessage = personalisedMessage,
                )?.await()
                logger.logDebug(TAG, message = "Trolley item quantity updated with success")
            } catch (t: Exception) {
                logger.logError(TAG, t, "💥 Error updating trolley item quantity")
            }
        }
    }

    /**
     * Does not touch the cache or zero-quantity map; the request carries uomKey, so its response
     * passes the token filter.
     */
    suspend fun updateSubstitution(
        lineNumber: Long,
        substitutionAllowed: Boolean,
    ) {
        withContext(dispatcherProvider.io()) {
            try {
                trolleyRepository.updateSubstitution(lineNumber, substitutionAllowed, uomKey).await()
                logger.logVerbose(TAG, message = "Trolley item substitution updated with success")
            } catch (t: Exception) {
                logger.logError(TAG, t, "💥 Error on trolley item substitution update")
            }
        }
    }

    /**
     * Update UOM of an item.
     * @param product Product object
     * @param quantity Quantity object
     */
    suspend fun updateQuantityUom(
        product: Product,
        quantity: Quantity,
        metadata: TrolleyItemMetadata,
        index: Int,
    ) {
        // Same order as updateQuantity: local state first, then the request, with failures only
        // logged.
        updateZeroQuantity(product.lineNumber, quantity)
        cacheProduct(product, metadata, index)
        withContext(dispatcherProvider.io()) {
            try {
                trolleyRepository.updateItemQuantity(
                    lineNumber = product.lineNumber,
                    quantity = quantity,
                    token = uomKey,
                ).await()
                logger.logVerbose(TAG, message = "Trolley item quantity UOM updated with success")
            } catch (t: Exception) {
                logger.logError(TAG, t, "💥 Error on trolley item quantity UOM update")
            }
        }
    }

    /**
     * Adds products to trolley
     */
    suspend fun addProductsToTrolley(
        products: List<Product>,
        metadata: TrolleyItemMetadata,
        hasPreExistingConflicts: Boolean,
    ) {
        // The index is the position within this list, so separate calls can reuse the same indexes
        // for different lines.
        products.forEachIndexed { index, product ->
            cacheProduct(product, metadata, index)
        }
        withContext(dispatcherProvider.io()) {
            val lineToQuantity =
                products.map {
                    it.lineNumber to it.defaultQuantity.orZeroQuantity()
                }
            // Carries addAllKey and is not wrapped in a try block, so repository exceptions
            // propagate to the caller.
            trolleyRepository.addItemsToTrolley(
                lineToQuantity,
                addAllKey,
                hasPreExistingConflicts,
            )
        }
    }

    suspend fun loadTrolleyItems(
        products: List<Product>,
        metadata: TrolleyItemMetadata,
    ) {
        products.forEachIndexed { index, product ->
            cacheProduct(product, metadata, index)
        }
        withContext(dispatcherProvider.io()) {
            val productIds = products.map { it.internalId }
            // The awaited result is discarded; the call returns nothing, and only the cache filled
            // above persists locally.
            trolleyRepository
                .observeTrolleyItemsByInternalIds(productIds, uomKey)
                ?.await()
        }
    }

    private fun showConflictDialog(
        trolleyUpdateInput: TrolleyUpdateInput,
        response: UpdateResponse.Success,
    ) = run {
        // Membership in the trolley is checked through the repository's hasItem for each candidate
        // conflict; with no conflict, nothing happens.
        val substitutionConflict =
            response.extractConflictWithDialog(uomKey, isInTrolley = trolleyRepository::hasItem)

        if (substitutionConflict != null) {
            logger.logDebug(TAG, message = "Send command to show conflicts dialog")
            // The previous quantity stays null if the input has none for that line, while the
            // attempted quantity passes through orZeroQuantity.
            ConflictClickCommand(
                conflict = substitutionConflict,
                displayDialog = true,
                trolleyQuantity = trolleyUpdateInput.findPreviousQuantity(substitutionConflict.lineNumber)?.toDomain(),
                attemptedQuantity = trolleyUpdateInput.findUpdatedQuantity(substitutionConflict.lineNumber)?.toDomain().orZeroQuantity(),
                logger = logger
            ).handleClick()
        }
    }

    private fun onTrolleyQuantitiesUpdateEvent(quantitiesUpdate: TrolleyEvent.TrolleyQuantitiesUpdate) {
        val updates = mutableListOf<Pair<TrolleyUpdateDelta, TrolleyLine>>()
        // Pairs each delta with its cached line; deltas for lines never cached are silently
        // dropped.
        quantitiesUpdate.updates.forEach { delta ->
            trolleyItemsByLine[delta.lineNumber]?.let { line ->
                updates.add(delta to line)
            }
        }
        // Filters on the delta's token, and only reads slot booking and builds the summary when at
        // least one delta remains.
        updates
            .filter { tokenSet.contains(it.first.token) }
            .takeIf { it.isNotEmpty() }
            ?.let { filtered ->
                val trolleySummary = getSlotBooked.getSlotBooked().slotInfo.let { slotInfo ->
                    quantitiesUpdate.trolley.toTrolleySummary(
                        slotBooked = slotInfo?.isBooked() ?: false,
                        isEntertainingCollectionSlot = slotInfo?.slotType?.isEntertainingCollection() ?: false
                    )
                }

                // Updates triggered by an add action
                val (additionUpdates, increaseUpdates) = filtered.partition { (_, line) ->
                    line.metadata?.trigger == EventTrigger.addAll
                }

                // Lines whose metadata trigger is addAll are tracked as additions; every other
                // delta goes on to the remove check below.
                if (additionUpdates.isNotEmpty()) {
                    trackAddedItems(additionUpdates, trolleySummary)
                }

                // Updates triggered by a remove action
                if (increaseUpdates.isNotEmpty()) {
                    // Lines with a removeAll trigger are tracked as removals; those with no
                    // trigger or another trigger fall through to per-line tracking.
                    val (removeUpdates, otherUpdates) = increaseUpdates.partition { (_, line) ->
                        line.metadata?.trigger == EventTrigger.removeAll
                    }

                    if (removeUpdates.isNotEmpty()) {
                        trackRemovedItems(removeUpdates, trolleySummary)
                    }


                    // Remaining updates are tracked by their quantity or UOM change
                    if (otherUpdates.isNotEmpty()) {
                        trackUomChanges(otherUpdates, trolleySummary)
                    }
                }
            }
    }

    private fun handleUpdateResponse(
        trolleyUpdateInput: TrolleyUpdateInput,
        response: UpdateResponse
    ) {
        // Successes are relayed for conflict handling; errors are logged, and an error state is
        // posted only when classify returns non-null.
        when(response){
            is UpdateResponse.Success -> { updateSubject.onNext(trolleyUpdateInput to response)}
            is UpdateResponse.Error ->  {
                logger.logError(TAG, response.throwable, "updateResponseFlow: onError")
                errorHandler.classify(response.throwable)?.let {
                    // postValue can be called off the main thread; several posts before delivery
                    // may collapse into the latest one.
                    _errors.postValue(it)
                }
            }
        }
    }

    /**
     * Tracks each line on its own; when old and new quantities are equal, nothing is sent.
     */
    private fun trackUomChanges(
        updates: List<Pair<TrolleyUpdateDelta, TrolleyLine>>,
        trolleyCookies: TrolleyCookies,
    ) {
        updates.forEach { (update, line) ->
            val oldQuantity = update.oldQuantity.toDomain()
            val newQuantity = update.newQuantity.toDomain()

            // A unit-of-measure change is reported as removing the whole old quantity and adding
            // the whole new one, not as a difference.
            if (newQuantity.unitsOfMeasure != oldQuantity.unitsOfMeasure) {
                val trolleyStateRemove = cartParamsMapper.toTrolleyState(
                    line,
                    oldQuantity,
                    trolleyCookies,
                    false
                )
                val trolleyStateAdd = cartParamsMapper.toTrolleyState(
                    line,
                    newQuantity,
                    trolleyCookies,
                    true
                )
                removeFromCartEventTracker.track(trolleyStateRemove)
                addToCartEventTracker.track(trolleyStateAdd)
            } else if (newQuantity != oldQuantity) {
                // For example old 2 and new 5 gives diff 3, tracked as adding 3; old 5 and new 2
                // gives -3, tracked as removing 3 with the sign dropped.
                val diff = newQuantity - oldQuantity
                val shouldIncrement = diff.amount > 0
                val trolleyState = cartParamsMapper.toTrolleyState(
                    line,
                    newQuantity.copy(amount = Math.abs(diff.amount)),
                    trolleyCookies,
                    shouldIncrement
                )
                if (shouldIncrement) {
                    addToCartEventTracker.track(trolleyState)
                } else {
                    removeFromCartEventTracker.track(trolleyState)
                }
            }
        }
    }

    /**
     * Suspends for as long as the event flow runs, so it must be launched in its own coroutine.
     */
    suspend fun collectQuantitiesUpdates() =
        trolleyRepository.observeTrolleyEvents()
            .filterIsInstance<TrolleyEvent.TrolleyQuantitiesUpdate>()
            .collect { quantityUpdate ->
                onTrolleyQuantitiesUpdateEvent(quantityUpdate)
            }

    /**
     * Must be subscribed before responses arrive, because updateSubject does not replay missed
     * successes.
     */
    suspend fun collectUpdateSuccesses() =
        updateSubject
            .asFlow()
            .collect { (input, response) -> showConflictDialog(input, response) }

    /**
     * Keeps a response when its token list contains any of this instance's keys, then hands it to
     * handleUpdateResponse.
     */
    suspend fun collectUpdateResponses() =
        trolleyRepository.observeTrolleyUpdates()
            .filter { (_, response) -> tokenSet.any { response.tokens.contains(it) } }
            .collect { (trolleyUpdateInput, response) -> handleUpdateResponse(trolleyUpdateInput, response) }

    companion object {
        private const val TAG = "TrolleyActionsHandler"
    }
}
