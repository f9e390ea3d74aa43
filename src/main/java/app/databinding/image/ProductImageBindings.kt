/*
 * Data binding adapter that loads a product image URL into an ImageView, using a default
 * placeholder when the layout supplies none.
 */
@file:JvmName("ProductImageBindings")

package app.databinding.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.extensions2.loadImage
import app.snackbar.helpers.getDrawableCompat
import com.alrato.groceries.R

/**
 * requireAll = false lets a layout set either attribute alone; an unset one arrives as null.
 */
@BindingAdapter("productImageUrl", "productPlaceHolder", requireAll = false)
fun bindProductImage(
    imageView: ImageView,
    url: String?,
    placeholder: Drawable?
) {
    val ph = placeholder ?: imageView.context.getDrawableCompat(R.drawable.blue_book_cover_placeholder)
    imageView.loadImage(url, ph)
}
