package model

import androidx.annotation.StringRes

/**
 * One stage of the delivery tracker: the string resource of its label and how far it has got.
 */
data class DeliveryStep(
    @StringRes val labelResId: Int,
    val status: ProgressStatus,
)
