/*
 * Defines the fixed set of voucher badges for the UI, each a parcelable singleton tied to a string
 * resource for its label. Because the class is sealed, a when over badges can cover all four cases
 * without an else branch.
 */
package com.alrato.loyalty.shared.presentation.model

import android.os.Parcelable
import androidx.annotation.StringRes
import app.resources3.StringIds
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class UiBadge(
    @StringRes val badgeLabel: Int
) : Parcelable {
    @Parcelize
    object Selected : UiBadge(
        badgeLabel = StringIds.voucher_wallet_badge_label_selected
    )

    @Parcelize
    object Reward : UiBadge(
        badgeLabel = StringIds.voucher_wallet_badge_label_reward
    )

    @Parcelize
    object Sponsored : UiBadge(
        badgeLabel = StringIds.voucher_wallet_badge_label_sponsored
    )

    @Parcelize
    object OnlineOnly : UiBadge(
        badgeLabel = StringIds.voucher_wallet_badge_label_online_only
    )
}
