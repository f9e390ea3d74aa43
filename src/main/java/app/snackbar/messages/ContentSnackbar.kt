/*
 * Builds a Material bottom bar whose body is a custom snackbar view filled from a SnackbarContent.
 * The constructor is private, so create is the only entry point: it finds the host container,
 * inflates and populates the view, then wraps it. The returned bar is not yet visible until the
 * caller shows it.
 */
package app.snackbar.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.resources.R
import app.snackbar.helpers.findContentContainer
import app.view.setMarginBottom
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.alrato.ui.snackbar.AlratoSnackbarView

/**
 * The content view is passed as both the content and the content view callback, so it must
 * implement both roles.
 */
internal class ContentSnackbar private constructor(
    parent: ViewGroup,
    content: AlratoSnackbarView
) : BaseTransientBottomBar<ContentSnackbar>(
    parent,
    content,
    content
) {

    /**
     * Clearing the wrapper's background and padding leaves only the inflated view's own styling
     * visible.
     */
    init {
        // Make the container background transparent
        view.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        // Remove the container padding
        view.setPadding(0, 0, 0, 0)
    }


    companion object {
        fun create(content: SnackbarContent): ContentSnackbar {
            // A null parentView, or no content container found from it, fails here with
            // IllegalArgumentException.
            val parent = content.parentView?.findContentContainer()
                ?: throw IllegalArgumentException("Required value was null.")
            // The view is inflated with attachToRoot false because the bottom bar adds it to the
            // parent itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.alrato_snackbar,
                    parent,
                    false
                ) as AlratoSnackbarView
            view.setMarginBottom(content.marginBottom)
            view.setTitle(content.title)
            view.setDescription(content.description)
            view.setIcon(content.icon)
            view.setActionButton(content.action)
            if (content.isDarkMode) {
                view.applyTheme()
            }
            return ContentSnackbar(parent, view)
        }
    }
}
