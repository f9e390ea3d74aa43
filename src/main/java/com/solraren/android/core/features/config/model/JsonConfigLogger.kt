/*
 * Supplies a factory that builds a new logger tagged JsonConfig on each call.
 */
package com.solraren.android.core.features.config.model

import logging.GroceriesLogger
import logging.Logger

private val JsonConfigLogger: () -> Logger = {
    GroceriesLogger("JsonConfig")
}
