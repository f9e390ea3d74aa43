// Stand-in for Google Play services wallet (play-services-wallet, not served here): builds loyalty-card save requests; saving answers "not available" through AutoResolveHelper into the activity's onActivityResult, as a phone without Google Wallet would.
package com.google.android.gms.wallet

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Wallet {
    class WalletOptions private constructor(val environment: Int, val theme: Int) {
        class Builder {
            private var environment = 0
            private var theme = 0

            fun setEnvironment(value: Int) = apply { environment = value }
            fun setTheme(value: Int) = apply { theme = value }
            fun build() = WalletOptions(environment, theme)
        }
    }

    @JvmStatic
    fun getWalletObjectsClient(activity: Activity, options: WalletOptions) = WalletObjectsClient(activity, options)
}

class AutoResolvableVoidResult

class WalletObjectsClient internal constructor(val activity: Activity, val options: Wallet.WalletOptions) {
    /** Google Wallet can't be reached here: the task fails with API_NOT_CONNECTED. */
    fun createWalletObjects(request: CreateWalletObjectsRequest): Task<AutoResolvableVoidResult> =
        Tasks.forException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Wallet is not available here")))
}

object AutoResolveHelper {
    const val RESULT_ERROR = 1
    const val EXTRA_ERROR_CODE = "com.google.android.gms.wallet.EXTRA_ERROR_CODE"

    /** Once the task ends, delivers RESULT_OK, or RESULT_ERROR with the status code, to the activity's onActivityResult. */
    @JvmStatic
    fun <T> resolveTask(task: Task<T>, activity: Activity, requestCode: Int) {
        task.addOnCompleteListener { done ->
            val failure = done.exception
            val data = Intent()
            val resultCode = if (failure == null) {
                Activity.RESULT_OK
            } else {
                data.putExtra(EXTRA_ERROR_CODE, (failure as? ApiException)?.statusCode ?: CommonStatusCodes.INTERNAL_ERROR)
                RESULT_ERROR
            }
            Activity::class.java
                .getDeclaredMethod("onActivityResult", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java)
                .apply { isAccessible = true }
                .invoke(activity, requestCode, resultCode, data)
        }
    }
}

class CreateWalletObjectsRequest private constructor(val loyaltyWalletObject: LoyaltyWalletObject?) {
    class Builder internal constructor() {
        private var loyaltyWalletObject: LoyaltyWalletObject? = null

        fun setLoyaltyWalletObject(value: LoyaltyWalletObject) = apply { loyaltyWalletObject = value }
        fun build() = CreateWalletObjectsRequest(loyaltyWalletObject)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class LoyaltyWalletObject private constructor(builder: Builder) {
    val classId = builder.classId
    val id = builder.id
    val state = builder.state
    val accountId = builder.accountId
    val accountName = builder.accountName
    val issuerName = builder.issuerName
    val programName = builder.programName
    val barcodeType = builder.barcodeType
    val barcodeValue = builder.barcodeValue
    val barcodeAlternateText = builder.barcodeAlternateText

    class Builder internal constructor() {
        internal var classId: String? = null
        internal var id: String? = null
        internal var state = 0
        internal var accountId: String? = null
        internal var accountName: String? = null
        internal var issuerName: String? = null
        internal var programName: String? = null
        internal var barcodeType: String? = null
        internal var barcodeValue: String? = null
        internal var barcodeAlternateText: String? = null

        fun setClassId(value: String) = apply { classId = value }
        fun setId(value: String) = apply { id = value }
        fun setState(value: Int) = apply { state = value }
        fun setAccountId(value: String) = apply { accountId = value }
        fun setAccountName(value: String) = apply { accountName = value }
        fun setIssuerName(value: String) = apply { issuerName = value }
        fun setProgramName(value: String) = apply { programName = value }
        fun setBarcodeType(value: String) = apply { barcodeType = value }
        fun setBarcodeValue(value: String) = apply { barcodeValue = value }
        fun setBarcodeAlternateText(value: String) = apply { barcodeAlternateText = value }
        fun build() = LoyaltyWalletObject(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
