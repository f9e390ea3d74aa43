package app.scanqr

import com.alrato.caldetia.domain.models.shop.BranchId
import kotlin.jvm.JvmInline

/**
 * Both variants wrap a BranchId; the variant records which QR code type was scanned.
 */
sealed interface ScanMethod {
    /**
     * The user scanned a Quick Check QR code
     */
    @JvmInline
    value class QuickCheck(
        val value: BranchId,
    ) : ScanMethod

    /**
     * The user scanned a Scan Pay Go QR code
     */
    @JvmInline
    value class CaldeTia(
        val value: BranchId,
    ) : ScanMethod
}
