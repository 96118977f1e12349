/*
 * Packs fifteen unrelated zero-argument actions into one callable: caseId picks the branch in
 * invoke, and receiver and argument are cast to whatever types that branch expects, so a
 * mismatched pair fails with a cast exception only when invoke runs. Most branches start work
 * elsewhere, such as coroutine launches, navigation, dialogs or state callbacks, and return Unit.
 * The name-index branch and the slot-table branch return computed values instead. No field is
 * written during invoke, so one instance can be invoked repeatedly with the same inputs.
 */
package app.dordalio

import G2.F_2
import account.AccountViewModel
import account.SaveDateTask
import account.SubmitAccountTask
import analytics.EventKeys
import analytics.EventParam
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import choice.Choice
import country.EditCountryBottomSheetFragment
import i0.D0_2
import i0.M0_2
import i0.b1_2
import i0.f0_2
import i0.s0_2
import i0.y_2
import itemdetail.ItemDetailViewModel
import items.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import navigation.DefaultNavigator
import navigation.NavigationCommand
import options.ProfileOption
import app.profile2.ProfileViewModel
import prompt.PromptState
import selection.SelectionState
import signup.SignUpCallback
import signup.SignUpFragment
import strings.StringProvider
import tags.Tag
import tags.TagEntry
import tags.TagToggle
import tagscreen.TagScreenViewModel
import tracking.Tracker
import ui.AppScreens
import x.J_2

/**
 * caseId selects the branch of invoke, while receiver and argument carry that branch's inputs,
 * typed Any? so that one class can serve every case.
 */
class BackgroundTask(
  val caseId: Int,
  val receiver: Any?,
  val argument: Any?,
) : () -> Any? {
  /**
   * Builds a case-0 task whose invoke launches block in scope, so BackgroundTask(scope, block)()
   * starts block.
   */
  constructor(scope: CoroutineScope, block: suspend () -> Unit) : this(0, scope, block)

  override fun invoke(): Any? {
    when (caseId) {
      0 -> {
        val scope = receiver as CoroutineScope
        val block = argument as suspend () -> Unit
        // UNDISPATCHED runs block on the calling thread right away, up to its first suspension
        // point, instead of queueing it on the scope's dispatcher; the returned Job is discarded.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { block() }
      }
      1 -> {
        val viewModel = receiver as ItemDetailViewModel
        // The item id is the single format argument of the string resource, so the formatted text,
        // parsed as a Uri, points at this particular item.
        val args = arrayOf<Any?>((argument as Item).id)
        val navigator = viewModel.navigator
        val uri = Uri.parse((viewModel.strings as StringProvider).getString(2131952240, args))
        AppScreens.navigateTo(navigator, uri)
      }
      2 -> {
        val activity = receiver as FragmentActivity?
        val prompt = argument as PromptState
        // A null activity skips the launch, and the branch still returns Unit.
        if (activity != null) {
          prompt.launcher.launch(activity)
        }
        return Unit
      }
      3 -> {
        (receiver as SelectionState).select((argument as Choice).key)
      }
      4 -> {
        val once = receiver as B1.c_2
        val action = argument as s0_2
        // The action runs only while get() on the receiver's b field reads 0; any other value
        // skips it.
        if ((once.b as q0.a_2).get() == 0) action.invoke()
        return Unit
      }
      5 -> {
        val set = receiver as J_2
        val target = argument as y_2
        // Visits every occupied slot of the set
        val elements = set.b
        val metadata = set.a
        // Metadata is read as Long words of eight one-byte slots, and lastIndex is the last word
        // scanned, so a metadata array of size 1 gives -1 and the loop is skipped.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
          var index = 0
          while (true) {
            var slot = metadata[index]
            // A byte with its high bit set and its low bit clear survives the mask, so the test
            // fails only when all eight bytes have that pattern, and such words are skipped whole.
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
              // count is 8 while index < lastIndex, because inverting the negative difference
              // clears the sign bit; at index == lastIndex the difference 0 inverts to -1, giving
              // 8 - 1 = 7.
              val count = 8 - ((index - lastIndex).inv() ushr 31)
              for (offset in 0 until count) {
                // A byte below 128 has its high bit clear and marks a slot whose element is passed
                // on; shifting right by 8 brings the next slot's byte into the low position.
                if ((slot and 0xffL) < 128L) {
                  // The element position is the word index times 8 plus the byte offset, so word 2
                  // with offset 3 reads elements[19].
                  target.A(elements[(index shl 3) + offset])
                }
                slot = slot shr 8
              }
              // A count below 8 means the final word was just scanned, so the loop ends.
              if (count != 8) break
            }
            // This exit is reached when the final word failed the mask test, which bypasses the
            // break above.
            if (index == lastIndex) break
            index++
          }
        }
        return Unit
      }
      6 -> {
        val viewModel = receiver as TagScreenViewModel
        val args = arrayOf<Any?>((argument as Tag).id)
        val navigator = viewModel.navigator
        val uri = Uri.parse((viewModel.strings as StringProvider).getString(2131952240, args))
        // Unlike case 1, this branch builds explicit navigation options and posts the command
        // straight to the navigator's commands through m, so the navigator must be a
        // DefaultNavigator or the cast fails.
        val navOptions = F_2(false, false, -1, false, false, 2130772033, 2130772034, 2130772035, 2130772036)
        (navigator as DefaultNavigator).commands.m(NavigationCommand(uri, navOptions))
      }
      7 -> {
        val toggle = receiver as TagToggle
        val state = argument as b1_2
        // Passes the inverse of the current value, so true becomes false; a value that is not a
        // Boolean makes the cast fail.
        toggle.onToggle.invoke(!(state.value as Boolean))
      }
      8 -> {
        (receiver as Function1<Any?, Any?>).invoke((argument as TagEntry).id)
      }
      9 -> {
        (receiver as ProfileViewModel).selectOption((argument as ProfileOption).value)
      }
      10 -> {
        val descriptor = receiver as me.f_2
        val json = argument as pe.c_2
        // Maps each alternative name to the index of its element
        val linkedMap = LinkedHashMap<String, Int>()
        val configuration = json.a
        qe.j_2.g(descriptor, json)
        val count = descriptor.d()
        for (elementIndex in 0 until count) {
          val annotations = descriptor.f(elementIndex) as Iterable<*>
          val jsonNames = ArrayList<Any?>()
          for (annotation in annotations) {
            if (annotation is pe.s_2) jsonNames.add(annotation)
          }
          // The collected annotations are reduced to a single pe.s_2 value or null, and null skips
          // this element.
          val names = pc.o_2.J0(jsonNames) as pe.s_2?
          if (names != null) {
            val values = names.names()
            if (values != null) {
              for (name in values) {
                val entity = if (descriptor.i() == me.i_2.f) "enum value" else "property"
                // A name already in the map throws, whether an earlier element or the same element
                // added it; if elements 0 and 2 both list 'id', element 2 fails with a message
                // naming both elements.
                if (linkedMap.containsKey(name)) {
                  val msg = "The suggested name '" + name + "' for " + entity + " " + descriptor.e(elementIndex) +
                    " is already one of the names for " + entity + " " +
                    descriptor.e((pc.C_2.j0(name, linkedMap) as Number).toInt()) + " in " + descriptor
                  throw ke.f_2(msg)
                }
                linkedMap[name] = elementIndex
              }
            }
          }
        }
        // When no element declares any names, the fixed value pc.x_2.a is returned instead of an
        // empty map.
        return if (linkedMap.isEmpty()) pc.x_2.a else linkedMap
      }
      11 -> {
        val viewModel = receiver as AccountViewModel
        val fragment = argument as SignUpFragment
        val callback = SignUpCallback(fragment, 0)
        // Submission runs in the view model's scope and ends with it; the event below is logged
        // right after the launch, without waiting for the task to finish.
        viewModel.viewModelScope.launch(block = SubmitAccountTask(viewModel, callback, null))
        val tracker = fragment.tracker
        tracker.logEvent(
          EventParam(EventKeys.ACTION, "Inscription done"),
          EventParam(Tracker.SCREEN, "Cr\u00e9ation de compte"),
        )
      }
      12 -> {
        val composition = (receiver as v0.d_2).a
        val slotTable = composition.c
        val reader = slotTable.d()
        // Finds the group whose node or slot holds the argument
        var location: v0.i_2? = null
        // The reader is closed in finally, so an exception during the scan still releases it.
        try {
          var group = 0
          search@ while (group < slotTable.b) {
            if (reader.l(group)) {
              val node = reader.n(group)
              // A match is either the value itself or a D0_2 whose a field holds it, compared by
              // identity rather than equals; a hit on the node records a null slot.
              if (node === argument || (node as? D0_2)?.a === argument) {
                location = v0.i_2(group, null)
                break@search
              }
            }
            val groups = reader.b
            val start = M0_2.c(groups, group)
            val next = group + 1
            // Each group takes five ints in groups, and the fifth int of the next group's record
            // ends this group's slots, while the last group ends at reader.e_3; a start of 10 with
            // a next start of 13 gives three slots.
            val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e_3) - start
            for (slot in 0 until slotCount) {
              val value = reader.h(group, slot)
              if (value === argument || (value as? D0_2)?.a === argument) {
                location = v0.i_2(group, slot)
                break@search
              }
            }
            group = next
          }
        } finally {
          reader.c()
        }
        val found = location
        // A second reader is opened because the first was closed after the search; its path,
        // filtered with composition.E(), becomes the list, and with no match the list is pc.w_2.a.
        val list = if (found != null) {
          val nestedReader = slotTable.d()
          val path = try {
            app.ui.common.F_2.S(nestedReader, found.a, found.b)
          } finally {
            nestedReader.c()
          }
          pc.o_2.D0(composition.E() as Iterable<*>, path)
        } else {
          pc.w_2.a
        }
        return v0.a_2(list)
      }
      13 -> {
        val activity = receiver as FragmentActivity?
        val viewModel = argument as AccountViewModel
        // viewModel is assigned before show so that the sheet has it once displayed; a null
        // activity shows nothing.
        if (activity != null) {
          val sheet = EditCountryBottomSheetFragment()
          sheet.viewModel = viewModel
          sheet.show(activity.supportFragmentManager, "EditCountryBottomSheetFragment")
        }
        return Unit
      }
      else -> {
        // Every caseId not matched above, negatives included, lands in this branch.
        val viewModel = receiver as AccountViewModel
        val selectedDate = (argument as f0_2).i()
        // Saving is launched asynchronously, so editing is switched off before the date is
        // actually stored.
        viewModel.viewModelScope.launch(block = SaveDateTask(selectedDate, viewModel, null))
        viewModel.setEditing(false)
      }
    }
    return Unit
  }
}
