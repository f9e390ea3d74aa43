/*
 * Describes what a content snackbar displays: the host view, texts, icon, action, theme and bottom
 * margin. The sealed hierarchy has a general variant and a success variant.
 */
package app.snackbar.messages

import android.view.View
import androidx.annotation.DrawableRes
import app.resources.R
import com.alrato.ui.utils.StringContent

/**
 * parentView defaults to null, but ContentSnackbar.create throws without it, so callers that show
 * the snackbar must supply it.
 */
sealed class SnackbarContent(
    val parentView: View? = null,
    val title: StringContent,
    val description: StringContent? = null,
    @DrawableRes val icon: Int? = null,
    val action: SnackbarAction? = null,
    val isDarkMode: Boolean = false,
    val marginBottom: Int = 0
) {
    class SnackbarContentDefault(
        parentView: View? = null,
        title: StringContent,
        description: StringContent? = null,
        @DrawableRes icon: Int? = null,
        action: SnackbarAction? = null,
        isDarkMode: Boolean = false,
        marginBottom: Int = 0
    ) : SnackbarContent(
        parentView = parentView,
        title = title,
        description = description,
        icon = icon,
        action = action,
        isDarkMode = isDarkMode,
        marginBottom = marginBottom
    )

    /**
     * The success variant fixes the icon to ic_success and offers no action, so its snackbar never
     * has an action button.
     */
    class SnackbarContentSuccess(
        parentView: View? = null,
        title: StringContent,
        description: StringContent? = null,
        isDarkMode: Boolean = false,
        marginBottom: Int = 0
    ) : SnackbarContent(
        parentView = parentView,
        title = title,
        description = description,
        icon = R.drawable.ic_success,
        isDarkMode = isDarkMode,
        marginBottom = marginBottom
    )
}
