/*
 * The private constructor leaves two ways in: createDefault for DEFAULT terms, and create for
 * RALTEZO terms with an optional close description and dark mode flag. open then sends all three
 * values as extras to TermsAndConditionsActivity.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.groceries.features.termsandconditions.TermsAndConditionsActivity
import com.alrato.sdk.domain.core.termsandconditions.TermsAndConditions

/**
 * Navigator for launching the app TermsAndConditionsActivity.
 */
class TermsAndConditionsNavigator private constructor(
    private val context: Context,
    private val termsAndConditionsType: TermsAndConditions,
    private val closeContentDescription: Int = -1,
    private val isDarkModeEnabled: Boolean = false,
) {
    fun open() {
        context.startActivity(
            Intent(context, TermsAndConditionsActivity::class.java).apply {
                putExtra("terms_and_condition_type", termsAndConditionsType)
                // createDefault always leaves this at -1 with dark mode off, so only create can
                // send other values.
                putExtra("close_content_description", closeContentDescription)
                putExtra("isDarkModeEnabled", isDarkModeEnabled)
            },
        )
    }

    /**
     * Because the companion is named factory, it can also be reached as
     * TermsAndConditionsNavigator.factory.
     */
    companion object factory {
        fun createDefault(context: Context): TermsAndConditionsNavigator =
            TermsAndConditionsNavigator(
                context = context,
                termsAndConditionsType = TermsAndConditions.DEFAULT,
            )

        fun create(
            context: Context,
            closeContentDescription: Int = -1,
            isDarkModeEnabled: Boolean = false,
        ): TermsAndConditionsNavigator =
            TermsAndConditionsNavigator(
                context = context,
                termsAndConditionsType = TermsAndConditions.RALTEZO,
                closeContentDescription = closeContentDescription,
                isDarkModeEnabled = isDarkModeEnabled,
            )
    }
}
