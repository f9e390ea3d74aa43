/*
 * Builds a loyalty pass for one customer and asks Google Wallet to save it. saveToWallet first has
 * buildLoyaltyObject fill a LoyaltyWalletObject from resource strings plus the given name,
 * membership number and customer id. It then wraps that object in a create request and sends it
 * through a Wallet objects client made from the activity. AutoResolveHelper hands the task to the
 * activity, so the outcome comes back as an activity result under the given requestCode. The class
 * keeps no state between calls.
 */
package app.jalnetec

import android.app.Activity
import android.content.Context
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.CreateWalletObjectsRequest
import com.google.android.gms.wallet.LoyaltyWalletObject
import com.google.android.gms.wallet.Wallet

class JalneTecPassManager {

    fun saveToWallet(
        name: String,
        number: String,
        customerId: Int,
        activity: Activity,
        requestCode: Int
    ) {
        // The activity also serves as the Context from which buildLoyaltyObject reads its resource
        // strings.
        val loyaltyObject = buildLoyaltyObject(
            name,
            number,
            customerId,
            activity
        )

        val request = CreateWalletObjectsRequest.newBuilder()
            .setLoyaltyWalletObject(loyaltyObject)
            .build()

        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(1)
            .setTheme(1)
            .build()

        // A new client is made on each call from this activity and these options; nothing is
        // cached.
        val walletClient = Wallet.getWalletObjectsClient(activity, walletOptions)
        val task = walletClient.createWalletObjects(request)


        // No result is returned here; the outcome reaches the activity's result callback tagged
        // with requestCode, which is how it is matched later.
        AutoResolveHelper.resolveTask(task, activity, requestCode)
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
        // getString throws if a resource is missing; the caller in JalneTecLoyaltyCardHandler
        // catches and logs that.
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
        return LoyaltyWalletObject.newBuilder()
            .setClassId("$issuerId.$loyaltyClassId")
            .setId("$issuerId.$loyaltyClassId.$customerId")
            .setState(1)
            .setAccountId(number)
            .setAccountName(name)
            .setIssuerName(issuerName)
            .setProgramName(programmeName)
            .setBarcodeType("code128")
            .setBarcodeValue(number)
            .setBarcodeAlternateText(number)
            .build()
    }

    companion object
}
