/*
 * Callbacks for reward content cards: one for each card shown, one for each chosen sheet action.
 */
package app.rewards.hub

import actionsheet.SheetAction
import app.contentcards.UiContentCard as ContentCard

interface RewardActionListener {
  fun onRewardImpression(reward: ContentCard, index: Int)
  fun onRewardActionSelected(action: SheetAction)
}
