/*
 * Defines the trolley data contract, mixing cached database models such as CachedTrolley and
 * CachedConflict with remote GraphQL results from GetTrolleyQuery and EmptyTrolleyMutation. Reads
 * come in four styles: LiveData, Flow, RxJava types and suspend functions, so each caller picks
 * the one its layer uses. Changes go in through applyUpdate and through per-item calls that return
 * a Completable. Three SharedFlows carry update input and response pairs, operation errors and
 * trolley events.
 */
package app.service

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.LiveData
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.database.feature.trolley.model.CachedTrolley
import com.alrato.database.feature.trolley.model.CachedTrolleyContentsType
import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.database.feature.trolley.model.CachedTrolleyTotals
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.graphql.EmptyTrolleyMutation
import com.alrato.sdk.graphql.GetTrolleyQuery
import com.alrato.sdk.services.orders.model.RemoteConflictType
import com.alrato.sdk.services.trolley.model.TrolleyEvent
import com.alrato.sdk.services.trolley.model.TrolleyOperationError
import com.alrato.sdk.services.trolley.model.UpdateResponse
import com.alrato.sdk.services.trolley.repo.models.TrolleyUpdateInput
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface TrolleyRepository {

    /**
     * Suspending, so it must be called from a coroutine.
     */
    suspend fun getTrolleyContentsType(): CachedTrolleyContentsType

    /**
     * Like observeHasPendingUpdates, this returns LiveData rather than a Flow, so it is meant to
     * be observed with a lifecycle owner.
     */
    fun observeIsUpdating(): LiveData<Boolean>

    fun observeIsEmpty(): Flow<Boolean>

    fun observeTrolleyItemCount(): Flow<Int>

    fun observeLineNumbers(): LiveData<List<String>>

    fun observeConflictsByType(conflict: RemoteConflictType): LiveData<List<CachedConflict>>

    fun observeConflicts(): LiveData<List<CachedConflict>>

    fun observeTrolley(): Flow<CachedTrolley?>

    fun observeHasPendingUpdates(): LiveData<Boolean>

    fun liveTrolley(): LiveData<CachedTrolley>

    fun fetchTrolley(): Observable<CachedTrolley>

    suspend fun getTrolleyItemDetails(): List<CachedTrolleyItemDetails>

    fun clearCachedTrolley(): Observable<Unit>

    /**
     * Each emission pairs a TrolleyUpdateInput with an UpdateResponse, so observers can tell which
     * input a response belongs to.
     */
    fun observeTrolleyUpdates(): SharedFlow<Pair<TrolleyUpdateInput, UpdateResponse>>

    /**
     * Returns Unit, so the call gives no completion or error signal of its own.
     */
    fun applyUpdate(updateInput: TrolleyUpdateInput)

    fun updateItemQuantity(
        lineNumber: String,
        quantity: Quantity,
        token: String
    ): Completable

    /**
     * The returned Completable is nullable, so callers must handle null before subscribing, unlike
     * updateItemQuantity.
     */
    fun updateItemWithMessage(
        internalId: Long,
        lineNumber: String,
        quantity: Quantity,
        token: String?,
        personalisedMessage: String?
    ): Completable?

    fun observeOrderEditable(orderId: String): LiveData<Boolean>

    fun observeTrolleyItems(): LiveData<List<CachedTrolleyItem?>?>

    fun observeTrolleyItemEntities(): Flow<List<CachedTrolleyItem?>?>

    /**
     * Both parameters and the Single itself may be null, and the list inside may hold null items.
     */
    fun observeTrolleyItemsByInternalIds(
        internalItemIds: List<Long>?,
        token: String?
    ): Single<List<CachedTrolleyItem?>>?

    suspend fun hasPendingChanges(): Boolean

    suspend fun resolveConflict(conflict: RemoteConflictType): List<CachedConflict>

    suspend fun fetchRemoteTrolley(): GetTrolleyQuery.GetTrolley

    /**
     * The list, and each Pair in it, may be null; hasPreExistingConflicts is passed in by the
     * caller rather than looked up here.
     */
    suspend fun addItemsToTrolley(
        listOfItems: List<Pair<String, Quantity>?>?,
        token: String,
        hasPreExistingConflicts: Boolean
    )

    suspend fun checkOrderEditable(orderId: String): Boolean

    suspend fun clearTrolley(token: String?)

    fun refreshTrolley(): Observable<Unit>

    fun getTrolleyItem(lineNumber: String?, token: String?): Single<CachedTrolleyItem>?

    suspend fun loadTrolley(): CachedTrolley

    /**
     * Neither suspending nor reactive, so it returns its value directly on the calling thread.
     */
    fun getTrolleyTotals(): CachedTrolleyTotals

    suspend fun emptyTrolleyRemote(): EmptyTrolleyMutation.EmptyTrolley

    /**
     * The SharedFlow's element type is nullable, so collectors must accept null emissions.
     */
    fun observeTrolleyErrors(): SharedFlow<TrolleyOperationError?>

    suspend fun fetchTrolleyItemDetails(): List<CachedTrolleyItemDetails>

    fun observeTrolleyEvents(): SharedFlow<TrolleyEvent?>

    fun observeTrolleyCleared(): Observable<Unit>

    /**
     * The filter defaults to emptyList(), and overriding implementations inherit that default.
     */
    fun getTrolleyItemEntityDetails(filter: List<String> = emptyList()): Flow<List<CachedTrolleyItemDetails?>>

    /**
     * Returns synchronously on the calling thread, like getTrolleyTotals.
     */
    fun hasItem(lineNumber: String): Boolean

    fun updateSubstitution(
        internalId: Long,
        canSubstitute: Boolean,
        token: String?
    ): Completable

    /**
     * Nullable Completable, like updateItemWithMessage, so a null check is needed before
     * subscribing.
     */
    fun updateNoteToShopper(
        internalId: Long,
        noteToShopper: String?,
        token: String?
    ): Completable?
}
