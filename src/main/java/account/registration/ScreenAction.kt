/*
 * Screen actions sent to a ContactAddressActions handler; each member calls exactly one handler
 * callback, and only OpenPrivacyNotice carries data.
 */
package account.registration

/**
 * Unlike UiEvent, H has no in modifier, and every member fixes it to ContactAddressActions, so
 * dispatchTo needs no cast.
 */
sealed interface ScreenAction<H : ContactAddressActions> {
    fun dispatchTo(handler: H)
    object Continue : ScreenAction<ContactAddressActions> {
        override fun dispatchTo(handler: ContactAddressActions) {
            handler.onCountryClicked()
        }
    }

    object Submit : ScreenAction<ContactAddressActions> {
        override fun dispatchTo(handler: ContactAddressActions) {
            handler.processDataAndProceed()
        }
    }

    object PrivacyNoticeClicked : ScreenAction<ContactAddressActions> {
        override fun dispatchTo(handler: ContactAddressActions) {
            handler.onNextClicked()
        }
    }

    object Cancel : ScreenAction<ContactAddressActions> {
        override fun dispatchTo(handler: ContactAddressActions) {
            handler.onTitleClicked()
        }
    }

    /**
     * A data class, so two actions with the same url compare equal; the url reaches openUrl
     * unchanged.
     */
    data class OpenPrivacyNotice(
        private val url: String
    ) : ScreenAction<ContactAddressActions> {
        override fun dispatchTo(handler: ContactAddressActions) {
            handler.openUrl(url)
        }
    }

    object Dismiss : ScreenAction<ContactAddressActions> {
        override fun dispatchTo(handler: ContactAddressActions) {
            handler.onBackClicked()
        }
    }
}
