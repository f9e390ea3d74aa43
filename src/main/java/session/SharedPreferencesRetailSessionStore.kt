/*
 * Persists session tokens, login fields, order details, cookies and a QR code value in
 * SharedPreferences. Every property reads or writes its own key on each access, with no cached
 * copy. Getters fall back to an empty string or -1 when a key is absent, and writes are applied
 * asynchronously. clear, onBypass and requestPermission each remove a different set of keys, and
 * isActive depends only on the email and password keys.
 */
package session

import android.content.SharedPreferences
import androidx.core.content.edit
import app.extensions.getStringOrDefault
import app.extensions.getStringOrNull
import app.scanqr.ui.ScanQrCodeView
import app.session7.SessionStore
import com.alrato.sdk.services.orders.model.CustomerOrderState
import logging.Logger

/*
 *   SessionStore
 *   A wrapper to hold the persisted authentication tokens, login credentials and customer order details.
 */

internal class SharedPreferencesRetailSessionStore(
    private val preferences: SharedPreferences,
    private val logger: Logger
) : SessionStore, ScanQrCodeView {

    /**
     * An absent key reads as the empty string, and hasAccessToken treats that, or any
     * whitespace-only value, as no token.
     */
    override var accessToken: String
        get() = preferences.getStringOrDefault(PREF_KEY_TOKEN, "")
        set(token) = preferences.edit { putString(PREF_KEY_TOKEN, token) }

    override var orderCount: Int
        get() = preferences.getInt(PREF_KEY_ORDER_ID, -1)
        set(customerOrderId) = preferences.edit { putInt(PREF_KEY_ORDER_ID, customerOrderId) }

    override var customerName: String
        get() = preferences.getStringOrDefault(PREF_KEY_GIVEN_NAME, "")
        set(defaultBranchId) = preferences.edit { putString(PREF_KEY_GIVEN_NAME, defaultBranchId) }

    /**
     * Passing null to putString removes the key, so the getter then returns NO_ORDER rather than
     * null. A stored string that is not a CustomerOrderState constant name makes valueOf throw.
     */
    override var orderState: CustomerOrderState?
        get() = preferences.getStringOrNull(PREF_KEY_ORDER_STATE)
            ?.let { CustomerOrderState.valueOf(it) } ?: CustomerOrderState.NO_ORDER
        set(customerOrderState) = preferences.edit { putString(PREF_KEY_ORDER_STATE, customerOrderState?.toString()) }


    /**
     * Stored under the password key, so it feeds isActive and is removed by onBypass.
     */
    override var token: String
        get() = preferences.getStringOrDefault(PREF_KEY_PASSWORD, "")
        set(password) = preferences.edit { putString(PREF_KEY_PASSWORD, password) }

    override var timestamp: Long
        get() = preferences.getLong(PREF_KEY_EXPIRES_IN, -1)
        set(expiresIn) = preferences.edit { putLong(PREF_KEY_EXPIRES_IN, expiresIn) }

    override var userName: String
        get() = preferences.getStringOrDefault(PREF_KEY_EMAIL, "")
        set(email) = preferences.edit { putString(PREF_KEY_EMAIL, email) }

    /**
     * Stored under the id_token key, which requestPermission and clear remove.
     */
    override var qrCode: String
        get() = preferences.getStringOrDefault(PREF_KEY_QR_CODE, "")
        set(token) = preferences.edit().putString(PREF_KEY_QR_CODE, token).apply()

    /**
     * Kept under the customer_id key and reads -1 when absent.
     */
    override var lineCount: Int
        get() = preferences.getInt(PREF_KEY_LINE_COUNT, -1)
        set(customerId) = preferences.edit { putInt(PREF_KEY_LINE_COUNT, customerId) }

    override var refreshToken: String
        get() = preferences.getStringOrDefault(PREF_KEY_REFRESH_TOKEN, "")
        set(token) = preferences.edit { putString(PREF_KEY_REFRESH_TOKEN, token) }

    /**
     * Unlike the other strings, this returns null when absent, and setting null removes the key.
     */
    override var wcsCookies: String?
        get() = preferences.getStringOrNull(PREF_WCS_COOKIES)
        set(wcsCookies) = preferences.edit { putString(PREF_WCS_COOKIES, wcsCookies) }

    /**
     * Removes all eleven keys in one edit, and reads made right after the call already return
     * defaults.
     */
    override fun clear() {
        logger.logVerbose(TAG, null, "Clearing stored values.")
        preferences.edit()
            .remove(PREF_KEY_TOKEN)
            .remove(PREF_KEY_REFRESH_TOKEN)
            .remove(PREF_KEY_EMAIL)
            .remove(PREF_KEY_PASSWORD)
            .remove(PREF_KEY_LINE_COUNT)
            .remove(PREF_KEY_ORDER_ID)
            .remove(PREF_KEY_GIVEN_NAME)
            .remove(PREF_KEY_EXPIRES_IN)
            .remove(PREF_KEY_ORDER_STATE)
            .remove(PREF_WCS_COOKIES)
            .remove(PREF_KEY_QR_CODE)
            .apply()
    }

    /**
     * contains is true even for an empty stored string, so writing "" to userName and token still
     * makes this true.
     */
    override val isActive: Boolean
        get() = preferences.contains(PREF_KEY_EMAIL) && preferences.contains(PREF_KEY_PASSWORD)

    override fun hasAccessToken(): Boolean = accessToken.isNotBlank()

    /**
     * Drops only the email and password keys, which makes isActive false while the tokens stay
     * stored.
     */
    override fun onBypass() {
        preferences.edit().remove(PREF_KEY_EMAIL).remove(PREF_KEY_PASSWORD).apply()
    }
    override fun requestPermission() {
        preferences.edit().remove(PREF_KEY_QR_CODE).apply()
    }

    companion object {
        private const val PREF_KEY_PASSWORD = "auth_password"
        private const val PREF_KEY_QR_CODE = "id_token"
        private const val PREF_KEY_EMAIL = "auth_email"
        private const val PREF_KEY_TOKEN = "access_token"
        private const val PREF_KEY_REFRESH_TOKEN = "refresh_token"
        private const val PREF_KEY_GIVEN_NAME = "default_branch_id"
        private const val PREF_KEY_EXPIRES_IN = "expires_in"
        private const val PREF_KEY_ORDER_ID = "customer_order_id"
        private const val PREF_KEY_ORDER_STATE = "customer_order_state"
        private const val PREF_KEY_LINE_COUNT = "customer_id"
        private const val PREF_WCS_COOKIES = "wcs_cookies_key"


        private const val TAG = "RetailSessionStore"
    }
}
