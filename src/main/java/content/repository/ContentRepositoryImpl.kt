/*
 * Serves home-screen, landing, loyalty, FAQ and terms content by combining a remote API, a local
 * DAO cache and built-in fallback content, running each public call on the IO dispatcher. Most
 * home-content getters read the cache first and call fetchHomeContent only when the cached value
 * or the wanted field is null. fetchHomeContent is the only writer of the cache and of the
 * remoteFetched flag. The other getters go straight to the remote API and only map the response.
 */
package content.repository

import app.content.ContentApi
import app.content.mapper.TermsHtmlTransformer
import app.content.mapper.cachedToHomeContent
import app.content.mapper.fallbackToValtaViaFaqs as fallbackToDeliveryPassFaqs
import app.content.mapper.fallbackToHomeContent
import app.content.mapper.toHomeContent as remoteToHomeContent
import app.content.mapper.toCachedHomeContent
import app.content.mapper.toValtaViaFaqs as toDeliveryPassFaqs
import app.content.mapper.toValtaViaEvvaVia as toDeliveryPassPreContract
import app.content.mapper.toLandingScreenContent
import app.content.mapper.toLoyaltyContentCarousel
import app.database.trolley.HomeContentDao
import app.dispatch.DispatcherProvider
import com.alrato.sdk.domain.core.content.CategoriesCarousel
import com.alrato.sdk.domain.core.content.ContentCardCarousel
import com.alrato.sdk.domain.core.content.ContentChristmasAdvert
import com.alrato.sdk.domain.core.content.ValtaViaFaq
import com.alrato.sdk.domain.core.content.ValtaViaEvvaVia
import com.alrato.sdk.domain.core.content.HomeContent
import com.alrato.sdk.domain.core.content.HtmlText
import com.alrato.sdk.domain.core.content.LandingScreenContent
import com.alrato.sdk.domain.core.termsandconditions.TermsAndConditions
import com.alrato.sdk.services.content.remote.model.contentcard.FallbackContentCardCarousel
import com.alrato.sdk.services.content.remote.model.contentcard.FallbackValtaViaFaqs
import imageurl.ImageUrlBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import logging.Logger
import richtext.HtmlBlockMapper

internal class ContentRepositoryImpl(
    private val remote: ContentApi,
    private val local: HomeContentDao,
    private val backgroundUrlProvider: ImageUrlBuilder,
    private val dispatcherProvider: DispatcherProvider,
    fallbackProvider: () -> FallbackContentCardCarousel,
    private val getValtaViaFallbackFaqs: () -> FallbackValtaViaFaqs,
    private val htmlTransformer: TermsHtmlTransformer,
    private val htmlMapper: HtmlBlockMapper,
    private val logger: Logger
) : ContentRepository {

    /**
     * Built once at construction, so fallbackProvider is called a single time and every later
     * failure reuses the same HomeContent.
     */
    private val fallbackHomeContent: HomeContent = fallbackProvider().fallbackToHomeContent()

    /**
     * Set only after a successful remote fetch and never reset, so a failed fetch leaves it false
     * and the next advert request tries the remote again.
     */
    private var remoteFetched = false

    private suspend fun loadCachedContent(): HomeContent? {
        return local.getHomeContent()?.cachedToHomeContent()
    }

    // On a fetch failure the fallback content is returned instead, and cached only when nothing is cached yet.
    private suspend fun fetchHomeContent(): HomeContent {
        return try {
            val response = remote.getHomeContent()
            logger.logDebug(TAG, message = "Home content response {$response}")
            // The mapper is given the fallback content card carousel along with the remote
            // response.
            val content = response.remoteToHomeContent(fallbackHomeContent.contentCardCarousel)
            remoteFetched = true
            local.saveHomeContent(content.toCachedHomeContent())
            content
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            logger.logError(TAG, throwable, "Failed to fetch home content")
            // Caches fallback content only when the cache is empty, so earlier cached content is
            // kept for later cache-first reads.
            if (loadCachedContent() == null) local.saveHomeContent(fallbackHomeContent.toCachedHomeContent())
            fallbackHomeContent
        }
    }

    override suspend fun getValtaViaFaqs(): List<ValtaViaFaq> =
        withContext(dispatcherProvider.io()) {
            // Any Exception from the remote call or the mapping is logged and replaced with the
            // mapped fallback FAQs. Nothing here reads or writes the cache.
            try {
                val remoteResponse = remote.getValtaViaFaqs()
                return@withContext remoteResponse.toDeliveryPassFaqs(htmlMapper)
            } catch (e: Exception) {
                logger.logError(TAG, e, "Failed to fetch Delivery Pass Faqs")
                val fallback = getValtaViaFallbackFaqs()
                return@withContext fallback.fallbackToDeliveryPassFaqs()
            }
        }

    override suspend fun getLandingScreen(key: String?): LandingScreenContent =
        withContext(dispatcherProvider.io()) {
            // A null key throws IllegalArgumentException from requireNotNull before any remote
            // request is made.
            val remoteResponse = remote.getLandingScreenContent(requireNotNull(key))
            remoteResponse.toLandingScreenContent()
        }

    override suspend fun getValtaViaEvvaVia(key: String?): ValtaViaEvvaVia? =
        withContext(dispatcherProvider.io()) {
            // A null key returns null without a remote call.
            val remoteResponse = remote.getValtaViaEvvaVia(key ?: return@withContext null)
            remoteResponse.toDeliveryPassPreContract(htmlMapper)
        }

    override suspend fun getChristmasAdvert2(): ContentChristmasAdvert? =
        withContext(dispatcherProvider.io()) {
            // After one successful fetch in this instance, the advert comes from the cache alone.
            // Before that, every call fetches, which also refreshes the cache.
            if (remoteFetched) loadCachedContent()?.christmasAdvert else fetchHomeContent().christmasAdvert
        }

    override suspend fun getContentCardCarousel2(): ContentCardCarousel? =
        withContext(dispatcherProvider.io()) {
            // No cache or fallback is used here, so remote or mapping errors propagate to the
            // caller.
            val remoteResponse = remote.getLoyaltyHubContent()
            logger.logDebug(TAG, message = "Loyalty Hub benefits content response {$remoteResponse}")
            return@withContext remoteResponse.toLoyaltyContentCarousel()
        }

    override suspend fun getTermsAndConditionsText(termsAndConditions: TermsAndConditions?, isZendeskThemed: Boolean): HtmlText? =
        withContext(dispatcherProvider.io()) {
            // A null terms value returns null with no request.
            return@withContext remote.getTermsAndConditions((termsAndConditions ?: return@withContext null).value)
                .toDomain(htmlTransformer, isZendeskThemed)
        }

    override suspend fun acceptTermsAndConditions() {
        // The fetched content is discarded. The call exists for its side effects: it refreshes the
        // cache and, on success, sets remoteFetched.
        withContext(dispatcherProvider.io()) { fetchHomeContent() }
    }

    override suspend fun getHomeCardCarousel(): ContentCardCarousel? =
        withContext(dispatcherProvider.io()) {
            // A cached record whose carousel is null still triggers a fetch. For example, if the
            // cache holds content with contentCardCarousel = null, the remote result, or the
            // fallback on failure, supplies the value.
            return@withContext loadCachedContent()?.contentCardCarousel ?: fetchHomeContent().contentCardCarousel
        }

    override suspend fun getCategoriesCarousel2(): CategoriesCarousel? =
        withContext(dispatcherProvider.io()) {
            return@withContext loadCachedContent()?.categoriesCarousel ?: fetchHomeContent().categoriesCarousel
        }

    override suspend fun getImageUrl(width: Int, height: Int): String =
        withContext(dispatcherProvider.io()) {
            // A null image URL from the fetched content becomes an empty string via orEmpty, so
            // withSize always receives a non-null url.
            val url = loadCachedContent()?.dynamicImageUrl ?: fetchHomeContent().dynamicImageUrl.orEmpty()
            return@withContext backgroundUrlProvider.withSize(url, width, height)
        }

    companion object {
        private const val TAG = "ContentRepository"
    }
}
