/*
 * Builds the marketing page by fetching pricing tiers, FAQs and configured offers concurrently,
 * then choosing the offer whose window encloses the current London time. The three fetches run as
 * sibling coroutines inside coroutineScope, so an exception in any one cancels the others and
 * comes out of runCatching as a failed Result.
 */
package app.valtavia

import com.alrato.sdk.domain.core.valtavia.ValtaViaRepository
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaMarketingPageInfo
import content.repository.ContentRepository
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.featuretoggle.RemoteConfigProvider
import util.CollectionUtils

class ValtaViaMarketingPageUseCase(
    private val valtaViaRepository: ValtaViaRepository,
    private val contentRepository: ContentRepository,
    private val remoteConfigHelper: RemoteConfigProvider
) {

    suspend fun getMarketingPageInfo(): Result<ValtaViaMarketingPageInfo> = runCatching {
        coroutineScope {
            // All three async blocks start before the first await, so the lookups overlap rather
            // than run one after another.
            val pricingTierDeferred = async { valtaViaRepository.getPricingTiers() }
            val faqDeferred = async { contentRepository.getValtaViaFaqs() }
            val offersDeferred = async { remoteConfigHelper.offers }

            val pricingTier = pricingTierDeferred.await()
            val faqs = faqDeferred.await()

            val offers = offersDeferred.await()
            val marketingOffers = CollectionUtils.toConfigurableMessages(offers)
            val today = OffsetDateTime.now(ZoneId.of("Europe/London"))

            // First offer whose start and end dates enclose the current time
            val marketingOffer = marketingOffers.find { it.startDate <= today && today <= it.endDate }

            // A null FAQ list becomes empty and null entries are dropped; configurableMessage
            // stays null when no offer window encloses now.
            ValtaViaMarketingPageInfo(
                pricingTiers = pricingTier,
                faqs = faqs.orEmpty().filterNotNull(),
                configurableMessage = marketingOffer
            )
        }
    }
}
