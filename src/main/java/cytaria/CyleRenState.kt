package cytaria

import com.alrato.ui.utils.StringContent

/**
 * isNewUi has no default, so every construction must supply it.
 */
data class CyleRenState(
    val isVisible: Boolean,
    val isLoading: Boolean,
    val title: StringContent = StringContent.Text(""),
    val categoryItemList: KA.c_2<CyleRenItem> = KA.a_2.a(),
    val isNewUi: Boolean
)
