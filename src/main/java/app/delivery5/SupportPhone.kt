/*
 * A closed set of support phone lines, each holding the string resource that stores its number.
 */
package app.delivery5

import androidx.annotation.StringRes
import com.alrato.groceries.R

sealed class SupportPhone(@field:StringRes val phoneNumberRes: Int) {
    object PaymentFailedSupportPhone : SupportPhone(R.string.payment_failed_support_phone_number)
    object CustomerSupportPhone : SupportPhone(R.string.customer_support_phone_number)
}
