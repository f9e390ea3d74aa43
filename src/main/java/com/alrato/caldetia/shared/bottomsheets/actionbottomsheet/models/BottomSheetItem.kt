/*
 * Defines the rows a bottom sheet list can show: headers, titles, messages, text and button
 * actions, and pricing lines. Each row passes a fixed viewType number up to the sealed root so an
 * adapter can choose a layout by it, while the nested sealed classes fix the colour and font
 * resources for each concrete action. Every concrete row writes only its StringContent fields to a
 * Parcel and rebuilds itself from them in the same order, so styling comes back through the
 * constructor rather than through the parcel. Pricing rows can also be built from a trolley item
 * price by companion factories that format the amount into text.
 */
package com.alrato.caldetia.shared.bottomsheets.actionbottomsheet.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import app.ui.format
import com.alrato.caldetia.R
import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItemPrice
import com.alrato.ui.utils.StringContent

/**
 * The viewType values in use are 1 Header, 2 any TextAction, 3 any ButtonAction, 4 any Pricing, 5
 * Message and 6 Title. They are not unique per class, so code that switches on viewType must check
 * the concrete type to tell Cancel from RemoveItem or Savings from Totals.
 */
sealed class BottomSheetItem(val viewType: Int) : Parcelable {
    data class Header(val title: StringContent) : BottomSheetItem(1) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the title is written, and createFromParcel reads it back as the sole value, so
            // adding a field means changing both sides in the same order.
            dest.writeParcelable(title, flags)
        }

        /**
         * Naming the companion object CREATOR exposes it as the static CREATOR field that Android
         * looks up by name when it unparcels this class.
         */
        companion object CREATOR : Parcelable.Creator<Header> {
            override fun createFromParcel(parcel: Parcel): Header {
                // The !! throws if the parcel held null for the title, so a Header cannot be
                // restored without one.
                return Header(parcel.readParcelable(Header::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<Header?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same shape as Header but with viewType 6, so it gets its own layout while parcelling the
     * same way.
     */
    data class Title(val title: StringContent) : BottomSheetItem(6) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(title, flags)
        }

        companion object CREATOR : Parcelable.Creator<Title> {
            override fun createFromParcel(parcel: Parcel): Title {
                return Title(parcel.readParcelable(Title::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<Title?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Action only forwards the number it is given; TextAction fixes it to 2 and ButtonAction to 3.
     */
    sealed class Action(actionType: Int) : BottomSheetItem(actionType), Parcelable {
        /**
         * Subclasses supply the label plus colour and font resource ids; the ids are compile-time
         * constants chosen per subclass, so they never travel through a parcel.
         */
        sealed class TextAction(
            val label: StringContent,
            @ColorRes val textColorResource: Int,
            @FontRes val fontFamily: Int
        ) : Action(2) {
            /**
             * Colour and font are fixed here, so only cancelLabel needs parcelling. Because the
             * property is private, data-class equals, hashCode and copy use cancelLabel alone, and
             * callers read the text through label.
             */
            data class Cancel(private val cancelLabel: StringContent) : TextAction(
                label = cancelLabel,
                textColorResource = R.color.white,
                fontFamily = R.font.gill_sans_nova_light
            ) {
                override fun describeContents(): Int = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // Writing just the label is enough, since the constructor re-applies white
                    // text and the light font on restore.
                    dest.writeParcelable(cancelLabel, flags)
                }

                companion object CREATOR : Parcelable.Creator<Cancel> {
                    override fun createFromParcel(parcel: Parcel): Cancel {
                        return Cancel(parcel.readParcelable(Cancel::class.java.classLoader)!!)
                    }

                    override fun newArray(size: Int): Array<Cancel?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Same pattern as Cancel, but with the error colour and the medium font, so only
             * removeItemLabel is carried in the parcel.
             */
            data class RemoveItem(private val removeItemLabel: StringContent) : TextAction(
                label = removeItemLabel,
                textColorResource = R.color.wErrorRed,
                fontFamily = R.font.gill_sans_nova_medium
            ) {
                override fun describeContents(): Int = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeParcelable(removeItemLabel, flags)
                }

                companion object CREATOR : Parcelable.Creator<RemoveItem> {
                    override fun createFromParcel(parcel: Parcel): RemoveItem {
                        return RemoveItem(parcel.readParcelable(RemoveItem::class.java.classLoader)!!)
                    }

                    override fun newArray(size: Int): Array<RemoveItem?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Button rows carry a background colour instead of a text colour and font, and all share
         * viewType 3.
         */
        sealed class ButtonAction(
            val label: StringContent,
            @ColorRes val backgroundColorResource: Int
        ) : Action(3) {
            /**
             * Only checkoutLabel is parcelled; the green background is restored by the
             * constructor.
             */
            data class Checkout(private val checkoutLabel: StringContent) : ButtonAction(
                label = checkoutLabel,
                backgroundColorResource = R.color.spg_fab_green_default
            ) {
                override fun describeContents(): Int = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeParcelable(checkoutLabel, flags)
                }

                companion object CREATOR : Parcelable.Creator<Checkout> {
                    override fun createFromParcel(parcel: Parcel): Checkout {
                        return Checkout(parcel.readParcelable(Checkout::class.java.classLoader)!!)
                    }

                    override fun newArray(size: Int): Array<Checkout?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Only occasionalRescanLabel is parcelled; the background colour is restored by the
             * constructor.
             */
            data class OccasionalRescan(private val occasionalRescanLabel: StringContent) : ButtonAction(
                label = occasionalRescanLabel,
                backgroundColorResource = R.color.wOyster
            ) {
                override fun describeContents(): Int = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeParcelable(occasionalRescanLabel, flags)
                }

                companion object CREATOR : Parcelable.Creator<OccasionalRescan> {
                    override fun createFromParcel(parcel: Parcel): OccasionalRescan {
                        return OccasionalRescan(parcel.readParcelable(OccasionalRescan::class.java.classLoader)!!)
                    }

                    override fun newArray(size: Int): Array<OccasionalRescan?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

    /**
     * A Message row uses viewType 5 and parcels its single text value the same way Header does.
     */
    data class Message(val message: StringContent) : BottomSheetItem(5) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(message, flags)
        }

        companion object CREATOR : Parcelable.Creator<Message> {
            override fun createFromParcel(parcel: Parcel): Message {
                return Message(parcel.readParcelable(Message::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<Message?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Savings and Totals both expose their text through title and amount, so one viewType 4 layout
     * can bind either.
     */
    sealed class Pricing(val title: StringContent, val amount: StringContent) : BottomSheetItem(4) {

        data class Savings(val savingsTitle: StringContent, val savingsAmount: StringContent) : Pricing(
            title = savingsTitle,
            amount = savingsAmount,
        ) {
            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The title is written before the amount, and createFromParcel reads them back in
                // that order; swapping either side would exchange the two texts.
                dest.writeParcelable(savingsTitle, flags)
                dest.writeParcelable(savingsAmount, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Savings> = object : Parcelable.Creator<Savings> {
                    override fun createFromParcel(parcel: Parcel): Savings {
                        return Savings(
                            savingsTitle = parcel.readParcelable(Savings::class.java.classLoader)!!,
                            savingsAmount = parcel.readParcelable(Savings::class.java.classLoader)!!,
                        )
                    }

                    override fun newArray(size: Int): Array<Savings?> {
                        return arrayOfNulls(size)
                    }
                }

                // Returns null when there is no saving to show.
                fun createSavings(savingsTitle: StringContent, savingsItemPrice: CaldeTiaShopTrolleyItemPrice): Savings? {
                    // Only a strictly positive amount yields a row. For example, 0.0 or -1.0
                    // returns null, while 2.5 gives a Savings whose amount text is format applied
                    // to the currency code name and 2.5.
                    return if (savingsItemPrice.amount > 0.0) {
                        Savings(
                            savingsTitle = savingsTitle,
                            savingsAmount = StringContent.Text(
                                format(
                                    savingsItemPrice.currencyCode.name,
                                    savingsItemPrice.amount
                                )
                            ),
                        )
                    } else null
                }
            }
        }

        data class Totals(val totalsTitle: StringContent, val totalsAmount: StringContent) : Pricing(
            title = totalsTitle,
            amount = totalsAmount
        ) {
            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The write order is title then amount, which must match the read order in
                // createFromParcel.
                dest.writeParcelable(totalsTitle, flags)
                dest.writeParcelable(totalsAmount, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Totals> = object : Parcelable.Creator<Totals> {
                    override fun createFromParcel(parcel: Parcel): Totals {
                        return Totals(
                            totalsTitle = parcel.readParcelable(Totals::class.java.classLoader)!!,
                            totalsAmount = parcel.readParcelable(Totals::class.java.classLoader)!!,
                        )
                    }

                    override fun newArray(size: Int): Array<Totals?> {
                        return arrayOfNulls(size)
                    }
                }

                /**
                 * Unlike createSavings there is no amount check, so a zero or negative total still
                 * yields a Totals row with that formatted amount.
                 */
                fun createTotals(totalsTitle: StringContent, totalsItemPrice: CaldeTiaShopTrolleyItemPrice): Totals {
                    return Totals(
                        totalsTitle = totalsTitle,
                        totalsAmount = StringContent.Text(
                            format(
                                totalsItemPrice.currencyCode.name,
                                totalsItemPrice.amount
                            )
                        ),
                    )
                }
            }
        }
    }
}
