package toolbar

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.alrato.ui.utils.StringContent

data class ToolbarViewState(
    val title: StringContent? = null,
    @DrawableRes val navigationDrawable: Int = -1,
    @StringRes val navigationContentDescription: Int = -1,
    @DimenRes val elevation: Int = R.dimen.default_toolbar_elevation,
    val actions: KA.c_2<ToolbarAction> = KA.a_2.a()
)
