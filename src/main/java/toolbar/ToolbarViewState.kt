/*
 * Holds what a toolbar renders: an optional title, navigation icon and description, elevation and
 * actions, with no title or actions by default.
 */
package toolbar

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.alrato.ui.utils.StringContent
import designsystem.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class ToolbarViewState(
    val title: StringContent? = null,
    @DrawableRes val navigationDrawable: Int = -1,
    @StringRes val navigationContentDescription: Int = -1,
    @DimenRes val elevation: Int = R.dimen.default_toolbar_elevation,
    val actions: ImmutableList<ToolbarAction> = persistentListOf()
)
