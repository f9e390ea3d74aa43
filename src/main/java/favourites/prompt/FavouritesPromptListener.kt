/*
 * Callbacks that a favourites prompt row needs: closing and opening customer support.
 */
package favourites.prompt

import cutoff.Closeable
import app.order2.CustomerSupportListener

interface FavouritesPromptListener : Closeable, CustomerSupportListener
