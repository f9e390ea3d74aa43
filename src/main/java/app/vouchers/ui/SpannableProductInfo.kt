/*
 * Shows a product name with its package size drawn right after the name's last visible character,
 * and cuts the name when both don't fit in two lines. Three Text layouts feed shared state: the
 * name alone, a measuring text of name and package size joined by a space, and the package size
 * alone. Once all three have reported, a LaunchedEffect picks one of three placements, writes a
 * pixel offset for the package-size Text and stores a cut name, which then replaces the full name.
 * The private helpers do the ellipsis checks, the backward character scan and the offset math.
 */
package app.vouchers.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import theme.AppTheme

@Composable
fun SpannableProductInfo(name: String, packageSize: String) {
    // Null means the cut name is not computed yet; keying on name resets it, so a new name is
    // measured and cut again while an unchanged name is cut only once.
    var nameText: String? by remember(name) { mutableStateOf<String?>(null) }
    // Also keyed on name, so a new name clears it and brings the measuring Text back into the Box.
    val nameLayoutState = remember(name) { mutableStateOf<TextLayoutResult?>(null) }
    val packageSizeLayoutState = remember { mutableStateOf<TextLayoutResult?>(null) }
    val packageSizeTextSizeState = remember { mutableStateOf<IntSize?>(null) }
    val packageSizeOffsetState = remember { mutableStateOf<Offset?>(null) }
    // Reading the values here makes them effect keys, so the effect restarts as each layout or
    // size arrives.
    val nameLayout = nameLayoutState.value
    val packageSizeLayout = packageSizeLayoutState.value
    val packageSizeTextSize = packageSizeTextSizeState.value
    val packageSizeOffset = packageSizeOffsetState.value

    // Once all texts are measured, cut the name so the package size fits after it
    LaunchedEffect(name, nameLayout, packageSizeLayout, packageSizeTextSize) {
        // Setting nameText lays the name Text out again and changes nameLayout; this guard stops
        // that new layout from cutting the name a second time.
        if (nameText == null) {
            if (nameLayout != null && packageSizeTextSize != null && packageSizeLayout != null) {
                val lastLineNum = nameLayout.lineCount - 1
                var lastCharIndex = nameLayout.getLineEnd(lastLineNum, visibleEnd = true)
                val packageSizeCausedNewLine = packageSizeLayout.lineCount > nameLayout.lineCount
                // Either layout ending in an ellipsis means the whole name cannot be followed by
                // the package size, so the name is cut to leave room for it.
                if (isOverflowing(nameLayout, packageSizeLayout)) {
                    // Left edge of the package size when it ends at the name's right edge: a 300
                    // px wide name and an 80 px package size give x = 220.
                    val horizontalPixelsOffset = nameLayout.size.width - packageSizeTextSize.width
                    // findLastLineBefore decrements before reading, so its scan begins at
                    // lastCharIndex - 1, the last visible character.
                    lastCharIndex = findCaretLine(
                        nameLayout,
                        lastCharIndex,
                        horizontalPixelsOffset,
                        packageSizeOffsetState,
                        packageSizeTextSize.height
                    )
                } else if (packageSizeCausedNewLine) {
                    // The joined text wrapped onto a line the name alone does not use, so the
                    // package size starts at that last line.
                    updateOffsetAtLastLine(
                        packageSizeLayout,
                        packageSizeOffsetState,
                        packageSizeTextSize.height
                    )
                } else {
                    // Everything fits on the name's lines, so the package size follows the name
                    // where the joined layout puts it.
                    updateOffsetAfterLine(
                        packageSizeLayout,
                        lastCharIndex,
                        packageSizeOffsetState,
                        packageSizeTextSize.height
                    )
                }
                // Example: name "Fresh orange juice" cut at 12 with an ellipsized joined layout
                // gives "Fresh ora…"; a line break, when added, sits after lastCharIndex, so the
                // ellipsis step leaves it in place.
                nameText = name.substring(0, lastCharIndex)
                    .withLineBreak(packageSizeCausedNewLine)
                    .ellipsize(lastCharIndex, isLastLineEllipsized(packageSizeLayout))
            }
        }
    }
    Box {
        val nameStyle = AppTheme.typography.body.copy(lineHeight = 24.sp)
        // Name and package size laid out together, only used for measuring
        if (nameLayoutState.value == null) {
            Text(
                text = "$name $packageSize",
                overflow = TextOverflow.Ellipsis,
                color = AppTheme.colors.textPrimary,
                maxLines = 2,
                minLines = 2,
                onTextLayout = { packageSizeLayoutState.value = it },
                style = nameStyle,
            )
        }
        // Until the cut name is ready, the full name is shown and measured.
        val nameValue = nameText ?: name
        Text(
            text = nameValue,
            overflow = TextOverflow.Ellipsis,
            color = AppTheme.colors.textPrimary,
            maxLines = 2,
            minLines = 2,
            onTextLayout = { nameLayoutState.value = it },
            style = nameStyle,
        )
        val density = LocalDensity.current
        Text(
            text = packageSize,
            style = AppTheme.typography.caption,
            modifier = Modifier.then(
                if (packageSizeOffset != null) {
                    // Layout positions are in pixels while offset takes dp, so they are converted
                    // with the current density; before an offset exists the package size sits at
                    // the Box origin.
                    with(density) {
                        Modifier.offset(packageSizeOffset.x.toDp(), packageSizeOffset.y.toDp())
                    }
                } else {
                    Modifier
                }
            ),
            color = AppTheme.colors.textPrimary,
            onTextLayout = { packageSizeTextSizeState.value = it.size },
        )
    }
}

/**
 * Replaces the three characters before lastCharIndex with one ellipsis character; with
 * ellipsisNeeded false the string is returned unchanged.
 */
private fun String.ellipsize(lastCharIndex: Int, ellipsisNeeded: Boolean) = run {
    if (ellipsisNeeded) {
        this.replaceRange(lastCharIndex - 3, lastCharIndex, "…")
    } else this
}

/**
 * A trailing newline ends the name's last line, so the package size, placed at the start of the
 * joined layout's last line, sits below it.
 */
private fun String.withLineBreak(packageSizeCausedNewLine: Boolean) = run {
    if (packageSizeCausedNewLine) {
        "$this\n"
    } else {
        this
    }
}

/**
 * True if the name alone or the joined text ends its last line in an ellipsis.
 */
private fun isOverflowing(textLayoutResult: TextLayoutResult, textLayoutWithPackageSize: TextLayoutResult) = run {
    val packageSizeCaused = isLastLineEllipsized(textLayoutWithPackageSize)
    val nameCaused = isLastLineEllipsized(textLayoutResult)
    nameCaused || packageSizeCaused
}

// Steps back from lastCharIndex until a character starts at or before position
private fun findLastLineBefore(
    textLayoutResult: TextLayoutResult,
    lastCharIndex: Int,
    position: Int
): Pair<Int, Rect> {
    // The index is decremented before each read, so the character at lastCharIndex itself is never
    // tested.
    var index = lastCharIndex
    while (true) {
        val box = textLayoutResult.getBoundingBox(--index)
        if (box.left <= position) {
            return index to box
        }
    }
}

/**
 * Only the last line is checked; an ellipsis on an earlier line does not count.
 */
private fun isLastLineEllipsized(textLayout: TextLayoutResult) = run {
    val lastLineIndex = textLayout.lineCount - 1
    textLayout.isLineEllipsized(lastLineIndex)
}

private fun updateOffsetAfterLine(
    textLayoutWithPackageSize: TextLayoutResult,
    index: Int,
    packageSizeOffsetState: MutableState<Offset?>,
    packageSizeTextHeight: Int
) {
    // index + 1 skips the space joining name and package size: for name "Milk", index 4 is the
    // space and index 5 the package size's first character.
    val box = textLayoutWithPackageSize.getBoundingBox(index + 1)
    // The y value aligns the package size's bottom with the character box's bottom: a box bottom
    // of 48 px and a text height of 20 px give y = 28.
    packageSizeOffsetState.value = Offset(box.left, box.bottom - packageSizeTextHeight)
}

private fun updateOffsetAtLastLine(
    textLayoutWithPackageSize: TextLayoutResult,
    packageSizeOffsetState: MutableState<Offset?>,
    packageSizeTextHeight: Int
) {
    // First character of the joined layout's last line, where the wrapped package size begins.
    val lastLineStartBox =
        textLayoutWithPackageSize.getBoundingBox(
            textLayoutWithPackageSize.getLineStart(textLayoutWithPackageSize.lineCount - 1)
        )
    packageSizeOffsetState.value = Offset(
        lastLineStartBox.left,
        lastLineStartBox.bottom - packageSizeTextHeight
    )
}

private fun findCaretLine(
    textLayoutResult: TextLayoutResult,
    lastCharIndex: Int,
    intendedCaretPosition: Int,
    packageSizeOffsetState: MutableState<Offset?>,
    packageSizeTextHeight: Int
) = run {
    // The found character is both the cut point and the package size's left edge, bottom-aligned
    // like the other placements.
    val (index, box) = findLastLineBefore(textLayoutResult, lastCharIndex, intendedCaretPosition)

    packageSizeOffsetState.value = Offset(
        box.left,
        box.bottom - packageSizeTextHeight
    )
    // Returned as the new lastCharIndex, so the name ends just before the package size.
    index
}
