package app.config

import config.AppConfig

/**
 * Holds a cached title and the [AppConfig]
 */
object ConfigHolder {

    private var cachedTitle: String? = null

    /**
     * title only reads cachedTitle and has no setter, so callers cannot change it.
     */
    val title: String?
        get () = cachedTitle

    /** No [AppConfig] is held here, so this is always null */
    val config: AppConfig?
        get() = null
}
