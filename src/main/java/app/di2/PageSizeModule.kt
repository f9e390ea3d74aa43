/*
 * Reads the default content page size from an integer resource through ColorResolver.getInteger.
 */
package app.di2

import android.content.Context
import com.alrato.groceries.R
import colors.ColorResolver

object PageSizeModule {

    fun defaultContentPageSize(
        context: Context,
    ): Int = ColorResolver.getInteger(context, R.integer.default_content_request_page_size)
}
