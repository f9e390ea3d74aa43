package app.slot.ui

/** The changes to be made to the slot grid */
enum class GridDisplayMode {
    /**
     * CampaignSegment returns this mode even though its gridType is still DEFAULT_GRID.
     */
    SHOW_CAMPAIGN_GRID,
    SHOW_DEFAULT_GRID,
    SHOW_SAVER_GRID;
}
