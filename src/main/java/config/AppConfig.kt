package config

/**
 * The app's configuration as [app.config.ConfigHolder] exposes it; no caller reads a member of it.
 */
class AppConfig
