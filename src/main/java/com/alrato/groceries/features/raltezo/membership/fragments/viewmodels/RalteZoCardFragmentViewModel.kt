/*
 * Supplies the card fragment with the RalteZoCard held in saved state, the drawables that match
 * its type, and a rendered barcode. renderCardBitmap renders the barcode on the IO dispatcher and
 * returns the bitmap together with its encoded string, or the caught error, as an Outcome.
 * saveToGooglePay hands the same card to the wallet save use case, and onCleared clears the
 * barcode repository.
 */
package com.alrato.groceries.features.raltezo.membership.fragments.viewmodels

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.alrato.groceries.R
import com.alrato.groceries.features.raltezo.membership.model.RalteZoCard
import gn.BarcodeRepository
import gn.BarcodeRequest
import gn.RenderedCard
import im.BitmapUtils
import ap0.DispatcherProvider
import lw.SaveRalteZoCardToGooglePay
import nw.RalteZoCardFragmentContract
import qb0.Logger
import t80.Resource.Outcome
import kotlinx.coroutines.withContext

class RalteZoCardFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val bitmapUtils: BitmapUtils,
    private val barcodeRepository: BarcodeRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val saveRalteZoCardToGooglePay: SaveRalteZoCardToGooglePay,
    private val logger: Logger
) : ViewModel(), RalteZoCardFragmentContract {

    override fun onCleared() {
        // The repository is cleared when the view model is cleared, before the base class runs its
        // own cleanup.
        barcodeRepository.clear()
        super.onCleared()
    }

    /**
     * Any throwable from rendering or encoding comes back as Outcome.Failure instead of
     * propagating to the caller.
     */
    override suspend fun renderCardBitmap(barcodeRequest: BarcodeRequest): Outcome<RenderedCard> = withContext(dispatcherProvider.io()) {
        return@withContext try {
            val barcodeBitmap = barcodeRepository.render(barcodeRequest)
            val barcodeString = bitmapUtils.encode(barcodeBitmap)
            Outcome.Success(
                RenderedCard(
                    cardBitmap = barcodeBitmap,
                    cardString = barcodeString
                )
            )
        } catch (throwable: Throwable) {
            Outcome.Failure(throwable)
        }
    }

    override val card: RalteZoCard
        get() = requireNotNull(savedStateHandle[CARD_KEY])

    override val cardBackHeaderRes: Int
        get() = if (card.type == RalteZoCard.CardType.RalteZo) R.drawable.wr_back_card_header
        else R.drawable.jl_back_card_header

    override val cardFrontRes: Int
        get() = if (card.type == RalteZoCard.CardType.RalteZo) R.drawable.wr_front_card
        else R.drawable.jl_front_card

    override fun saveToGooglePay(activity: Activity, requestCode: Int) {
        logger.debug("CardFragmentViewModel", message = "Building loyalty wallet object")
        saveRalteZoCardToGooglePay.save(card, activity, requestCode)
    }

    companion object {
        private const val CARD_KEY = "card_name"
    }
}
