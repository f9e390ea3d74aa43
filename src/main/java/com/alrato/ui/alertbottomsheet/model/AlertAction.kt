/*
 * Defines the buttons an alert bottom sheet can offer, each as a Parcelable so it can be written
 * into and read back from a Parcel. Clickable actions carry a button style, a label and an
 * underline flag, and the concrete actions live in the Defaults companion. Stateless actions are
 * singleton objects whose creators hand back the same instance. Actions with data write exactly
 * their constructor values and rebuild from them in the same order.
 */
package com.alrato.ui.alertbottomsheet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes
import com.alrato.ui.utils.StringContent
import app.resources7.StringIds
import app.resources7.ThemeResources

/**
 * Cancelled extends this class directly rather than ClickableAlertAction, so it has no style or
 * label and cannot go into AlertConfig's action list, whose element type is ClickableAlertAction.
 */
sealed class AlertAction : Parcelable {

    /**
     * The properties are open so a subclass can redeclare them as its own constructor parameters,
     * as OpenUrl does. No subclass writes underlined to a Parcel, and every subclass here leaves
     * it at false, so a round trip keeps it false.
     */
    abstract class ClickableAlertAction(
        @StyleRes open val styleRes: Int,
        open val actionText: StringContent,
        open val underlined: Boolean = false
    ) : AlertAction()

    companion object Defaults {

        /**
         * Singleton retry button in the dark large-font style.
         */
        object Retry : ClickableAlertAction(
            styleRes = ThemeResources.AlratoButton_Dark_LargeFont,
            actionText = StringContent.Resources(StringIds.retry_button)
        ), Parcelable {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Writes one int 1 even though the object holds no state. createFromParcel reads
                // and ignores it, so writer and reader must stay in step on this single int.
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Retry> = object : Parcelable.Creator<Retry> {

                override fun createFromParcel(source: Parcel): Retry =
                    source.run {
                        // Consumes the int from writeToParcel, then returns the singleton itself,
                        // so an unparceled Retry is the very same object and equality or when
                        // checks against it still match.
                        readInt()
                        Retry
                    }

                override fun newArray(size: Int): Array<Retry?> = arrayOfNulls(size)
            }
        }

        /**
         * Not clickable, so it carries no style or label. It uses the same single-int round trip
         * as Retry.
         */
        object Cancelled : AlertAction(), Parcelable {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Cancelled> = object : Parcelable.Creator<Cancelled> {

                override fun createFromParcel(source: Parcel): Cancelled =
                    source.run {
                        readInt()
                        Cancelled
                    }

                override fun newArray(size: Int): Array<Cancelled?> = arrayOfNulls(size)
            }
        }

        /**
         * Only number is parceled. The style and label are fixed by the superclass call, so they
         * come back unchanged after a round trip.
         */
        data class CallCustomerCare(val number: Int) : ClickableAlertAction(
            styleRes = ThemeResources.AlratoButton_Dark_LargeFont,
            actionText = StringContent.Resources(StringIds.action_call_customer_care)
        ), Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(number)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {

                @JvmField
                val CREATOR = object : Parcelable.Creator<CallCustomerCare> {

                    override fun createFromParcel(parcel: Parcel): CallCustomerCare {
                        // Reads back the one int that writeToParcel wrote.
                        return CallCustomerCare(parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<CallCustomerCare?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * resourceId is both the label's string resource and the only parceled value. The style is
         * transparent, unlike the dark buttons. This is not a data class, so two instances with
         * the same id are not equal.
         */
        class Dismiss(
            private val resourceId: Int
        ) : ClickableAlertAction(
            styleRes = ThemeResources.AlratoButton_Transparent_LargeFont,
            actionText = StringContent.Resources(resourceId)
        ) {

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(resourceId)
            }

            override fun describeContents(): Int = 0

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Dismiss> = object : Parcelable.Creator<Dismiss> {

                    override fun createFromParcel(parcel: Parcel): Dismiss {
                        return Dismiss(parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<Dismiss?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Singleton OK button with the same single-int round trip as Retry.
         */
        object Ok : ClickableAlertAction(
            styleRes = ThemeResources.AlratoButton_Dark_LargeFont,
            actionText = StringContent.Resources(StringIds.ok_button)
        ), Parcelable {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Ok> = object : Parcelable.Creator<Ok> {

                override fun createFromParcel(source: Parcel): Ok =
                    source.run {
                        readInt()
                        Ok
                    }

                override fun newArray(size: Int): Array<Ok?> = arrayOfNulls(size)
            }
        }

        /**
         * Same style and label as Ok and DismissAndCloseActivity, so these three are told apart
         * only by their type.
         */
        object DismissAndCloseScreen : ClickableAlertAction(
            styleRes = ThemeResources.AlratoButton_Dark_LargeFont,
            actionText = StringContent.Resources(StringIds.ok_button)
        ), Parcelable {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<DismissAndCloseScreen> =
                object : Parcelable.Creator<DismissAndCloseScreen> {

                    override fun createFromParcel(source: Parcel): DismissAndCloseScreen =
                        source.run {
                            readInt()
                            DismissAndCloseScreen
                        }

                    override fun newArray(size: Int): Array<DismissAndCloseScreen?> =
                        arrayOfNulls(size)
                }
        }

        /**
         * Identical in look to Ok and DismissAndCloseScreen, and parceled the same way.
         */
        object DismissAndCloseActivity : ClickableAlertAction(
            styleRes = ThemeResources.AlratoButton_Dark_LargeFont,
            actionText = StringContent.Resources(StringIds.ok_button)
        ), Parcelable {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<DismissAndCloseActivity> =
                object : Parcelable.Creator<DismissAndCloseActivity> {

                    override fun createFromParcel(source: Parcel): DismissAndCloseActivity =
                        source.run {
                            readInt()
                            DismissAndCloseActivity
                        }

                    override fun newArray(size: Int): Array<DismissAndCloseActivity?> =
                        arrayOfNulls(size)
                }
        }

        /**
         * Redeclares styleRes and actionText as overriding constructor properties, so callers
         * choose them and they take part in data-class equality and copy. They are also passed up
         * to the superclass. url and value may be null.
         */
        data class OpenUrl(
            @StyleRes override val styleRes: Int = ThemeResources.AlratoButton_Dark_LargeFont,
            override val actionText: StringContent,
            val url: String?,
            val value: String? = null
        ) : ClickableAlertAction(styleRes, actionText), Parcelable {

            override fun describeContents(): Int = 0

            /**
             * The write order is styleRes, actionText, url, value, and createFromParcel must read
             * in exactly that order.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(styleRes)
                // writeParcelable stores the StringContent's class name before its contents, so
                // the same StringContent subtype is rebuilt.
                dest.writeParcelable(actionText, flags)
                dest.writeString(url)
                dest.writeString(value)
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<OpenUrl> = object : Parcelable.Creator<OpenUrl> {

                    // Named arguments are evaluated in the order written, which matches the write
                    // order. actionText is never written as null, so the !! holds for parcels made
                    // by writeToParcel.
                    override fun createFromParcel(source: Parcel): OpenUrl =
                        OpenUrl(
                            styleRes = source.readInt(),
                            actionText = source.readParcelable<StringContent>(OpenUrl::class.java.classLoader)!!,
                            url = source.readString(),
                            value = source.readString()
                        )

                    override fun newArray(size: Int): Array<OpenUrl?> = arrayOfNulls(size)
                }
            }
        }
    }
}
