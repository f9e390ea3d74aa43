package com.alrato.groceries.presentation.text

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.annotation.DimenRes

/**
 * Joins a description and a page label into one text, the description at the large size and the
 * label at the small size.
 */
object PagingTextFormatter {
    fun format(
        description: String,
        pageLabel: String,
        context: Context,
        @DimenRes largeTextSize: Int,
        @DimenRes smallTextSize: Int,
    ): CharSequence {
        val text = SpannableString(description + pageLabel)
        val resources = context.resources
        text.setSpan(
            AbsoluteSizeSpan(resources.getDimensionPixelSize(largeTextSize)),
            0,
            description.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        text.setSpan(
            AbsoluteSizeSpan(resources.getDimensionPixelSize(smallTextSize)),
            description.length,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return text
    }
}
