package app.jalnetec

import android.app.Activity
import android.content.Context
import com.google.android.gms.wallet.CreateWalletObjectsRequest
import com.google.android.gms.wallet.LoyaltyWalletObject
import o9.c_2
import o9.d_2

class JalneTecPassManager {

    fun saveToWallet(
        name: String,
        number: String,
        customerId: Int,
        activity: Activity,
        requestCode: Int
    ) {
        val loyaltyObject = buildLoyaltyObject(
            name,
            number,
            customerId,
            activity
        )

        val request = CreateWalletObjectsRequest.V()
            .b(loyaltyObject)
            .a()

        val walletOptions = d_2.a_2.a_3()
            .c(1)
            .b(1)
            .a()

        val walletClient = d_2.a(activity, walletOptions)
        val task = walletClient.F(request)


        c_2.b(task, activity, requestCode)
    }

    /**
     * The membership number is passed three times and the name once; the customer id appears only
     * in the second id string.
     */
    fun buildLoyaltyObject(
        name: String,
        number: String,
        customerId: Int,
        context: Context
    ): LoyaltyWalletObject {
        val issuerId = context.getString(
            app.resources3.R.string.issuer_id
        )

        val loyaltyClassId = context.getString(
            app.resources3.R.string.loyalty_class_id
        )

        val issuerName = context.getString(
            app.resources3.R.string.issuer_name
        )

        val programmeName = context.getString(
            app.resources3.R.string.programme_name
        )

        // Both ids join resource strings with dots, e.g. issuer "1", class "c" and customer 42
        // give "1.c" and "1.c.42", so only the second differs per customer.
        return LoyaltyWalletObject.V()
            .g("$issuerId.$loyaltyClassId")
            .h("$issuerId.$loyaltyClassId.$customerId")
            .k(1)
            .b(number)
            .c(name)
            .i(issuerName)
            .j(programmeName)
            .e("code128")
            .f(number)
            .d(number)
            .a()
    }

    companion object
}
