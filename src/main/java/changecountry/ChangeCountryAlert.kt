/*
 * Shows a warning bottom-sheet alert before the user switches country. The alert offers a confirm
 * action that carries the chosen country and a cancel action that only dismisses it.
 */
package changecountry

import androidx.fragment.app.FragmentManager
import app.snackbar.helpers.FragmentDialogs
import com.alrato.groceries.R
import com.alrato.groceries.features.registration.userdetails.dialogs.ChangeCountryAction
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent

class ChangeCountryAlert(private val fragmentManager: FragmentManager ) {
  fun showChangeCountryWarning(country: SelectableCountry) {
    // The Ok action holds the country, so its handler learns which country was confirmed.
    val alertConfig = AlertConfig(
      title = StringContent.Resources(R.string.change_country_warning_title),
      message = StringContent.Resources(R.string.change_country_warning_message),
      actions = listOf(
        ChangeCountryAction.Ok(country),
        AlertAction.Defaults.Dismiss(R.string.cancel_button)
      )

    )

    // Every call passes the same fixed tag, whatever the country.
    FragmentDialogs.showAlertOnce(fragmentManager, alertConfig, "CHANGE_COUNTRY")
  }
}
