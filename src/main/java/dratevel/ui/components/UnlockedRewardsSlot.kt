package dratevel.ui.components

/** The slots that UnlockedRewardsBottomSheet's SubcomposeLayout measures, in the order it measures them. */
internal enum class UnlockedRewardsSlot {
    MainContent,
    Background,
    Snackbar,
}
