/*
 * Shows a bottom-sheet dialog whose only content is a full-screen loading layout, styled with a
 * transparent fullscreen theme; it has no views to configure and observes nothing.
 */
package app.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources7.ThemeResources
import dialogs.AlertBottomSheet

class FullscreenLoadingDialog : AlertBottomSheet() {

    init {
        setUseDefaultStyle(true)
    }

    override fun getTheme(): Int {
        return ThemeResources.TransparentFullscreenDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated without a parent, so its root is returned unattached for the
        // dialog to place.
        val binding = app.databinding.common.FullscreenLoadingDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun setupViews() {
    }

    override fun setupObservers() {
    }
}
