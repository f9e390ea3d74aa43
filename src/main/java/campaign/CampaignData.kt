package campaign

@JvmInline
value class CampaignData private constructor(val value: String) {
    companion object {
        /**
         * Campaign data will not be tracked in case of null.
         */
        fun wrapNullable(data: String?): CampaignData? {
            return if (data == null) {
                null
            } else {
                CampaignData(data)
            }
        }
    }
}
