package app.formatting

import android.content.Context
import com.alrato.database.feature.product.model.CachedProductImageUrls
import com.alrato.groceries.R

object ImageUrlSelector {
  /**
   *  Picks the image url matching the configured size, falling back to the extra large one.
   */
  fun selectImageUrl(context: Context, productImageUrls: CachedProductImageUrls?): String {
    // Any configured value other than "s", "m" or "l" selects extra large. A null holder or a
    // missing url gives "" rather than null.
    return when (context.getString(R.string.glide_image_size)) {
      "s" -> productImageUrls?.small.orEmpty()
      "m" -> productImageUrls?.medium.orEmpty()
      "l" -> productImageUrls?.large.orEmpty()
      else -> productImageUrls?.extraLarge.orEmpty()
    }
  }
}
