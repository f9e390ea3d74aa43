/*
 * Sends a personalised message for one trolley line to the trolley repository and logs whether the
 * update worked. updatePersonalisedMessage converts the quantity and adds a fixed key before it
 * calls the repository. It attaches the resulting work to disposable, and onCleared handles that
 * same disposable when the view model goes away.
 */
package com.alrato.groceries.features.personalisedmessage

import androidx.lifecycle.ViewModel
import com.alrato.groceries.shared.models.product.Quantity
import mo0.TrolleyRepository
import qb0.Logger
import rp0.RxSchedulers
import st0.a
import t70.map
import ws0.a_2

class PersonaliseMessageViewModel(
    private val trolleyRepository: TrolleyRepository,
    private val rxSchedulers: RxSchedulers,
    private val logger: Logger
) : ViewModel(), PersonaliseMessageActions {

    companion object

    /**
     * Fixed key sent with every update from this view model, built once per instance as the
     * decimal string of a constant negative number.
     */
    private val trolleyKey = (-289507877).toString()
    private val disposable = a_2()

    /**
     * This handles the same disposable that updatePersonalisedMessage attaches its work to, after
     * the superclass cleanup has run.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.d()
    }

    override fun updatePersonalisedMessage(
        internalId: Long,
        lineNumber: String,
        quantity: Quantity,
        personalisedMessage: String
    ) {
        // The quantity goes through map() first. The io scheduler is passed to r, both callbacks
        // only write a log line, and the result is attached to disposable.
        trolleyRepository.updateQuantity(
            internalId,
            lineNumber,
            quantity.map(),
            trolleyKey,
            personalisedMessage
        )
            .r(rxSchedulers.io())
            .p({ logQuantityUpdated() }, { logError(it) })
            .a(disposable)
    }

    private fun logQuantityUpdated() {
        logger.d(
            tag = "PersonaliseMessageViewModel",
            message = "trolley item quantity successfully updated"
        )
    }

    private fun logError(error: Throwable) {
        logger.e(
            tag = "PersonaliseMessageViewModel",
            throwable = error,
            message = "error on trolley item quantity update"
        )
    }
}
