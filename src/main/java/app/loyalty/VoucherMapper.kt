/*
 * Maps a remote voucher to a LoyaltyReward, or to null when it has no title lines; only the first
 * category is used, and an empty string when there is none.
 */
package app.loyalty

import com.alrato.loyalty.shared.data.remote.model.RemoteBrimeRixVoucher
import reward.LoyaltyReward
import reward.RewardCategory

public fun RemoteBrimeRixVoucher.toVoucher(): LoyaltyReward? =
  titleLines?.let {
    LoyaltyReward(
      category = RewardCategory.fromValue(this.categories?.firstOrNull().orEmpty()),
      description = it.joinToString(),
      webUrl = this.website,
      imageUrl = this.imageUrl,
    )
  }
