/*
 * Turns trolley updates into a stream of loyalty display configs for a prompt shown after items
 * are added. Each accepted update adds a computed item count to a session counter. Once that
 * counter reaches 3, the prompt config is fetched, the trigger tracker is cancelled, and only
 * enabled, non-repeated configs are emitted. Updates are skipped while the session cache is active
 * or a booked slot is found. Any upstream error is logged and ends the stream.
 */
package app.cache

import app.customer.sync.SlotPromptConfigProvider
import app.datetime.DateFormatterUtils
import app.dispatch.DispatcherProvider
import app.loyalty.display.LoyaltyDisplayMode
import app.service.TrolleyRepository
import app.session4.RewardCounter
import app.session4.SessionPropertiesEditor
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.services.trolley.model.UpdateResponse
import com.alrato.sdk.services.trolley.repo.models.TrolleyUpdateInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import logging.Logger
import tracking.AddItemsNortaBexTriggerTracker

class NortaBexHandler(
    private val trolleyRepository: TrolleyRepository,
    private val getAddItemNortaBexVariant: SlotPromptConfigProvider,
    private val appSessionCache: RewardCounter,
    private val installationCache: SessionPropertiesEditor,
    private val customerRepository: CustomerRepository,
    private val addItemsNortaBexTriggerTracker: AddItemsNortaBexTriggerTracker,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger
) {
    suspend fun observeNortaBex(): Flow<LoyaltyDisplayMode> {
        // The suppression flag is read once, when the flow is built; changing it later does not
        // affect a flow already returned.
        return withContext(dispatcherProvider.io()) {
            if (installationCache.isSuppressed) {
                emptyFlow()
            } else {
                trolleyRepository.observeTrolleyUpdates()
                    .filter { !appSessionCache.isActive }
                    .filter { !isBookedSlotActive() }
                    .map { (updateInput, updateRes) ->
                        val itemsToAdd = calculateItemsToAdd(updateRes, updateInput)
                        // The counter is raised before the threshold check below, so the update
                        // that crosses it counts: at 2, adding 1 gives 3 and fetches the config.
                        appSessionCache.increment(itemsToAdd)
                        itemsToAdd
                    }
                    .map {
                        when {
                            appSessionCache.count >= 3 -> getAddItemNortaBexVariant.getConfig()
                            else -> null
                        }
                    }
                    .catch { error ->
                        logger.logError(
                            "HandleAddItemsNortaBex",
                            error,
                            "\uD83D\uDCA5Error handling Book slot prompt \uD83D\uDCA5"
                        )
                    }
                    .filterNotNull()
                    .onEach {
                        // Runs for every fetched config, before the isEnabled filter, so a
                        // disabled config still cancels the tracker.
                        addItemsNortaBexTriggerTracker.cancel()
                    }
                    .filter { it.isEnabled }
                    .distinctUntilChanged()
            }
        }
    }

    private fun calculateItemsToAdd(response: UpdateResponse, updateInput: TrolleyUpdateInput): Int {
        // Only a successful response contributes items; any other response adds 0, which leaves
        // the counter unchanged.
        return when (response) {
            is UpdateResponse.Success -> {
                when {
                    // A batch add with conflicts passes the remaining prompt attempts, a plain
                    // batch add passes Int.MAX_VALUE, and a single add passes 1 to
                    // countQuantityIncreases.
                    response.wasBatchAdd() &&
                        (response.hasAnyConflicts() || updateInput.hasPreExistingConflicts) ->
                        updateInput.countQuantityIncreases(remainingPromptAttempts())
                    response.wasBatchAdd() ->
                        updateInput.countQuantityIncreases(Int.MAX_VALUE)
                    else ->
                        updateInput.countQuantityIncreases(1)
                }
            }
            else -> 0
        }
    }

    private fun remainingPromptAttempts(): Int {
        // With the limit of 2, a count of 0 gives 2, a count of 1 gives 1, and a count of 3 gives
        // -1.
        return NortaBexHandler.MAX_BOOKING_PROMPTS - appSessionCache.count
    }

    private suspend fun isBookedSlotActive(): Boolean =
        withContext(dispatcherProvider.io()) {
            try {
                // A missing slot makes the comparison false, so no booking is assumed; isBooked is
                // given a check of whether the date has already passed.
                customerRepository.getBookedSlot()?.isBooked { date ->
                    DateFormatterUtils.hasInstantPassed(date)
                } == true
            } catch (e: Throwable) {
                // A failed lookup counts as a booked slot, so no prompt is shown.
                true
            }
        }

    companion object {
        private const val MAX_BOOKING_PROMPTS = 2
    }
}
