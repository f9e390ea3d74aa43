/*
 * Backs ShopRepository with the remote shop API and a local cache, with every cache row keyed by
 * the current customer id. Lookups such as branch id, shop id, shop code and end-of-transaction
 * barcode read only the cache. getShop, getShopStatus and getShopForBarcode call the API and then
 * write the result back into the cache, mostly through storeShopWithTrolley. linkMembership
 * creates the shop remotely and replaces whatever shop was cached. getShop, refreshShop,
 * getShopStatus and getShopForBarcode need a cached shop first, and some ClientException cases are
 * turned into domain exceptions.
 */
package app.caldetia.shop

import app.dispatch.DispatcherProvider
import app.caldetia.cache.CaldeTiaCache
import app.caldetia.mapping.fromShopResponse
import app.caldetia.mapping.fromShopResponseTrolley
import app.caldetia.mapping.toCachedEndOfTransactionBarcode
import app.caldetia.mapping.toCachedCaldeTiaShop
import app.caldetia.mapping.toCachedCaldeTiaShopTrolley
import app.caldetia.mapping.toCachedTrolleyItem
import app.caldetia.mapping.toEndOfTransactionBarcode
import app.caldetia.mapping.toCaldeTiaShop
import app.caldetia.mapping.toCaldeTiaShopStatus
import app.caldetia.mapping.toCaldeTiaShopStatusInfo
import app.caldetia.mapping.toShopStatusInfo
import app.caldetia.mapping.toScanShop
import com.alrato.caldetia.domain.exceptions.CaldeTiaCheckoutProcessedException
import com.alrato.caldetia.domain.exceptions.CaldeTiaCreateShopInvalidBranchIdException
import com.alrato.caldetia.domain.exceptions.CaldeTiaNonRestorableShopException
import com.alrato.caldetia.domain.exceptions.CaldeTiaShopNotFoundException
import com.alrato.caldetia.domain.models.shop.BranchId
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcode
import com.alrato.caldetia.domain.models.shop.CaldeTiaShop
import com.alrato.caldetia.domain.models.shop.CaldeTiaShopStatus
import com.alrato.caldetia.domain.models.shop.CaldeTiaShopStatusInfo
import com.alrato.caldetia.domain.models.shop.ShopId
import com.alrato.sdk.shared.exceptions.ClientException
import kotlinx.coroutines.withContext
import caldetia.repository.ShopRepository
import shop.api.ShopApi

/**
 * customerId is a function, called again on each operation, so each call uses whichever customer
 * is current at that moment.
 */
internal class CaldeTiaShopRepository(
    private val shopService: ShopApi,
    private val roomCache: CaldeTiaCache,
    private val dispatcherProvider: DispatcherProvider,
    private val customerId: () -> Int,
) : ShopRepository {
    companion object {}

    /**
     * Returns null when no branch id is cached for the customer.
     */
    override suspend fun getBranchId(): BranchId? = roomCache.getBranchId(customerId())?.let { BranchId(it) }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun getShop(): CaldeTiaShop = withContext(dispatcherProvider.io()) {
        val customerId = customerId()
        val shopId = roomCache.getShopId(customerId)
            ?: error("There's no cached shop for this customer")
        try {
            val existingShop = shopService.fetchShop(shopId = shopId)
            val status = existingShop.status.toCaldeTiaShopStatus()
            // A restorable status requires a cached shop with trolley and items, otherwise
            // checkNotNull throws. A non-restorable status wipes the cached shop before throwing,
            // so isShopOpen then returns false.
            val shopWithTrolleyAndItems = if (status.isRestorable()) {
                checkNotNull(roomCache.getShopWithTrolleyAndItems(customerId = customerId))
            } else {
                clearShop()
                throw CaldeTiaNonRestorableShopException(
                    message = "The shop has a non-restorable state",
                )
            }
            // The shop is built from the remote response plus the trolley items held in the cache.
            val caldeTiaShop =
                existingShop.toScanShop(shopWithTrolleyAndItems.trolley.items)
            // The saved end-of-transaction code and type are kept only when the status is not
            // SCANNING. For example, a shop reported as SCANNING is stored with both set to null,
            // which drops any barcode saved earlier.
            storeShopWithTrolley(
                endOfTransactionCode = shopWithTrolleyAndItems
                    .shop
                    .endOfTransactionCode
                    .takeIf { status != CaldeTiaShopStatus.SCANNING },
                endOfTransactionType = shopWithTrolleyAndItems
                    .shop
                    .endOfTransactionType
                    .takeIf { status != CaldeTiaShopStatus.SCANNING },
                shopCreationTimestamp = shopWithTrolleyAndItems.shop.createdAt,
                shop = caldeTiaShop,
            )
            caldeTiaShop
        } catch (exception: Throwable) {
            // Exceptions thrown inside the try block, including the non-restorable one, reach this
            // catch. Only a 404 ClientException is translated, after the cache is cleared; every
            // other exception is rethrown unchanged.
            if (exception is ClientException && exception.statusCode == 404) {
                clearShop()
                throw CaldeTiaShopNotFoundException(message = "Shop not found")
            } else {
                throw exception
            }
        }
    }

    /**
     * Checks the cache only, so it can report an open shop that the server has since removed,
     * until getShop sees a 404.
     */
    override suspend fun isShopOpen(): Boolean = getShopId() != null

    /**
     * Reads the cache only, with no API call, and throws IllegalStateException if no shop is
     * cached.
     */
    override suspend fun refreshShop(): CaldeTiaShop = withContext(dispatcherProvider.io()) {
        val shopWithTrolleyAndItems = checkNotNull(roomCache.getShopWithTrolleyAndItems(customerId = customerId()))
        shopWithTrolleyAndItems.toCaldeTiaShop()
    }

    override suspend fun getEndOfTransactionBarcode(): EndOfTransactionBarcode? {
        // Returns null when no barcode has been saved for the customer.
        return roomCache.getEndOfTransactionBarcode(customerId = customerId())?.toEndOfTransactionBarcode()
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun linkMembership(branchId: String, membershipId: String) =
        withContext(dispatcherProvider.io()) {
            try {
                // The old cached shop is cleared only after createShop and the mapping succeed, so
                // a failed request leaves the previous shop in the cache.
                val customerId = customerId()
                // call API to link branch and membership, which creates a shop
                val shop = shopService.createShop(
                    branchId = branchId,
                    membershipNumber = membershipId,
                )
                val shopEntity =
                    shop.fromShopResponse(customerId = customerId, endOfTransactionBarcode = null)
                val trolleyEntity =
                    shop.trolley.fromShopResponseTrolley(shopId = shop.id)
                roomCache.clearShop(customerId = customerId)
                roomCache.saveShopAndTrolley(shopEntity, trolleyEntity)
            } catch (exception: Throwable) {
                // Only a 400 response whose message names an invalid branchId becomes
                // CaldeTiaCreateShopInvalidBranchIdException; every other failure is rethrown as
                // is.
                throw if ((exception as? ClientException)?.isBranchIdInvalidError() == true) {
                    CaldeTiaCreateShopInvalidBranchIdException(
                        message = "BranchId '$branchId' is invalid",
                    )
                } else {
                    exception
                }
            }
        }

    override suspend fun getStoredShopCode(): String? {
        return roomCache.getStoredShopCode(customerId = customerId())
    }

    /**
     * Removes the cached shop for the current customer; getShop and linkMembership also call it.
     */
    override suspend fun clearShop() = roomCache.clearShop(customerId())

    @Suppress("TooGenericExceptionCaught")
    override suspend fun getShopStatus(): CaldeTiaShopStatusInfo = withContext(dispatcherProvider.io()) {
        val customerId = customerId()
        // A cached status is required. A COMPLETE status is returned straight from the cache
        // without calling the API.
        val cachedShopStatusInfo = checkNotNull(roomCache.getShopStatusInfo(customerId = customerId)).toCaldeTiaShopStatusInfo()
        return@withContext if (cachedShopStatusInfo.shopStatus == CaldeTiaShopStatus.COMPLETE) {
            cachedShopStatusInfo
        } else {
            try {
                // The shop id must be cached. Only ClientException is caught below, so any other
                // failure reaches the caller untranslated. The status is stored by its enum name.
                val shopStatusResponse = shopService.fetchShopStatus(checkNotNull(roomCache.getShopId(customerId))).toShopStatusInfo()
                // Cache the shopStatusInfo from API call
                roomCache.saveShopStatus(
                    customerId = customerId,
                    shopStatus = shopStatusResponse.shopStatus.name,
                    transactionId = shopStatusResponse.transactionId?.value,
                    rescanId = shopStatusResponse.rescanId?.value,
                )
                return@withContext shopStatusResponse
            } catch (exception: ClientException) {
                // A 404 becomes CaldeTiaShopNotFoundException. Unlike getShop, this path leaves
                // the cached shop in place.
                throw if (exception.statusCode == 404) {
                    CaldeTiaShopNotFoundException(
                        message = "Shop not found while getting its status",
                    )
                } else {
                    exception
                }
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun getShopForBarcode(barcode: EndOfTransactionBarcode): CaldeTiaShop =
        withContext(dispatcherProvider.io()) {
            // The barcode is saved before the checkout request, so it stays cached even if
            // checkout fails.
            val shopWithTrolleyAndItems = checkNotNull(roomCache.getShopWithTrolleyAndItems(customerId = customerId()))
            roomCache.saveEndOfTransactionBarcode(
                customerId = customerId(),
                cachedEndOfTransactionBarcode = barcode.toCachedEndOfTransactionBarcode(),
            )
            try {
                // The raw barcode value is sent as the scoId.
                val shop = shopService.checkoutShop(
                    shopId = shopWithTrolleyAndItems.shop.shopId,
                    scoId = barcode.rawValue,
                )
                val caldeTiaShop =
                    shop.toScanShop(cachedItems = shopWithTrolleyAndItems.trolley.items)
                // On success the barcode value and its type name are stored with the shop,
                // together with the creation timestamp of the cached shop.
                storeShopWithTrolley(
                    endOfTransactionCode = barcode.rawValue,
                    endOfTransactionType = barcode.type.name,
                    shopCreationTimestamp = shopWithTrolleyAndItems.shop.createdAt,
                    shop = caldeTiaShop,
                )
                caldeTiaShop
            } catch (exception: Throwable) {
                // The checkout-processed check comes first. It matches 400 responses only, so it
                // never overlaps with the 404 branch.
                throw when {
                    (exception as? ClientException)?.isCheckoutProcessedError() == true -> {
                        CaldeTiaCheckoutProcessedException(
                            message = "The " +
                                "shopId:${shopWithTrolleyAndItems.shop.shopId} " +
                                "was already checked out",
                        )
                    }

                    exception is ClientException && exception.statusCode == 404 -> {
                        CaldeTiaShopNotFoundException(message = "Shop not found while checking out")
                    }

                    else -> exception
                }
            }
        }

    /**
     * Null when no shop is cached; isShopOpen relies on this.
     */
    override suspend fun getShopId(): ShopId? {
        return roomCache.getShopId(customerId())?.let { ShopId(it) }
    }

    /**
     * Writes the shop and trolley rows with replaceShopAndTrolley, then writes the trolley again
     * with its items through saveTrolleyWithItems. Each item is keyed by the trolley id and each
     * trolley by the shop id. The creation timestamp and end-of-transaction fields are passed in
     * by the caller rather than taken from the shop.
     */
    private suspend fun storeShopWithTrolley(
        endOfTransactionCode: String?,
        endOfTransactionType: String?,
        shopCreationTimestamp: String?,
        shop: CaldeTiaShop,
    ) {
        val shopEntity = shop.toCachedCaldeTiaShop(
            customerId = customerId(),
            shopCreationTimestamp = shopCreationTimestamp,
            endOfTransactionCode = endOfTransactionCode,
            endOfTransactionType = endOfTransactionType,
        )
        val trolleyEntity = shop.trolley.toCachedCaldeTiaShopTrolley(shopId = shop.shopId.value)
        roomCache.replaceShopAndTrolley(cachedShop = shopEntity, cachedTrolley = trolleyEntity)
        val items = shop.trolley.items.map { item ->
            item.toCachedTrolleyItem(trolleyId = shop.trolley.trolleyId.value)
        }
        roomCache.saveTrolleyWithItems(
            cachedTrolley = shop.trolley.toCachedCaldeTiaShopTrolley(shopId = shop.shopId.value),
            cachedItems = items,
        )
    }

    /**
     * Matches on status 400 plus a fixed substring of the server message; a message with different
     * wording is not treated as already checked out.
     */
    private fun ClientException.isCheckoutProcessedError(): Boolean {
        return statusCode == 400 && message.contains(
            other = "Invalid request data: 'status' value is invalid for checkout",
        )
    }

    private fun ClientException.isBranchIdInvalidError(): Boolean {
        // Same approach as isCheckoutProcessedError: status 400 plus a fixed substring about
        // branchId.
        return statusCode == 400 && message.contains(other = "'branchId' value is missing or invalid")
    }
}
