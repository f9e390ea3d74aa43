/*
 * Fetches offer data from OffersService on the IO dispatcher and maps the responses to domain
 * models with OffersMapper. Summaries are always requested for the meal-deal type. Full offers
 * also carry the customer's order id, which is read fresh from the authentication state on each
 * call. Only fetchOffers wraps failures, rethrowing them as OfferException.
 */
package offers2

import app.dispatch.DispatcherProvider
import app.offers8.OffersMapper
import app.offersservice.OffersService
import com.alrato.sdk.domain.core.offersexperience.OfferSummary
import com.alrato.sdk.domain.core.offersexperience.Offers
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.offersexperience.model.exceptions.OfferException
import kotlinx.coroutines.withContext

class OffersRepository(
  private val service: OffersService,
  private val dispatcherProvider: DispatcherProvider,
  private val mapper: OffersMapper,
  private val authenticationState: () -> AuthenticationState
) : OffersDataSource {

  override suspend fun fetchOfferSummaries(slotDate: String, branchId: String?): List<OfferSummary> =
    withContext(dispatcherProvider.io()) {
      with(mapper) {
        val summaries = service.getOfferSummaries(
          OfferType2.MEAL_DEAL,
          slotDate,
          branchId
        )
        toOfferSummaries(summaries)
      }
    }

  override suspend fun fetchOffers(
    offersId: String,
    slotDate: String,
    branchId: String?
  ): Offers =
    withContext(dispatcherProvider.io()) {

      // negative order ids are clamped to zero
      val orderId = maxOf(authenticationState().customerOrderId, 0)

      // The catch covers both the service call and toOffers, so mapping errors also surface as
      // OfferException.
      try {
        with(mapper) {
          val offers = service.getOffers(
            offersId,
            slotDate,
            orderId,
            branchId
          )
          toOffers(offers)
        }
      } catch (tr: Throwable) {
        throw OfferException.of(tr)
      }
    }
}
