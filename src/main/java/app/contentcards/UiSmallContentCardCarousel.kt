/*
 * Carousel state holding small cards, with no loading flag or default values.
 */
package app.contentcards

import app.persistent.PersistentList
import com.alrato.ui.utils.StringContent

data class UiSmallContentCardCarousel(
  val id: Int,
  val title: StringContent?,
  val headingStyle: CarouselHeadingStyle,
  val cards: PersistentList<SmallCardModel>,
) : LandingComponentState
