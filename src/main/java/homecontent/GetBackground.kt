package homecontent

import content.repository.ContentRepository
import outcome.Outcome

/**
 * Fetches the url of the home screen's background image at the given size. A failed fetch comes
 * back as Outcome.Failure instead of being thrown.
 */
class GetBackground(private val contentRepository: ContentRepository) {
    suspend operator fun invoke(width: Int, height: Int): Outcome<String> =
        try {
            Outcome.Success(contentRepository.getImageUrl(width, height))
        } catch (e: Exception) {
            Outcome.Failure(e)
        }
}
