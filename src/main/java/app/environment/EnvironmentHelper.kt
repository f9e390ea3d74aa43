package app.environment

import app.config2.Environment2

/**
 * The backend environment the app talks to, as chosen when the app's component is built.
 */
class EnvironmentHelper(val environment: Environment2)
