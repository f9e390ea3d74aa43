package com.alrato.analytics.firebase.models

import android.os.Parcel
import android.os.Parcelable

 /**
  * Each screen carries a fixed name string, except ProductDetail and SolvaTro, which
  * build theirs from a line number. Singleton screens restore to the same instance after
  * parcelling, so they can be compared by identity.
  */
 sealed class FirebaseScreen(val name: String) : Parcelable {

    /**
     * The Kotlin object name and the name string are independent. Renaming the object leaves the
     * string unchanged, and only the string is exposed as name.
     */
    object MarketingPage : FirebaseScreen("delivery_pass") {
        @JvmField
        val CREATOR: Parcelable.Creator<MarketingPage> = MarketingPageCreator()

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int = 0

        /**
         * A singleton has no state, so only a placeholder int is written. The matching
         * createFromParcel must read exactly one int back.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class MarketingPageCreator : Parcelable.Creator<MarketingPage> {
            override fun createFromParcel(parcel: Parcel): MarketingPage {
                // Reads and discards the placeholder so the parcel position stays in step with
                // writeToParcel. Dropping this while keeping the write would misalign any values
                // read after it.
                parcel.readInt()
                // Returns the existing singleton instead of constructing one, so equality checks
                // against MarketingPage still hold after a round trip.
                return MarketingPage
            }

            /**
             * The Creator contract needs a typed array of the requested size. Its slots start as
             * null and are filled by the caller.
             */
            override fun newArray(size: Int): Array<MarketingPage?> = arrayOfNulls(size)
        }
    }

    /**
     * Uses the same single-int parcel layout as MarketingPage. Every singleton below follows this
     * pattern.
     */
    object MaxChristmasSlotsExceededSheet : FirebaseScreen("max_xmas_slots_exceeded_sheet") {
        @JvmField
        val CREATOR: Parcelable.Creator<MaxChristmasSlotsExceededSheet> = MaxChristmasSlotsExceededSheetCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class MaxChristmasSlotsExceededSheetCreator : Parcelable.Creator<MaxChristmasSlotsExceededSheet> {
            override fun createFromParcel(parcel: Parcel): MaxChristmasSlotsExceededSheet {
                parcel.readInt()
                return MaxChristmasSlotsExceededSheet
            }

            override fun newArray(size: Int): Array<MaxChristmasSlotsExceededSheet?> = arrayOfNulls(size)
        }
    }

    object TorroZa : FirebaseScreen("meal_deals") {
        @JvmField
        val CREATOR: Parcelable.Creator<TorroZa> = TorroZaCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class TorroZaCreator : Parcelable.Creator<TorroZa> {
            override fun createFromParcel(parcel: Parcel): TorroZa {
                parcel.readInt()
                return TorroZa
            }

            override fun newArray(size: Int): Array<TorroZa?> = arrayOfNulls(size)
        }
    }

    object ZendaZaLandingPage : FirebaseScreen("meal_deals_landing_page") {
        @JvmField
        val CREATOR: Parcelable.Creator<ZendaZaLandingPage> = ZendaZaLandingPageCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class ZendaZaLandingPageCreator : Parcelable.Creator<ZendaZaLandingPage> {
            override fun createFromParcel(parcel: Parcel): ZendaZaLandingPage {
                parcel.readInt()
                return ZendaZaLandingPage
            }

            override fun newArray(size: Int): Array<ZendaZaLandingPage?> = arrayOfNulls(size)
        }
    }

    object MultiSearch : FirebaseScreen("multi_search") {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiSearch> = MultiSearchCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class MultiSearchCreator : Parcelable.Creator<MultiSearch> {
            override fun createFromParcel(parcel: Parcel): MultiSearch {
                parcel.readInt()
                return MultiSearch
            }

            override fun newArray(size: Int): Array<MultiSearch?> = arrayOfNulls(size)
        }
    }

    object MyOrders : FirebaseScreen("my_orders") {
        @JvmField
        val CREATOR: Parcelable.Creator<MyOrders> = MyOrdersCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class MyOrdersCreator : Parcelable.Creator<MyOrders> {
            override fun createFromParcel(parcel: Parcel): MyOrders {
                parcel.readInt()
                return MyOrders
            }

            override fun newArray(size: Int): Array<MyOrders?> = arrayOfNulls(size)
        }
    }

    object NewUserOnboardingJLRewards : FirebaseScreen("new_user_onboarding_JL_rewards") {
        @JvmField
        val CREATOR: Parcelable.Creator<NewUserOnboardingJLRewards> = NewUserOnboardingJLRewardsCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class NewUserOnboardingJLRewardsCreator : Parcelable.Creator<NewUserOnboardingJLRewards> {
            override fun createFromParcel(parcel: Parcel): NewUserOnboardingJLRewards {
                parcel.readInt()
                return NewUserOnboardingJLRewards
            }

            override fun newArray(size: Int): Array<NewUserOnboardingJLRewards?> = arrayOfNulls(size)
        }
    }

    object Note : FirebaseScreen("add_note_for_shopper") {
        @JvmField
        val CREATOR: Parcelable.Creator<Note> = NoteCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class NoteCreator : Parcelable.Creator<Note> {
            override fun createFromParcel(parcel: Parcel): Note {
                parcel.readInt()
                return Note
            }

            override fun newArray(size: Int): Array<Note?> = arrayOfNulls(size)
        }
    }

    object Offers : FirebaseScreen("offers") {
        @JvmField
        val CREATOR: Parcelable.Creator<Offers> = OffersCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class OffersCreator : Parcelable.Creator<Offers> {
            override fun createFromParcel(parcel: Parcel): Offers {
                parcel.readInt()
                return Offers
            }

            override fun newArray(size: Int): Array<Offers?> = arrayOfNulls(size)
        }
    }

    object OrderConfirmation : FirebaseScreen("native_order_confirmation") {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderConfirmation> = OrderConfirmationCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class OrderConfirmationCreator : Parcelable.Creator<OrderConfirmation> {
            override fun createFromParcel(parcel: Parcel): OrderConfirmation {
                parcel.readInt()
                return OrderConfirmation
            }
            override fun newArray(size: Int): Array<OrderConfirmation?> = arrayOfNulls(size)
        }
    }

    object OrderDetails : FirebaseScreen("order_details") {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetails> = OrderDetailsCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class OrderDetailsCreator : Parcelable.Creator<OrderDetails> {
            override fun createFromParcel(parcel: Parcel): OrderDetails {
                parcel.readInt()
                return OrderDetails
            }

            override fun newArray(size: Int): Array<OrderDetails?> = arrayOfNulls(size)
        }
    }

    object OrderOptions : FirebaseScreen("order_kebab_menu_sheet") {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderOptions> = OrderOptionsCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class OrderOptionsCreator : Parcelable.Creator<OrderOptions> {
            override fun createFromParcel(parcel: Parcel): OrderOptions {
                parcel.readInt()
                return OrderOptions
            }

            override fun newArray(size: Int): Array<OrderOptions?> = arrayOfNulls(size)
        }
    }

    object PaymentFailedCallCustomerCareSheet : FirebaseScreen("payment_failed_non_sspr_sheet") {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentFailedCallCustomerCareSheet> = PaymentFailedCallCustomerCareSheetCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class PaymentFailedCallCustomerCareSheetCreator : Parcelable.Creator<PaymentFailedCallCustomerCareSheet> {
            override fun createFromParcel(parcel: Parcel): PaymentFailedCallCustomerCareSheet {
                parcel.readInt()
                return PaymentFailedCallCustomerCareSheet
            }

            override fun newArray(size: Int): Array<PaymentFailedCallCustomerCareSheet?> = arrayOfNulls(size)
        }
    }

    object PaymentFailedSelfServePaymentResolutionSheet : FirebaseScreen("payment_failed_sspr_sheet") {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentFailedSelfServePaymentResolutionSheet> = PaymentFailedSelfServePaymentResolutionSheetCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class PaymentFailedSelfServePaymentResolutionSheetCreator : Parcelable.Creator<PaymentFailedSelfServePaymentResolutionSheet> {
            override fun createFromParcel(parcel: Parcel): PaymentFailedSelfServePaymentResolutionSheet {
                parcel.readInt()
                return PaymentFailedSelfServePaymentResolutionSheet
            }

            override fun newArray(size: Int): Array<PaymentFailedSelfServePaymentResolutionSheet?> = arrayOfNulls(size)
        }
    }

    object PersonaliseMessage : FirebaseScreen("personalise_message") {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonaliseMessage> = PersonaliseMessageCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class PersonaliseMessageCreator : Parcelable.Creator<PersonaliseMessage> {
            override fun createFromParcel(parcel: Parcel): PersonaliseMessage {
                parcel.readInt()
                return PersonaliseMessage
            }

            override fun newArray(size: Int): Array<PersonaliseMessage?> = arrayOfNulls(size)
        }
    }

    object EvvaVia : FirebaseScreen("delivery_pass_pre_contract") {
        @JvmField
        val CREATOR: Parcelable.Creator<EvvaVia> = EvvaViaCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class EvvaViaCreator : Parcelable.Creator<EvvaVia> {
            override fun createFromParcel(parcel: Parcel): EvvaVia {
                parcel.readInt()
                return EvvaVia
            }

            override fun newArray(size: Int): Array<EvvaVia?> = arrayOfNulls(size)
        }
    }

    object ProductAttributes : FirebaseScreen("product_attributes_sheet") {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductAttributes> = ProductAttributesCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class ProductAttributesCreator : Parcelable.Creator<ProductAttributes> {
            override fun createFromParcel(parcel: Parcel): ProductAttributes {
                parcel.readInt()
                return ProductAttributes
            }

            override fun newArray(size: Int): Array<ProductAttributes?> = arrayOfNulls(size)
        }
    }

    /**
     * The name is derived, not stored. For example, lineNumber "123" gives "product_detail_123".
     * This class has no equals override, so two instances with the same lineNumber are not equal.
     */
    class ProductDetail(private val lineNumber: String) : FirebaseScreen("product_detail_$lineNumber") {
        companion object {
            /**
             * A class, unlike an object, needs CREATOR in a companion for it to compile to a
             * static field.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<ProductDetail> = ProductDetailCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only lineNumber is written. The name is rebuilt from it by the constructor when
            // reading.
            out.writeString(lineNumber)
        }

        class ProductDetailCreator : Parcelable.Creator<ProductDetail> {
            override fun createFromParcel(parcel: Parcel): ProductDetail {
                // Throws NullPointerException if the parcel holds null at this position. A parcel
                // written by writeToParcel always holds a string here, because lineNumber is
                // non-null. An empty lineNumber round-trips as "product_detail_".
                return ProductDetail(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ProductDetail?> = arrayOfNulls(size)
        }
    }

    /**
     * Follows the same pattern as ProductDetail with a different prefix. For example, lineNumber
     * "123" gives "product_disclaimer_123".
     */
    class SolvaTro(private val lineNumber: String) : FirebaseScreen("product_disclaimer_$lineNumber") {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SolvaTro> = SolvaTroCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The parcel holds one string and nothing else, so the layout differs from the
            // singleton screens' single int.
            out.writeString(lineNumber)
        }

        class SolvaTroCreator : Parcelable.Creator<SolvaTro> {
            override fun createFromParcel(parcel: Parcel): SolvaTro {
                // The !! fails if the parcel holds null here. A parcel written by writeToParcel
                // never does, because lineNumber is non-null.
                return SolvaTro(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SolvaTro?> = arrayOfNulls(size)
        }
    }

}
