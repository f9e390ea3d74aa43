/*
 * Holds the footer row, which shows one text taken from a string resource.
 */
package app.selectaddress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FooterAddressListItemBinding

class FooterViewHolder private constructor(private val binding: FooterAddressListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): FooterViewHolder {
            // Inflated without attaching, because RecyclerView adds the row to its parent itself.
            val binding = FooterAddressListItemBinding.inflate(inflater, parent, false)
            return FooterViewHolder(binding)
        }
    }

    fun bindFooter(footerTextResourceId: Int) {
        binding.footerText.setText(footerTextResourceId)
    }
}
