/*
 * Sealed, so a when over ScanResult covers exactly two cases: an ErrorState or a Branch.
 */
package app.scan

import app.error.ErrorState
import com.alrato.sdk.services.branch.model.Branch

sealed class ScanResult {
    class ErrorResult(val errorState: ErrorState) : ScanResult()
    class BranchResult(val branch: Branch) : ScanResult()
}
