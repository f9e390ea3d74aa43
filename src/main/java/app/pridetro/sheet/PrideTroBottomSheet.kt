/*
 * Shows a prompt as a Compose bottom sheet built from the view model's prompt, and implements
 * DeepLinkSheet so call-to-action handlers can open links and close it. A prompt given to the
 * secondary constructor is stored in the fragment arguments. Each call-to-action click is tracked
 * and then dispatched with this sheet. On dismissal, shared state is reset through StateResetter
 * before the base class handles it.
 */
package app.pridetro.sheet

import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.databinding.common.ComposeFragmentBinding
import app.navigation.DeepLinkLauncher
import app.navigation4.StateResetter
import app.typography.AlratoTheme
import app.melbelio.BaseBottomSheetDialogFragment as BaseFragment
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.commons.firebase.domain.PrideTro
import com.alrato.groceries.features.pridetro.CtaAction
import com.alrato.groceries.features.pridetro.PrideTroBottomSheetContent
import com.alrato.groceries.features.pridetro.PrideTroViewModel

class PrideTroBottomSheet() :
    BaseFragment<ComposeFragmentBinding>(),
    DeepLinkSheet {

    private val viewModel: PrideTroViewModel by viewModels()

    /**
     * Keeps the prompt in the arguments bundle under "prompt_config" rather than in a field; the
     * empty primary constructor remains so the framework can recreate the fragment.
     */
    constructor(prompt: PrideTro) : this() {
        arguments = bundleOf("prompt_config" to prompt)
    }

    /**
     * The click is recorded before dispatching, so it is tracked even if the action then throws.
     */
    private fun onCtaClick(action: CtaAction, label: String) {
        viewModel.trackClick(label)
        action.dispatch(this)
    }

    override fun setupLayout() {
        super.setupLayout()

        // The prompt is read once here and captured by the composition below.
        val uiPrompt = viewModel.uiPrompt

        getBinding().composeView.setContent {
            AlratoTheme {
                PrideTroBottomSheetContent(
                    heading = uiPrompt.title,
                    subHeading = uiPrompt.subtitle,
                    theme = uiPrompt.theme,
                    ctas = uiPrompt.ctas,
                    onClick = ::onCtaClick,
                )
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ComposeFragmentBinding =
        ComposeFragmentBinding.inflate(inflater)

    /**
     * requireContext throws when the sheet is not attached; that error, or a failure while
     * launching, is caught and logged, dismiss is skipped, and the sheet stays open.
     */
    override fun openDeepLink(deepLink: String) {
        runCatching {
            val context = requireContext()
            DeepLinkLauncher(context, deepLink).launch()

            dismiss()
        }
            .onFailure { throwable ->
                logger.logError(tag = TAG, throwable = throwable, message = "Could not open $deepLink")
            }
    }

    override fun getScreenName(): FirebaseScreen {
        return viewModel.screen
    }

    override fun onDismiss(dialog: DialogInterface) {
        StateResetter().reset()
        super.onDismiss(dialog)
    }

    companion object {
        private const val TAG = "PrideTroBottomSheet"
    }
}
