/*
 * Binding adapters that format product and general text, and can hide or underline it.
 */
package app.badge

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.view.setGone
import app.view.setVisible
import com.alrato.database.feature.product.model.CachedServings
import com.alrato.groceries.R

object TextBindingAdapters {
    @BindingAdapter("leadTime")
    @JvmStatic
    fun setLeadTime(textView: TextView, leadTime: Int) {
        // leadTime chooses the plural form and is also passed as the text argument; in English, 1
        // picks the singular form and 3 the plural.
        textView.text = textView.resources.getQuantityString(
            R.plurals.product_entertaining_availability,
            leadTime,
            leadTime.toString()
        )
    }

    @BindingAdapter("servings")
    @JvmStatic
    fun setServingsText(textView: TextView, servings: CachedServings?) {
        servings?.let {
            // Equal bounds such as 4 and 4 give a single count; unequal ones such as 2 and 6 give
            // a range. Null servings leave the text unchanged.
            textView.text = if (servings.min == servings.max) {
                textView.context.getString(
                    R.string.product_entertaining_availability_servings,
                    servings.min.toString()
                )
            } else {
                textView.context.getString(
                    R.string.product_entertaining_availability_serves_range,
                    servings.min.toString(),
                    servings.max.toString()
                )
            }
        }
    }

    @BindingAdapter("textOrGone")
    @JvmStatic
    fun setTextOrGone(textView: TextView, text: CharSequence?) {
        // Null or empty text hides the view instead of showing a blank line.
        if (text.isNullOrEmpty()) {
            textView.setGone()
        } else {
            textView.setVisible()
            // Skips the write when the text is already equal, avoiding a needless text update.
            if (textView.text != text) {
                textView.text = text
            }
        }
    }

    @BindingAdapter("textUnderline")
    @JvmStatic
    fun setUnderlineText(textView: TextView, text: String?) {
        text?.let {
            val spannableString = SpannableString(text)
            // The underline spans the whole string, from index 0 to its length, with no span
            // flags.
            spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
            textView.text = spannableString
        }
    }
}
