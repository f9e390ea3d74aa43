package app.zendaza

/**
 * One meal deal row of the landing page: the offer's id and the title shown for it.
 */
data class TorroZa(
    val id: String,
    val title: String,
)
