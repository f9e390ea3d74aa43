/*
 * Drives a marketing-preferences form in which a yes/no radio group decides whether all four
 * marketing entities are opted in or whether four checkboxes choose them one by one. The init
 * block registers a radio listener that shows the checkboxes only for the "no" choice and then
 * calls the optional change callback. Callers read the outcome through
 * getMarketingPreferenceRequests or getQuaneTixSettings, which read the current widget state on
 * every call.
 */
package marketing.preferences

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.RadioGroup
import colors.ColorResolver
import com.alrato.groceries.R
import com.alrato.groceries.features.account.quanetix.bottomsheets.QuaneTixSettings
import com.alrato.sdk.services.account.graph.model.MarketingPreferenceRequest
import com.alrato.sdk.services.account.rest.model.MarketingEntity
import app.databinding.CredentialsFormBinding as MarketingPreferencesBinding
import app.view.setGone
import app.view.setVisible
import app.util.KeyboardUtils

class QuaneTixController(
    private val binding: MarketingPreferencesBinding,
    private val onQuaneTixChangedCallback: (() -> Unit)?,
) {
    /**
     * Taken from the binding's root view and used when clearing focus after a radio change.
     */
    private val context: Context = binding.root.context

    /**
     * The listener is registered at construction, so the owner needs no separate setup call before
     * the form reacts to radio changes.
     */
    init {
        setupListeners()
    }

    private fun isPartnerBrandChecked(): Boolean = binding.thirdOptionCheckBox.isChecked

    private fun isFinancialServicesChecked(): Boolean = binding.fourthOptionCheckBox.isChecked

    private fun isMembershipChecked(): Boolean = binding.secondOptionCheckBox.isChecked

    private fun isMainBrandChecked(): Boolean = binding.firstOptionCheckBox.isChecked

    /**
     * The "no" radio button means entities are picked individually through the checkboxes.
     */
    private fun isCustomOptionSelected(): Boolean = binding.marketingPreferencesNoRadioButton.isChecked

    private fun isDefaultOptionSelected(): Boolean = binding.marketingPreferencesYesRadioButton.isChecked

    /**
     * Opts in to all four entities regardless of what the checkboxes hold.
     */
    private fun getDefaultPreferenceRequests(): List<MarketingPreferenceRequest> {
        return listOfNotNull(
            MarketingPreferenceRequest(true, MarketingEntity.ALRATO),
            MarketingPreferenceRequest(true, MarketingEntity.RALTEZO),
            MarketingPreferenceRequest(true, MarketingEntity.JOHNLEWIS),
            MarketingPreferenceRequest(true, MarketingEntity.JOHNLEWISFINANCIALSERVICES),
        )
    }

    /**
     * Maps checkboxes one to four onto the entities in the same order as the default list, each
     * request carrying its box's checked state, so an unchecked box becomes an explicit opt-out.
     */
    private fun getCustomPreferenceRequests(): List<MarketingPreferenceRequest> {
        return listOfNotNull(
            MarketingPreferenceRequest(isMainBrandChecked(), MarketingEntity.ALRATO),
            MarketingPreferenceRequest(isMembershipChecked(), MarketingEntity.RALTEZO),
            MarketingPreferenceRequest(isPartnerBrandChecked(), MarketingEntity.JOHNLEWIS),
            MarketingPreferenceRequest(
                isFinancialServicesChecked(),
                MarketingEntity.JOHNLEWISFINANCIALSERVICES,
            ),
        )
    }

    /**
     * Hides the header, the four checkboxes and the footer detail; only visibility changes, so
     * checked states reappear unchanged when shown again.
     */
    private fun hideCustomViews(binding: MarketingPreferencesBinding) {
        binding.optionsHeaderText.setGone()
        binding.firstOptionCheckBox.setGone()
        binding.secondOptionCheckBox.setGone()
        binding.thirdOptionCheckBox.setGone()
        binding.fourthOptionCheckBox.setGone()
        binding.footerDetailText.setGone()
    }

    private fun showCustomViews(binding: MarketingPreferencesBinding) {
        binding.optionsHeaderText.setVisible()
        binding.firstOptionCheckBox.setVisible()
        binding.secondOptionCheckBox.setVisible()
        binding.thirdOptionCheckBox.setVisible()
        binding.fourthOptionCheckBox.setVisible()
        binding.footerDetailText.setVisible()
    }

    /**
     * Clears focus from the radio group first, then shows or hides the checkbox block, then
     * notifies the callback, which is skipped when null.
     */
    private fun onOptionChanged(radioGroup: RadioGroup) {
        KeyboardUtils.clearViewFocus(context, radioGroup)

        if (isCustomOptionSelected()) {
            showCustomViews(binding)
        } else {
            hideCustomViews(binding)
        }

        onQuaneTixChangedCallback?.invoke()
    }

    private fun setupListeners() {
        binding.radioGroup.setOnCheckedChangeListener { radioGroup: RadioGroup, _: Int -> onOptionChanged(radioGroup) }
    }

    /**
     * With neither radio button checked the default test is false, so checkbox states are sent;
     * hasSelectedOption lets callers detect that case beforehand.
     */
    fun getMarketingPreferenceRequests(): List<MarketingPreferenceRequest> =
        if (isDefaultOptionSelected()) getDefaultPreferenceRequests() else getCustomPreferenceRequests()

    /**
     * Pairs the requests with the default flag, both read from the radio group at call time.
     */
    fun getQuaneTixSettings(): QuaneTixSettings =
        QuaneTixSettings(getMarketingPreferenceRequests(), isDefaultOptionSelected())

    /**
     * RadioGroup reports -1 as the checked id when no button is checked.
     */
    fun hasSelectedOption(): Boolean = binding.radioGroup.checkedRadioButtonId != -1

    fun setTermsText(spannableString: SpannableString) {
        binding.footerText.apply {
            text = spannableString
            // LinkMovementMethod makes clickable spans in the terms text respond to taps.
            movementMethod = LinkMovementMethod.getInstance()

            setLinkTextColor(
                ColorStateList.valueOf(ColorResolver.getColor(context, R.color.wSquidInk)),
            )
        }
    }
}
