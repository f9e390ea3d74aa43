/*
 * Immutable carousel state for the landing screen. It starts loading, visible, untitled, with the
 * default heading style and no cards. hasCards and isReady are derived from cards and isLoading.
 */
package app.contentcards

import androidx.compose.runtime.Immutable
import app.persistent.PersistentList
import app.persistent.persistentListOf
import com.alrato.ui.utils.StringContent

@Immutable
data class ContentCardCarouselState(
  val id: Int = 1,
  val isLoading: Boolean = true,
  val isVisible: Boolean = true,
  val title: StringContent? = null,
  val headingStyle: CarouselHeadingStyle = CarouselHeadingStyle.DefaultHeadingStyle,
  val cards: PersistentList<UiContentCard> = persistentListOf(),
) : LandingComponentState {
  /**
   * Computed on each read, so a copy with new cards updates it.
   */
  val hasCards: Boolean
    get() = cards.isNotEmpty()

  /**
   * Loaded, with cards to show.
   */
  fun isReady(): Boolean = !isLoading && hasCards
}
