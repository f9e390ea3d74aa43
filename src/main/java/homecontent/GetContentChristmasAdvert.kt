package homecontent

import com.alrato.sdk.domain.core.content.ContentChristmasAdvert
import content.repository.ContentRepository

/**
 * Fetches the Christmas advert of the home screen. Outside the campaign there is none and the
 * result is a successful null; a failed fetch gives a failed Result.
 */
class GetContentChristmasAdvert(private val contentRepository: ContentRepository) {
    suspend operator fun invoke(): Result<ContentChristmasAdvert?> =
        runCatching { contentRepository.getChristmasAdvert2() }
}
