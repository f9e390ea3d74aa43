package app.scanqr

/**
 * Only BranchDecoded carries a ScanMethod; an undecodable code gives ScanResultEmpty.
 */
sealed interface ScanResult {
    /**
     * A QR code has been decoded and we have identified the branch
     */
    data class BranchDecoded(val branch: ScanMethod) : ScanResult

    /**
     * The QR code could not be decoded.
     */
    object ScanResultEmpty : ScanResult
}
