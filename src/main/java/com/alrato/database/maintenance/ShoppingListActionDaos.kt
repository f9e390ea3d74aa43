package com.alrato.database.maintenance

import com.alrato.database.GroceriesDatabase

/**
 * The shopping-list action tables that [DatabasePurgeJob] purges. This version of
 * [GroceriesDatabase] keeps no such tables, so a purge finds nothing to delete.
 */
interface ShoppingListActionDao {
    fun purge()
}

interface ShoppingListActionDetailDao {
    fun purge()
}

private object NoShoppingListActions : ShoppingListActionDao, ShoppingListActionDetailDao {
    override fun purge() = Unit
}

fun GroceriesDatabase.getShoppingListActionDao(): ShoppingListActionDao = NoShoppingListActions

fun GroceriesDatabase.getShoppingListActionDetailDao(): ShoppingListActionDetailDao = NoShoppingListActions
