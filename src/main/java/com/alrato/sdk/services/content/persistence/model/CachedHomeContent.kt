package com.alrato.sdk.services.content.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import java.util.concurrent.TimeUnit

/**
 * Persistence model representing cached home content.
 *
 * @property homeContentId The id of the content.
 * @property timeStamp The time stamp, in milliseconds since `January 1, 1970 UTC`, of
 * when the entity was saved. This value has a default value of the current system time.
 * @property imageUrl A URL for the content's image.
 */
@Parcelize
data class CachedHomeContent(
  val homeContentId: Long = 0L,
  val timeStamp: Long = System.currentTimeMillis(),
  val imageUrl: String
) : Parcelable {

  /**
   * Indicates whether this [CachedHomeContent] can be considered fresh, i.e. not older than
   * 24 hours.
   */
  val isFresh: Boolean
    get() {
      val now = System.currentTimeMillis()
      // 86,400,000 milliseconds.
      val oneDay = TimeUnit.DAYS.toMillis(1)
      // Strict comparison, so content exactly 24 hours old is stale; a timestamp ahead of the
      // clock gives a negative age and counts as fresh.
      return (now - timeStamp) < oneDay
    }
}
