/*
 * Shows a Compose bottom sheet for a loyalty display variant and sends back which of its three
 * buttons was pressed. The secondary constructor stores the variant in the fragment arguments
 * under "prompt_variant". setupLayout reads it back when it builds the content. Each button click
 * posts the choice as a fragment result under "nortaBexBottomSheet" and then dismisses the sheet.
 * Dismissal calls StateResetter().reset() before the superclass handles it.
 */
package app.injection.hilt

import android.content.DialogInterface
import android.os.Build
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import dialogs.AlertBottomSheet
import app.databinding.common.ComposeFragmentBinding
import app.loyalty.display.LoyaltyDisplayMode
import app.navigation4.StateResetter
import app.typography.AlratoTheme
import com.alrato.analytics.firebase.models.FirebaseScreen

class NortaBexBottomSheet() : HiltFragment<ComposeFragmentBinding>() {

    /**
     * Storing the variant in arguments, rather than in a field, lets it survive recreation through
     * the no-argument constructor.
     */
    constructor(variant: LoyaltyDisplayMode) : this() {
        arguments = bundleOf("prompt_variant" to variant)
    }

    /**
     * The variant is read again from the arguments on every access. Both requireArguments and
     * requireNotNull throw if the sheet was created without a variant.
     */
    private val promptVariant: LoyaltyDisplayMode
        get() {
            val bundle = requireArguments()
            // getSerializable(String, Class) is only available from API 33
            val value = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable("prompt_variant", LoyaltyDisplayMode::class.java)
            } else {
                bundle.getSerializable("prompt_variant") as? LoyaltyDisplayMode
            }
            return requireNotNull(value)
        }

    override fun getScreenName(): FirebaseScreen = FirebaseScreen.NortaBexBottomSheet

    override fun inflateBinding(inflater: LayoutInflater): ComposeFragmentBinding =
        ComposeFragmentBinding.inflate(inflater)

    override fun setupLayout() {
        super.setupLayout()
        getBinding().composeView.setContent {
            AlratoTheme {
                NortaBexBottomSheetContent(
                    variant = promptVariant,
                    onPositiveButtonClick = {  sendResult(AlertBottomSheet.Choice.CLICK_POSITIVE) },
                    onNeutralButtonClick = {  sendResult(AlertBottomSheet.Choice.CLICK_NEUTRAL) },
                    onNegativeButtonClick = {  sendResult(AlertBottomSheet.Choice.CLICK_NEGATIVE) },
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        StateResetter().reset()
        super.onDismiss(dialog)
    }

    /**
     * The result is set before dismiss, so the listener receives "selectedButton" holding the
     * chosen Choice.
     */
    private fun sendResult(result: AlertBottomSheet.Choice) {
        setFragmentResult("nortaBexBottomSheet", bundleOf("selectedButton" to result))
        dismiss()
    }

    companion object
}
