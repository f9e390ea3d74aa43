package app.loyalty.membership

/**
 * Use case for syncing membership information.
 */
class MembershipSyncUseCase(
    private val membershipRepository: MembershipRepository
) {

    /**
     * Syncs membership information, returning the outcome as a [Result].
     */
    suspend operator fun invoke(): Result<Unit> = runCatching {
        // Any exception thrown here, CancellationException included, becomes a failed Result
        // instead of propagating.
        membershipRepository.syncMembership()
    }
}
