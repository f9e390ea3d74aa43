/*
 * Declares the actions the contact address form forwards, none returning a value.
 */
package account.registration

interface ContactAddressActions {
    fun onBackClicked()
    fun openUrl(url: String)
    fun onNextClicked()
    fun onCountryClicked()
    fun onTitleClicked()
    fun processDataAndProceed()
}
