package com.alrato.sdk.services.orders.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.domain.core.creditcard.PaymentCardProvider

/**
 * Payment card details
 *
 * @param type Payment card type
 * @param holderName Holder name
 * @param maskedNumber Credit card number with masked digits
 * @param startDate Start date to use the credit card
 * @param expiryDate Expiry date of credit card
 * @param isBusinessAccount Marks if it is business account
 * @param billingAddress Billing address
 */
public data class PaymentCard(
    val type: String,
    val holderName: String,
    val maskedNumber: String?,
    val startDate: String?,
    val expiryDate: String,
    val isBusinessAccount: Boolean?,
    val billingAddress: OrderAddressDetails,
) : Parcelable {
    /**
     * A null maskedNumber gives Unknown without calling fromMaskedNumber.
     */
    public val cardType: PaymentCardProvider
        get() = maskedNumber
            ?.let { PaymentCardProvider.fromMaskedNumber(it) }
            ?: PaymentCardProvider.Unknown

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(holderName)
        parcel.writeString(maskedNumber)
        parcel.writeString(startDate)
        parcel.writeString(expiryDate)
        // The nullable flag takes a presence int, then the value only when present: null writes 0,
        // true writes 1,1 and false writes 1,0.
        if (isBusinessAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBusinessAccount) 1 else 0)
        }
        billingAddress.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    public companion object CREATOR : Parcelable.Creator<PaymentCard> {
        /**
         * Fields are read in write order. type, holderName and expiryDate must be non-null or the
         * assertion throws. The second isBusinessAccount int is read only when the presence int is
         * nonzero.
         */
        override fun createFromParcel(parcel: Parcel): PaymentCard = PaymentCard(
            type = parcel.readString()!!,
            holderName = parcel.readString()!!,
            maskedNumber = parcel.readString(),
            startDate = parcel.readString(),
            expiryDate = parcel.readString()!!,
            isBusinessAccount = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            billingAddress = OrderAddressDetails.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<PaymentCard?> {
            return arrayOfNulls(size)
        }
    }
}
