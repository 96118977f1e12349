/*
 * Writes the checked radio button's gender into the view model's form state, copying formState so
 * its other fields survive.
 */
package account.settings

import app.menu.Gender
import android.widget.RadioGroup
import com.ldf.tele7.R
import com.ldf.tele7.ui.feature.account.edit.EditUserFragment

class GenderCheckListener(
    private val fragment: EditUserFragment
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val vm = fragment.viewModel
        // Any id except rb_female maps to MALE.
        val gender = when (checkedId) {
            R.id.rb_female -> Gender.FEMALE
            else -> Gender.MALE
        }
        vm.formState = vm.formState.copy(gender = gender.value)
    }

}
