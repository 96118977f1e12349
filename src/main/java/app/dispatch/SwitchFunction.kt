/*
 * Acts as a single one-argument callback whose behaviour depends on the integer caseId it was
 * built with. It casts the bound receiver and the incoming value to the types that case expects.
 * Those receivers include view models, fragments, input and gesture nodes, a cursor reader and a
 * row mapper. Most cases either write the value into receiver state or start a coroutine task on
 * the receiver's scope, and then return Unit. Case 7 returns whether the key event was consumed,
 * case 24 returns a ContentValues copy of a cursor row, and case 25 returns the mapper's result; a
 * value of the wrong type fails with a ClassCastException at the cast.
 */
package app.dispatch

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.support.v4.media.session.ViewVisibility
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.ldf.tele7.ui.feature.account.bookmarks.ArticleBookmarksFragment
import com.ldf.tele7.ui.feature.account.edit.EditUserFragment
import app.detail.DetailProgramViewModel
import app.detail.FetchProgramDetailTask
import app.detail.OpenAccountTask
import app.model.view.DetailAction
import app.model.view.LocationProgram
import app.account.AccountState
import app.account.ErrorState
import app.account.IdleState
import app.account.LoadingState2
import app.account.SuccessState
import app.blocks.BaseBlockHolder
import app.blocks.BlockAdapter
import account.settings.EditUserFormUi
import account.settings.AccountSettingsViewModel
import app.account.password.ChangePasswordViewModel
import ui.login.LoginViewModel
import app.tvgrid.TvGridViewModel
import app.tvgrid.RefreshGridTask
import app.tvgrid.ReloadGridTask
import app.account.signup.BaseSignInViewModel
import app.coroutines.Builders
import app.coroutines.CoroutineLauncherJob
import app.data.Mapper
import app.data.rows.MappedRow
import app.geometry.ReadyEvent
import app.gesture.GestureNode
import app.gesture.OffsetHandler
import app.gesture.ProcessOffsetTask
import app.gesture.target.OffsetTarget
import app.gesture.target.OffsetTargets
import app.interaction.UserInteraction
import app.keyinput.KeyEventHolder
import app.keyinput.KeyEventTypes
import app.lambdas.ApplyKeyCommand
import app.node.ModifierLocals
import app.textediting.TextInput
import app.textediting.TextValue
import app.textinput.KeyHandler
import app.textrange.TextRanges
import app.dordalio.TextSelection
import app.ui.common.UiHelpers
import com.ldf.tele7.ui.UiBase
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState as UiErrorState
import com.ldf.tele7.ui.LoadingState
import app.ui.binding.EditUserBinding
import app.ui.binding.FragmentBinding
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

/**
 * Bound function reference whose behaviour is selected by [caseId].
 */
class SwitchFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Selects the behaviour from caseId alone; the receiver and value are cast inside each branch,
     * so a SwitchFunction built with a mismatched receiver only fails once it is invoked.
     */
    override fun invoke(value: Any?): Any? {
        return when (caseId) {
            0 -> {
                // The flag switches the node between activated and deactivated; true only calls
                // onActivated, and the press and hover bookkeeping below runs only on false.
                val isLoading = value as Boolean
                val receiver = this.receiver as InteractiveNode
                val pressInteractions = receiver.pressInteractions
                if (isLoading) {
                    receiver.onActivated()
                } else {
                    // Release tasks are launched only when an interaction source is present, but
                    // the clearing below runs in either case, so without a source the tracked
                    // interactions are dropped with no release tasks started.
                    if (receiver.interactionSource != null) {
                        // Walks the set's slot groups; a metadata byte below 0x80 marks a used slot
                        val elements = pressInteractions.elements
                        val metadata = pressInteractions.metadata
                        // The last group is skipped as a starting point, so a metadata array of
                        // fewer than two entries means no slots are walked at all.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var groupIndex = 0
                            while (true) {
                                var slots = metadata[groupIndex]
                                if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Every group before the last yields 8 slots; the last yields
                                    // 7. For groupIndex 0 and lastIndex 2, the difference -2
                                    // inverts to 1, which shifts to 0, giving 8; at groupIndex 2
                                    // the difference 0 inverts to -1, which shifts to 1, giving 7.
                                    val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                    for (slot in 0 until slotCount) {
                                        if ((slots and 0xffL) < 128L) {
                                            // The slot's absolute position is its group index
                                            // times eight plus its place in the group, so slot 3
                                            // of group 2 reads elements[19].
                                            val interaction = elements[(groupIndex shl 3) + slot] as UserInteraction
                                            Builders.launch(
                                                receiver.coroutineScope,
                                                null,
                                                null,
                                                ReleaseInteractionTask(receiver, interaction, null),
                                                3
                                            )
                                        }
                                        // Shifting the metadata word right by one byte brings the
                                        // next slot's byte into the low eight bits for the check
                                        // above.
                                        slots = slots shr 8
                                    }
                                    // A group shorter than eight slots can only be the last one,
                                    // so the walk stops there.
                                    if (slotCount != 8) {
                                        break
                                    }
                                }
                                if (groupIndex == lastIndex) {
                                    break
                                }
                                groupIndex++
                            }
                        }
                        val hoverInteraction = receiver.hoverInteraction
                        if (hoverInteraction != null) {
                            Builders.launch(
                                receiver.coroutineScope,
                                null,
                                null,
                                ReleaseHoverTask(receiver, hoverInteraction, null),
                                3
                            )
                        }
                    }
                    // The set is cleared only after each release task has been given its own
                    // interaction, so clearing does not change which interactions those tasks
                    // receive.
                    pressInteractions.clear()
                    receiver.hoverInteraction = null
                    receiver.onDeactivated()
                }
                Unit
            }
            1 -> {
                // Cases 1 and 3 do the same thing, forwarding the clicked location to the view
                // model.
                val it = value as LocationProgram
                (receiver as DetailProgramViewModel).onLocationProgramClicked(it)
                Unit
            }
            2 -> {
                val refresh = value as Boolean
                val receiver = this.receiver as DetailProgramViewModel
                // The refresh flag is handed to the fetch task unchanged, so the task, not this
                // dispatcher, decides what a refresh means.
                Builders.launch(receiver.viewModelScope, null, null, FetchProgramDetailTask(receiver, refresh, null), 3)
                Unit
            }
            3 -> {
                val it = value as LocationProgram
                (receiver as DetailProgramViewModel).onLocationProgramClicked(it)
                Unit
            }

            4 -> {
                val it = value as String
                val receiver = this.receiver as DetailProgramViewModel
                // The string is parsed into a Uri before navigation; Uri.parse does not validate
                // it, so a malformed string reaches the navigator as it is.
                UiHelpers.navigateToUri(receiver.navigator, Uri.parse(it))
                Unit
            }

            5 -> {
                // The action is only cast and then ignored, so every DetailAction opens the
                // account flow the same way.
                value as DetailAction
                val receiver = this.receiver as DetailProgramViewModel
                Builders.launch(receiver.viewModelScope, null, null, OpenAccountTask(receiver, null), 3)
                Unit
            }

            6 -> {
                // The loader view follows the state. Loaded data hides the loader and hands the
                // list to the adapter. An error only hides the loader, so the previously submitted
                // list stays on screen. Any other UiBase subtype changes nothing.
                val uiState = value as UiBase<*>
                val receiver = this.receiver as ArticleBookmarksFragment
                when (uiState) {
                    is DataWrapper<*> -> {
                        ViewVisibility.hide((receiver.binding as FragmentBinding).loaderView)
                        (receiver.adapter.value as BlockAdapter).submit(uiState.data as List<*>)
                    }
                    is LoadingState<*> -> {
                        ViewVisibility.show((receiver.binding as FragmentBinding).loaderView)
                    }
                    is UiErrorState<*> -> {
                        ViewVisibility.hide((receiver.binding as FragmentBinding).loaderView)
                    }
                }
                Unit
            }

            7 -> {
                // Typed characters become text input, and other keys may map to editing commands;
                // the branch returns true only when the event was consumed.
                val event = (value as KeyEventHolder).nativeEvent
                val receiver = this.receiver as KeyHandler
                val filter = receiver.selectionState
                val minimizeToolbarTracking = receiver.editable
                // Only key-down events that carry a printable character are candidates for text
                // input; releases and control characters fall through to the command mapping
                // below.
                val textInput = if (event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                    val deadKeys = receiver.deadKeys
                    val keyEventToUnicode = event.unicodeChar
                    (if ((keyEventToUnicode and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        // This is a combining accent, we have to wait: tag it, but don't return anything
                        // yet
                        deadKeys.pendingAccent = keyEventToUnicode and KeyCharacterMap.COMBINING_ACCENT_MASK
                        // A pending accent leaves textInput null, so this same event can still
                        // reach the command mapping branch below.
                        null
                    } else {
                        val pendingAccent = deadKeys.pendingAccent
                        if (pendingAccent != null) {
                            // Combine the pending accent with this character, or keep the character
                            // as-is when they don't combine.
                            deadKeys.pendingAccent = null
                            // With an acute accent pending and the next key 'e', getDeadChar
                            // returns the combined character; if the pair does not combine it
                            // returns 0, and only the plain character is kept while the accent is
                            // discarded.
                            KeyCharacterMap.getDeadChar(pendingAccent, keyEventToUnicode)
                                .takeIf { it != 0 } ?: keyEventToUnicode
                        } else {
                            // This is the plain path of a regular character
                            keyEventToUnicode
                        }
                    })?.let {
                        // The code point goes through appendCodePoint so that characters outside
                        // the basic plane become a correct surrogate pair in the string.
                        TextInput(
                            StringBuilder()
                                .appendCodePoint(it)
                                .toString(),
                            1
                        )
                    }
                } else {
                    null
                }
                var handled = false
                if (textInput != null) {
                    // A typed character is only committed when the field is editable
                    if (minimizeToolbarTracking) {
                        receiver.sendCommands(listOf(textInput))
                        // Clearing cachedX after an insertion makes the next vertical cursor move
                        // measure from the new caret position rather than from a stale column.
                        filter.cachedX = null
                        handled = true
                    }
                } else if (KeyEventTypes.typeOf(event) == 2) {
                    val command = receiver.keyMapping.map(event)
                    // A command that edits text is ignored in a read-only field, while movement
                    // and selection commands still run there.
                    if (command != null && (!command.editsText || minimizeToolbarTracking)) {
                        // ApplyKeyCommand can flip this flag to false, and the flag's final value
                        // becomes the handled result, so a command may run yet leave the event
                        // unconsumed.
                        val shouldCommit = Ref.BooleanRef()
                        shouldCommit.element = true
                        val runCommand = ApplyKeyCommand(command, receiver, shouldCommit, 10)
                        val current = receiver.value
                        val selection = TextSelection(
                            current,
                            receiver.offsetMapping,
                            receiver.layoutState.currentLayout(),
                            filter
                        )
                        runCommand.invoke(selection)
                        val sameSelection = TextRanges.sameRange(selection.selection, current.selection)
                        val text = selection.text
                        if (!sameSelection || text != current.text) {
                            // onValueChange fires only when the command changed the text or the
                            // selection, which keeps pure no-op commands from emitting a new
                            // value.
                            receiver.onValueChange.invoke(TextValue.copyWith(current, text, selection.selection, 4))
                        }
                        // The next undo snapshot is forced after every mapped command, even one
                        // that changed nothing.
                        receiver.undoTracker?.forceNextSnapshot = true
                        handled = shouldCommit.element
                    }
                }
                handled
            }

            8 -> {
                val state = value as AccountState
                val receiver = this.receiver as EditUserFragment
                // The loader follows the account request state, and an error with invalid
                // parameters is shown on the matching fields instead of as a toast.
                when (state) {
                    is IdleState -> Unit

                    is LoadingState2 -> {
                        receiver.loader.show()
                    }

                    is SuccessState -> {
                        receiver.loader.hide()
                    }

                    is ErrorState -> {
                        receiver.loader.hide()
                        if (state.invalidParams.isNotEmpty()) {
                            (receiver.binding as EditUserBinding).run {
                                // find returns null when no parameter matches the field name, so
                                // setError(null) clears any error the field showed from an earlier
                                // attempt.
                                zipCodeInput.setError(
                                    state.invalidParams.find { it.name == "crm.zipCode" }?.message
                                )
                                phoneNumberInput.setError(
                                    state.invalidParams.find { it.name == "crm.phoneNumber" }?.message
                                )
                                firstNameInput.setError(
                                    state.invalidParams.find { it.name == "crm.firstName" }?.message
                                )
                                lastNameInput.setError(
                                    state.invalidParams.find { it.name == "crm.lastName" }?.message
                                )
                            }
                        } else {
                            // A toast is shown only when the error carries no field-level
                            // parameters.
                            Toast.makeText(receiver.context, state.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                Unit
            }

            9 -> {
                val form = value as EditUserFormUi?
                val receiver = this.receiver as EditUserFragment
                // A null form leaves every input as it was, and null fields are written as empty
                // strings so earlier text is replaced rather than kept.
                if (form != null) {
                    (receiver.binding as EditUserBinding).run {
                        initialsText.text = form.displayInitials.orEmpty()
                        emailInput.setText(form.email.orEmpty())
                        firstNameInput.setText(form.firstName.orEmpty())
                        lastNameInput.setText(form.lastName.orEmpty())
                        birthdateInput.setText(form.birthdateFormatted.orEmpty())
                        zipCodeInput.setText(form.zipCode.orEmpty())
                        countryInput.setText(form.country?.name.orEmpty())
                        phoneNumberInput.setText(form.phoneNumber.orEmpty())
                        // Ordinal 0 checks male and 1 checks female; ordinal 2 touches neither
                        // radio, so a radio checked earlier stays checked, and any higher ordinal
                        // throws.
                        when (form.gender.ordinal) {
                            0 -> maleRadio.isChecked = true
                            1 -> femaleRadio.isChecked = true
                            2 -> Unit
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
                Unit
            }

            10 -> {
                val it = value as String
                val receiver = this.receiver as AccountSettingsViewModel
                // Each of cases 10 to 16 replaces exactly one field through copy and keeps the
                // rest of the form state, so the edits from other fields are preserved.
                receiver.formState = receiver.formState.copy(firstName = it)
                Unit
            }

            11 -> {
                val it = value as String
                val receiver = this.receiver as AccountSettingsViewModel
                receiver.formState = receiver.formState.copy(lastName = it)
                Unit
            }

            12 -> {
                val it = value as String
                val receiver = this.receiver as AccountSettingsViewModel
                receiver.formState = receiver.formState.copy(zipCode = it)
                Unit
            }

            13 -> {
                val it = value as String
                val receiver = this.receiver as AccountSettingsViewModel
                receiver.formState = receiver.formState.copy(phoneNumber = it)
                Unit
            }

            14 -> {
                val it = value as String
                val receiver = this.receiver as ChangePasswordViewModel
                receiver.formState = receiver.formState.copy(currentPassword = it)
                Unit
            }

            15 -> {
                val it = value as String
                val receiver = this.receiver as ChangePasswordViewModel
                receiver.formState = receiver.formState.copy(newPassword = it)
                Unit
            }

            16 -> {
                val it = value as String
                val receiver = this.receiver as ChangePasswordViewModel
                receiver.formState = receiver.formState.copy(newPasswordValidation = it)
                Unit
            }

            17 -> {
                val it = (value as ReadyEvent).position
                val receiver = this.receiver as GestureNode
                // Without a target provided through the modifier local, the ready event is dropped
                // and no task is started.
                val viewportOrder = ModifierLocals.read(receiver, OffsetTargets.LOCAL) as OffsetTarget?
                if (viewportOrder != null) {
                    // The handler and the task both receive the same position taken from the ready
                    // event.
                    val callback = OffsetHandler(receiver, it)
                    Builders.launch(
                        receiver.coroutineScope,
                        null,
                        null,
                        ProcessOffsetTask(receiver, it, viewportOrder, callback, null),
                        3
                    )
                }
                Unit
            }

            18 -> {
                (receiver as BaseBlockHolder).callbacks.add(value as (Any?) -> Any?)
                Unit
            }

            19 -> {
                (receiver as CoroutineLauncherJob).handleFailure(value as Throwable)
                Unit
            }

            20 -> {
                val it = value as String
                (receiver as LoginViewModel).email = it
                Unit
            }

            21 -> {
                val it = value as String
                (receiver as LoginViewModel).password = it
                Unit
            }

            22 -> {
                // Cases 22 and 23 ignore the flag's value and differ only in which task they
                // start, a refresh or a reload of the grid.
                value as Boolean
                val receiver = this.receiver as TvGridViewModel
                Builders.launch(receiver.viewModelScope, null, null, RefreshGridTask(receiver, null), 3)
                Unit
            }

            23 -> {
                value as Boolean
                val receiver = this.receiver as TvGridViewModel
                Builders.launch(receiver.viewModelScope, null, null, ReloadGridTask(receiver, null), 3)
                Unit
            }

            24 -> {
                val cursor = value as Cursor
                val ret = ContentValues()
                // Each column is copied under its own name, so the resulting ContentValues has as
                // many entries as the cursor row has columns, and duplicate column names keep only
                // the last value.
                for (col in 0 until cursor.getColumnCount()) {
                    // getColumnNames is called once per column here, rather than being read once
                    // before the loop.
                    val k = cursor.getColumnNames()[col]
                    // 1: integer, 2: float, 4: blob, anything else is read as a string
                    when (cursor.getType(col)) {
                        1 -> ret.put(k, cursor.getLong(col))
                        // getDouble reads the value, so floating values are kept at double
                        // precision.
                        2 -> ret.put(k, cursor.getDouble(col))
                        4 -> ret.put(k, cursor.getBlob(col))
                        else -> ret.put(k, cursor.getString(col))
                    }
                }
                ret
            }

            // This is the only case that returns the receiver's own result, whatever the mapper
            // produces for the row.
            25 -> (receiver as Mapper).map(value as MappedRow)

            26 -> {
                val it = value as String
                (receiver as BaseSignInViewModel).email = it
                Unit
            }

            27 -> {
                val it = value as String
                (receiver as BaseSignInViewModel).password = it
                Unit
            }

            28 -> {
                val termsAccepted = value as Boolean
                (receiver as BaseSignInViewModel).termsAccepted = termsAccepted
                Unit
            }

            else -> {
                // Every caseId not listed above, including negative numbers and anything above 28,
                // ends up here and sets the newsletter opt-in flag.
                val isSelected = value as Boolean
                (receiver as BaseSignInViewModel).newsletterOptinOneEnabled = isSelected
                Unit
            }
        }
    }
}
