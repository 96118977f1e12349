/*
 * Drives the birthdate and country fields of the edit-user form. Opening the picker reads the view
 * model's stored birthdate millis and builds a second instance of this class, with index 1, to
 * receive the confirmed date. That branch formats the date into the text field and passes it to
 * the view model. The country sheet reports its choice straight to the view model, while the last
 * branch only copies a country's name into the field.
 */
package account.settings

import android.view.View
import app.countryedit.EditCountryFragment
import app.menu.Country
import app.ui.binding.FragmentEditUserBinding
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.ldf.tele7.R
import com.ldf.tele7.ui.feature.account.edit.EditUserFragment
import resources.ResourcesProviderImpl
import util.date.DateUtils
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Locale

// index selects the action: 0 opens the birthdate picker, 1 applies the picked date,
// 2 opens the country selection, anything else shows the selected country.
class EditUserFragmentCallback(
    val fragment: EditUserFragment,
    val index: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                val view = value as View
                // The !! throws if nothing was emitted yet; loadUser emits once a user is loaded.
                val birthdateMillis = fragment.viewModel.birthdateMillis.value!!
                // No bounds or validator are set here, so the builder's defaults apply.
                val constraints =
                    CalendarConstraints.Builder().build()
                val instant = Instant.ofEpochMilli(birthdateMillis)
                val localDateTime = LocalDateTime.ofInstant(
                    instant,
                    ZoneId.systemDefault()
                )
                // The picker reads its selection as a UTC day, so the local wall-clock time is
                // relabelled as UTC rather than converted: 10 May 00:30 in a UTC+2 zone stays 10
                // May, where a true conversion would give 9 May 22:30.
                val utcZone = ZoneId.ofOffset("UTC", ZoneOffset.UTC)
                val utcDateTime = localDateTime.atZone(utcZone)
                val selectionMillis = utcDateTime.toInstant().toEpochMilli()
                val picker =
                    MaterialDatePicker.Builder.datePicker()
                        .setCalendarConstraints(constraints).setSelection(selectionMillis)
                        .build()
                val onDateSelected = EditUserFragmentCallback(
                    fragment = this.fragment,
                    1
                )
                // The confirm listener receives the selection as UTC epoch millis.
                picker.addOnPositiveButtonClickListener(
                    ActionCallback(
                        onDateSelected,
                        0
                    )
                )
                picker.show(this.fragment.childFragmentManager, null)
                return Unit
            }

            1 -> {
                val millis = value as Long
                // The picked UTC midnight read in Paris time keeps its calendar day because Paris
                // is ahead of UTC: 10 May 00:00Z becomes 10 May 02:00 in summer.
                val zonedDateTime =
                    Instant.ofEpochMilli(millis).atZone(ZoneId.of("Europe/Paris"))
                val birthdate = zonedDateTime.toLocalDateTime()
                val birthdateInput =
                    (this.fragment.binding as FragmentEditUserBinding).birthdate
                // The pattern comes from resources and is applied with French locale conventions.
                val dateFormat =
                    SimpleDateFormat(
                        (this.fragment.resourcesProvider as ResourcesProviderImpl)
                            .getString(R.string.edit_user_birthdate_pattern),
                        Locale.FRANCE
                    )
                val date = DateUtils.toDate(birthdate)
                val formatted = dateFormat.format(date)
                birthdateInput.setText(formatted)
                this.fragment.viewModel.onBirthdateChanged(birthdate)
                return Unit
            }

            2 -> {
                val view = value as View
                val countryFragment = EditCountryFragment()
                val shownFragment = countryFragment.also {
                    it.selectionListener = this.fragment.viewModel
                }
                // Shown on the parent manager under a fixed tag, unlike the picker, which uses the
                // child manager.
                shownFragment.show(
                    this.fragment.parentFragmentManager,
                    "EditCountryBottomSheetFragment"
                )
                return Unit
            }

            else -> {
                val country = value as Country?
                if (country != null) {
                    // A null country or a null name leaves the field's text unchanged.
                    val name = country.name ?: return Unit
                    val countryInput =
                        (this.fragment.binding as FragmentEditUserBinding).country
                    countryInput.setText(name)
                }
                return Unit
            }
        }
    }
}
