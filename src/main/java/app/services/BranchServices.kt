/*
 * Lazily creates one search helper and one checker helper on first access, both sharing the
 * dependencies' branch service.
 */
package app.services

import app.dependencies.AppDependencies

class BranchServices(servicesProvider: AppDependencies) {
    val search by lazy { BranchSearch(servicesProvider.branchService) }
    val checker by lazy { GroceryBranchChecker(servicesProvider.branchService) }
}
