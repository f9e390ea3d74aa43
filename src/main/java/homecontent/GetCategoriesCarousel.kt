package homecontent

import com.alrato.sdk.domain.core.content.CategoriesCarousel
import content.repository.ContentRepository

/**
 * Fetches the home screen's categories carousel. No carousel gives a successful null; a failed
 * fetch gives a failed Result.
 */
class GetCategoriesCarousel(private val contentRepository: ContentRepository) {
    suspend operator fun invoke(): Result<CategoriesCarousel?> =
        runCatching { contentRepository.getCategoriesCarousel2() }
}
