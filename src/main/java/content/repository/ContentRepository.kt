/*
 * Declares the suspending contract for fetching app content and recording terms acceptance, so
 * every call must run inside a coroutine. Most lookups return nullable results, and callers must
 * handle absence.
 */
package content.repository

import com.alrato.sdk.domain.core.content.CategoriesCarousel
import com.alrato.sdk.domain.core.content.ContentCardCarousel
import com.alrato.sdk.domain.core.content.ContentChristmasAdvert
import com.alrato.sdk.domain.core.content.ValtaViaFaq
import com.alrato.sdk.domain.core.content.ValtaViaEvvaVia
import com.alrato.sdk.domain.core.content.HtmlText
import com.alrato.sdk.domain.core.content.LandingScreenContent
import com.alrato.sdk.domain.core.termsandconditions.TermsAndConditions

interface ContentRepository {
    suspend fun getHomeCardCarousel(): ContentCardCarousel?

    suspend fun getImageUrl(width: Int, height: Int): String

    suspend fun getContentCardCarousel2(): ContentCardCarousel?

    suspend fun getChristmasAdvert2(): ContentChristmasAdvert?

    suspend fun acceptTermsAndConditions()

    /**
     * Accepts nullable terms and a telephony flag, and the result is nullable HTML text.
     */
    suspend fun getTermsAndConditionsText(
        termsAndConditions: TermsAndConditions?,
        hasTelephony: Boolean,
    ): HtmlText?

    suspend fun getCategoriesCarousel2(): CategoriesCarousel?

    suspend fun getValtaViaEvvaVia(evvaViaId: String?): ValtaViaEvvaVia?

    suspend fun getLandingScreen(location: String?): LandingScreenContent

    /**
     * Both the list and each element may be null, so callers must check both.
     */
    suspend fun getValtaViaFaqs(): List<ValtaViaFaq?>?
}
