/*
 * Shows a seasonal book-slot prompt as a dialog fragment whose content is a Compose screen. The
 * secondary constructor packs the prompt's fields into the arguments bundle, and the framework
 * restores that bundle when it recreates the fragment through the no-arg constructor. The theme
 * read from those arguments picks the dialog style. Creation stores the prompt name through the
 * view model, and each resume logs a screen view. A book-slot click records the click, opens the
 * deep link and then closes the dialog.
 */
package app.nortabex

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.banner.NortaBex
import app.banner.SeasonalTheme
import app.navigation.DeepLinkLauncher
import theme.AppTheme
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import screenview.DefaultScreenView
import app.analytics.Analytics
import androidx.fragment.app.DialogFragment

class NortaBexDialog() : DialogFragment() {

    private val viewModel by viewModels<NortaBexViewModel>()

    /**
     * Read from the arguments on every access, so it throws if the arguments or the name entry are
     * missing.
     */
    private val name: String
        get() = requireArguments().getString(ARG_NAME)!!

    private val theme: SeasonalTheme
        get() {
            val bundle = requireArguments()
            // API 33 and later offer the typed lookup; older levels use the untyped call with a
            // safe cast, so a value of another type becomes null.
            val serializable = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable(ARG_THEME, SeasonalTheme::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable(ARG_THEME) as? SeasonalTheme
            }
            // A missing or unreadable theme falls back to DEFAULT rather than failing.
            return serializable ?: SeasonalTheme.DEFAULT
        }

    /**
     * Values go into arguments rather than fields so they survive recreation, when only the empty
     * constructor is called.
     */
    constructor(prompt: NortaBex) : this() {
        arguments = bundleOf(
            ARG_NAME to prompt.name,
            ARG_HEADING to prompt.heading,
            ARG_SUBHEADING to prompt.subHeading,
            ARG_THEME to prompt.theme,
            ARG_DEEP_LINK to prompt.bookSlotDeeplink,
        )
    }

    /**
     * Maps the stored theme to a style resource; for example EASTER gives the Easter style, while
     * DEFAULT and any other value give the base style.
     */
    override fun getTheme(): Int {
        return when (theme) {
            SeasonalTheme.CHRISTMAS -> R.style.NortaBexDialogTheme_Christmas
            SeasonalTheme.EASTER -> R.style.NortaBexDialogTheme_Easter
            else -> R.style.NortaBexDialogTheme
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, in which case no animation is set.
        dialog.window?.setWindowAnimations(R.style.ChristmasNortaBexDialogAnimations)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs again when the fragment is recreated, so the name is stored once per creation.
        viewModel.saveName(name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // All three entries are required; each non-null assertion throws if its entry is absent.
        val heading: String = requireArguments().getString(ARG_HEADING)!!
        val subheading: String = requireArguments().getString(ARG_SUBHEADING)!!
        val deepLink: String = requireArguments().getString(ARG_DEEP_LINK)!!
        return ComposeView(inflater.context).apply {
            setContent {
                AppTheme {
                    NortaBexScreen(
                        heading = heading,
                        subHeading = subheading,
                        theme = theme,
                        onBookSlotClick = { launchDeepLink(deepLink) },
                        onDismissClick = { dismiss() },
                    )
                }
            }
        }
    }

    /**
     * The click is recorded before navigation, and dismiss follows so the prompt does not stay
     * behind the opened screen.
     */
    private fun launchDeepLink(deepLink: String) {
        viewModel.trackClick()
        DeepLinkLauncher(
            requireContext(),
            deepLink
        ).launch()
        dismiss()
    }

    private fun trackScreenView() {
        Analytics.trackScreen(
            DefaultScreenView(
                FirebaseScreen.NortaBex(name),
                requireActivity().javaClass.simpleName
            )
        )
    }

    companion object {
        private const val ARG_NAME = "name"
        private const val ARG_HEADING = "heading"
        private const val ARG_SUBHEADING = "sub_heading"
        private const val ARG_THEME = "theme"
        private const val ARG_DEEP_LINK = "deep_link"
    }

    /**
     * Logging here records a view each time the dialog returns to the foreground, not just the
     * first time.
     */
    override fun onResume() {
        super.onResume()
        trackScreenView()
    }
}
