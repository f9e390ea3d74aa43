/*
 * Contract for a view that exposes nullable user details as LiveData, accepts title selection and
 * detail updates, and takes a validity flag.
 */
package userdetails

import androidx.lifecycle.LiveData
import app.registration.selection.TitleSource
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.groceries.features.registration.userdetails.title.model.SelectableTitle

interface UserDetailsView : TitleSource {

    val userDetails: LiveData<UserDetails?>

    fun selectTitle(title: SelectableTitle)

    fun updateUserDetails(userDetails: UserDetails)
    /**
     * The caller supplies the validity result, and no check of the details is made here.
     */
    fun setValidUserDetails(hasValidUserDetails: Boolean)
}
