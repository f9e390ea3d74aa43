/*
 * Shows a bottom sheet where the user allows or refuses substitutions for one product read from
 * the fragment arguments. bindContent draws the description, the title typefaces and the images
 * for the product's current setting, while setupUiBindings wires the two option rows and the close
 * button. Picking the option that differs from the current setting stores the product's ids as
 * result extras and sets a positive or negative choice before dismissing. Picking the current
 * setting, or closing, only dismisses.
 */
package substitution.ui

import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import dialogs.AlertBottomSheet
import app.bindingadapters.SearchHighlighter
import app.bindingadapters.TypefaceProvider
import app.databinding.SubstitutionBottomSheetBinding
import app.datetime.AppLocales
import app.view.clicks.clicksThrottle
import com.alrato.groceries.R
import com.alrato.groceries.features.substitution.model.SubstitutionProduct

class SubstitutionDialogFragment : BindingDialogFragment<SubstitutionBottomSheetBinding>() {

    /**
     * Read from the arguments on every access; a missing "BUNDLE_EXTRA_PRODUCT" entry throws
     * IllegalArgumentException, so the fragment must be created with that parcelable.
     */
    private val product: SubstitutionProduct
        get() = requireArguments().getParcelable<SubstitutionProduct>("BUNDLE_EXTRA_PRODUCT")
            ?: throw IllegalArgumentException("Required value was null.")

    override fun inflateBinding(inflater: LayoutInflater): SubstitutionBottomSheetBinding =
        SubstitutionBottomSheetBinding.inflate(inflater)

    override fun bindContent() {
        super.bindContent()
        bindProduct(product)
    }

    override fun setupUiBindings() {
        binding.substitutionAllowContainer.clicksThrottle().subscribe {
            // Allow records a choice only when substitutions are currently off; e.g.
            // substitutionsEnabled = false sets CLICK_POSITIVE, while true just dismisses.
            if (!product.substitutionsEnabled) {
                trackChoice()
                result = AlertBottomSheet.Choice.CLICK_POSITIVE
            }
            dismiss()
        }
        binding.substitutionDontAllowContainer.clicksThrottle().subscribe {
            if (product.substitutionsEnabled) {
                trackChoice()
                result = AlertBottomSheet.Choice.CLICK_NEGATIVE
            }
            dismiss()
        }
        binding.substitutionCloseButton.clicksThrottle().subscribe {
            dismiss()
        }
    }

    private fun showDescription(name: String) {
        // Highlights the product name inside the formatted description, using the light font and
        // the UK locale.
        binding.actionText.text = SearchHighlighter.instance.highlightSearchTerm(getString(
            R.string.substitution_description,
            name
        ),
            name,
            requireContext(),
            R.font.gill_sans_nova_light,
            AppLocales.ukLocale
        )
    }

    private fun applyTypefaces(substitutionsEnabled: Boolean) {
        val context = requireContext()
        TypefaceProvider.instance.run {
            when {
                substitutionsEnabled -> {
                    binding.topTitle.typeface = getSemiBoldTypeface(context)
                    binding.bottomTitle.typeface = getLightTypeface(context)
                }
                else -> {
                    binding.topTitle.typeface = getLightTypeface(context)
                    binding.bottomTitle.typeface = getSemiBoldTypeface(context)
                }
            }
        }
    }

    private fun trackChoice() {
        // Called just before result is set in each click handler, so the extras carry the internal
        // id and line number of the product the choice applies to.
        setResultExtras(bundleOf(
            "internal_id" to product.internalId,
            "line_number" to product.lineNumber))
    }

    private fun bindProduct(product: SubstitutionProduct) {
        val substitutionsEnabled = product.substitutionsEnabled

        showDescription(product.name)
        applyTypefaces(substitutionsEnabled)

        // Exactly one of the two images is visible at a time, marking the option that matches the
        // current setting.
        binding.substitutionAllowImage.visibility = if (substitutionsEnabled) View.VISIBLE else View.GONE
        binding.substitutionDontAllowImage.visibility = if (substitutionsEnabled) View.GONE else View.VISIBLE
    }

    companion object
}
