package app.offersservice

import com.alrato.sdk.services.offersexperience.model.RemoteOffer
import com.alrato.sdk.services.offersexperience.model.RemoteOffersSummary
import offers2.OfferType2

/**
 * Remote source of offers: the summaries of one offer type, and one offer in full.
 */
interface OffersService {
    suspend fun getOfferSummaries(type: OfferType2, slotDate: String, branchId: String?): RemoteOffersSummary

    suspend fun getOffers(offersId: String, slotDate: String, orderId: Int, branchId: String?): RemoteOffer
}
