/*
 * Immutable description of one pager page: title and description integers, a drawable image, a
 * toolbar elevation dimension defaulting to no elevation, and an optional Lottie path.
 */
package getstarted.ui

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.alrato.groceries.R

data class PagerPage(val title: Int,
                     val description: Int,
                     @DrawableRes val image: Int,
                     @DimenRes val toolbarElevation: Int = R.dimen.default_toolbar_no_elevation,
                     val lottiePath: String? = null)
