/*
 * Bundles two-argument callbacks chosen by caseId. One case fills a text context menu from a
 * cached text classification, one routes composition slot values by their type, and the rest
 * forward receiver, argument and the composer given in first to a composable together with a fixed
 * flags value. receiver and argument are fixed at construction, first and second come from the
 * caller, and every case returns Unit.
 */
package app.dordalio

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import app.dordalio.P_2
import app.dordalio.d0_2
import app.dordalio.t
import app.dordalio.u_2
import components.Components
import content.ContentModel
import i0.D0_2
import i0.G0_2
import i0.N0_2
import i0.m
import kotlinx.coroutines.CoroutineScope
import listing.ListingState
import app.profile2.ProfileViewModel
import selection.SelectionState
import tags.TagActionModel
import tags.TagEntry
import tags.TagListModel
import tags.TagOptionModel
import tagscreen.TagScreenViewModel
import ui.AppScreens
import ui.CommonComposables

class ClassificationAction(
  val caseId: Int,
  val receiver: Any?,
  val argument: Any?,
) : (Any?, Any?) -> Any? {
  /**
   * Reorders its inputs into the primary constructor; marker is not stored.
   */
  constructor(receiver: Any?, marker: Int, caseId: Int, argument: Any?) : this(caseId, receiver, argument)

  override fun invoke(first: Any?, second: Any?): Any? {
    when (caseId) {
      0 -> {
        val manager = receiver as d0_2
        val scope = argument as CoroutineScope
        val builder = first as T.a_2
        val context = second as Context
        val editable = manager.j()
        val text = manager.m()?.b
        val range = manager.v
        // The packed range holds its start in the high 32 bits and its end in the low 32; each is
        // mapped through manager.b.q, so a packed value of (3 shl 32) or 7 maps offsets 3 and 7.
        val transformedRange = if (range != null) {
          val packed = range.a
          val mapping = manager.b
          h1.N_2(h1.F_2.b(mapping.q((packed shr 32).toInt()), mapping.q((packed and 0xffffffffL).toInt())))
        } else null
        val controller = manager.i
        val fallback = E.h_2(manager, scope, context, 14)
        u_2.a
        // Classification actions need API 28 or later, plus text, a range and a controller;
        // otherwise only the fallback items are added, followed by the S.b_2.a items when text and
        // range exist.
        if (Build.VERSION.SDK_INT >= 28 && text != null && transformedRange != null && controller != null) {
          val rangeValue = transformedRange.a
          val handle = controller.h
          val mutex = controller.e
          var classification: TextClassification? = null
          // The cache is read only when controller.e.e() returns true, and controller.e.f(null)
          // follows that read.
          if (mutex.e()) {
            val cached = controller.g.value as P_2?
            classification = if (cached != null && h1.N_2.b(rangeValue, cached.b) && text == cached.a) cached.c else null
            mutex.f(null)
          }
          // Without a classification, the menu gets only the fallback items.
          if (classification == null) {
            fallback.invoke(builder)
          } else {
            // The first action, at index 0, goes ahead of the fallback items; with no actions but
            // an icon or label plus an intent or click listener, a single entry with index -1
            // takes its place.
            if (!classification.actions.isEmpty()) {
              builder.a.a(U.h_2(handle, classification, 0))
            } else if ((classification.icon != null || !TextUtils.isEmpty(classification.label)) &&
              (classification.intent != null || classification.onClickListener != null)
            ) {
              builder.a.a(U.h_2(handle, classification, -1))
            }
            fallback.invoke(builder)
            val actions = classification.actions
            val size = actions.size
            // Actions from index 1 on are appended after the fallback items, giving the order
            // primary action, then fallback items, then secondary actions.
            for (index in 0 until size) {
              a2.b_2.y(actions[index])
              if (index > 0) {
                builder.a.a(U.h_2(handle, classification, index))
              }
            }
          }
          S.b_2.a(builder, context, editable, text, transformedRange.a)
        } else {
          fallback.invoke(builder)
          if (text != null && transformedRange != null) {
            S.b_2.a(builder, context, editable, text, transformedRange.a)
          }
        }
        return Unit
      }
      1 -> {
        val modifier = receiver as w0.r_2
        val model = argument as ContentModel
        // Here and in the other rendering cases, second is ignored, and first must be the composer
        // of type m.
        Components.ContentCard(modifier, model, first as m, i0.s_2.H(1))
        return Unit
      }
      2 -> {
        val state = receiver as SelectionState
        val onSelect = argument as Function1<Any?, Any?>
        CommonComposables.SelectionList(state, onSelect, first as m, i0.s_2.H(49))
        return Unit
      }
      3 -> {
        val dispatcher = receiver as q0.i_2
        val writer = argument as N0_2
        val slotIndex = first as Int
        // Values of type i0.h_2 go to dispatcher.f, while G0_2 values and any other unmatched type
        // are left alone.
        if (second is i0.h_2) {
          dispatcher.f.b(second)
        } else if (second !is G0_2) {
          if (second is D0_2) {
            // D0_2 and r0_2 values are both first passed with the writer and slot index to
            // i0.s_2.D; then a D0_2 goes to dispatcher.e, while an r0_2 has its own e called.
            i0.s_2.D(writer, slotIndex, second)
            dispatcher.e(second)
          } else if (second is i0.r0_2) {
            i0.s_2.D(writer, slotIndex, second)
            second.e()
          }
        }
        return Unit
      }
      4 -> {
        val onConfirm = receiver as Function0<Any?>
        val onDismiss = argument as Function0<Any?>
        CommonComposables.ConfirmActions(onConfirm, onDismiss, first as m, i0.s_2.H(49))
        return Unit
      }
      5 -> {
        val state = receiver as ListingState
        val onSelect = argument as Function1<Any?, Any?>
        AppScreens.ListingContent(state, onSelect, first as m, i0.s_2.H(49))
        return Unit
      }
      6 -> {
        val entry = receiver as TagEntry
        val onSelect = argument as Function1<Any?, Any?>
        AppScreens.TagEntryRow(entry, onSelect, first as m, i0.s_2.H(1))
        return Unit
      }
      7 -> {
        val option = receiver as TagOptionModel
        val onClick = argument as Function0<Any?>
        AppScreens.TagOptionRow(option, onClick, first as m, i0.s_2.H(1))
        return Unit
      }
      8 -> {
        val action = receiver as TagActionModel
        val onClick = argument as Function0<Any?>
        AppScreens.TagActionRow(action, onClick, first as m, i0.s_2.H(1))
        return Unit
      }
      9 -> {
        val model = receiver as TagListModel
        val viewModel = argument as TagScreenViewModel
        AppScreens.TagListContent(model, viewModel, first as m, i0.s_2.H(1))
        return Unit
      }
      else -> {
        // Any caseId above 9 or below 0 renders the profile content.
        val viewModel = receiver as ProfileViewModel
        val onSelect = argument as Function1<Any?, Any?>
        AppScreens.ProfileContent(viewModel, onSelect, first as m, i0.s_2.H(49))
        return Unit
      }
    }
  }
}
