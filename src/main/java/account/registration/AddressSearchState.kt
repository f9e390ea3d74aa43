/*
 * Models the outcome of an address search as shown to the user: either a plain valid address or an
 * alert with title, message, optional call-to-action and severity used to render it. Alert text is
 * kept as StringContent resources with format arguments, so it is resolved later by the UI rather
 * than here. The parent's isValid comes from each alert's isValidAddress, and every alert except
 * NoContentError passes true, so most alerts still let the address be accepted.
 */
package account.registration

import alerts.AlertType
import app.resources10.StringResources
import com.alrato.ui.utils.StringContent
import com.alrato.ui.utils.StringContent.Resources

/**
 * isValid is fixed per subtype when it is constructed and never changes afterwards.
 */
sealed class AddressSearchState(val isValid: Boolean) {
    object ValidAddress : AddressSearchState(true)

    sealed class AddressAlert(
            val title: StringContent?,
            val message: StringContent?,
            val ctaText: StringContent?,
            val ctaOnClick: (() -> Unit)?,
            val alertType: AlertType,
            private val isValidAddress: Boolean,
    ) : AddressSearchState(isValidAddress) {

        /**
         * Only VerificationFailed sets ctaText in this file, and it also sets ctaOnClick, so a
         * true result always comes with a click handler here.
         */
        fun hasCta() = ctaText != null

        object SupportHeaderAlert : AddressAlert(
                title = Resources(resId = StringResources.address_delivery_collection_support_header),
                message = null,
                ctaText = null,
                ctaOnClick = null,
                alertType = AlertType.SUCCESS,
                isValidAddress = true,
        )

        /**
         * The distance is formatted to two decimals with the default locale, so 1.5f becomes
         * "1.50", and it is passed with branchName as the title's format arguments.
         */
        data class HasCollectionOnly(
                val branchName: String, val distance: Float
        ) : AddressAlert(
                title = Resources(
                        resId = StringResources.address_collection_support_header_with_distance,
                        stringArgs = listOf(branchName, "%.2f".format(distance))
                ),
                message = Resources(StringResources.address_collection_support_message),
                ctaText = null,
                ctaOnClick = null,
                alertType = AlertType.INFORMATION,
                isValidAddress = true,
        )

        /**
         * The address goes into the message arguments while the title stays null, so this alert
         * renders as a single line of text.
         */
        data class NoServicesAvailable(val address: String) : AddressAlert(
                title = null,
                message = Resources(
                        resId = StringResources.address_no_support_header,
                        stringArgs = listOf(address)
                ),
                ctaText = null,
                ctaOnClick = null,
                alertType = AlertType.WARNING,
                isValidAddress = true,
        )

        /**
         * The country name is the only format argument, filling the unsupported-country message.
         */
        data class UnsupportedCountry(val countryName: String) : AddressAlert(
                title = null,
                message = Resources(
                        resId = StringResources.address_unsupported_country_header,
                        stringArgs = listOf(countryName)
                ),
                ctaText = null,
                ctaOnClick = null,
                alertType = AlertType.WARNING,
                isValidAddress = true,
        )

        /**
         * Data-class equality compares the lambda, so two instances built with different callbacks
         * are not equal.
         */
        data class VerificationFailed(val onCtaClick: () -> Unit) : AddressAlert(
                ctaText = Resources(
                        resId = StringResources.address_support_error_retry
                ),
                ctaOnClick = onCtaClick,
                title = Resources(
                        resId = StringResources.address_support_error_header
                ),
                message = Resources(
                        resId = StringResources.address_support_error_body
                ),
                alertType = AlertType.WARNING,
                isValidAddress = true,
        )

        /**
         * The only alert with ERROR severity and isValidAddress false, so it is the one alert that
         * makes isValid false.
         */
        object NoContentError : AddressAlert(
                title = Resources(
                        resId = StringResources.add_address_no_content_error_title
                ),
                message = Resources(
                        resId = StringResources.add_address_no_content_error_message
                ),
                ctaText = null,
                ctaOnClick = null,
                alertType = AlertType.ERROR,
                isValidAddress = false,
        )
    }
}
