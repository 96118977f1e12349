/*
 * Inflates the layout of one custom view and wraps its children in a binding object, choosing the
 * component by the integer kind fixed at construction. Kinds 0 to 10 cast owner to the Context
 * used for inflation and parent to the component, and all but kind 9 inflate the layout detached
 * from the parent. They then add it to the parent: kinds 2 and 6 do so only when the parent's
 * attribute at index 0 is true, and kind 9 hands this to ScrollLinearBinding.inflate. Next the
 * required children are looked up one at a time, and a variable holding the id being searched lets
 * a missing child raise a NullPointerException naming that id's resource. The three-argument
 * constructor fixes kind 11, which reaches the else branch and builds a ChildViewAdapter without
 * inflating anything.
 */
package app.ui.input

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.BottomBarBinding
import app.ui.binding.ConstraintImageBinding
import app.ui.binding.ConstraintSliderBinding
import app.ui.binding.DualScrollBinding
import app.ui.binding.FilterButtonWithIconAndNumbersBinding
import app.ui.binding.FilterButtonWithIconBinding
import app.ui.binding.GenderMenuBinding
import app.ui.binding.InputTextBinding
import app.ui.binding.ScrollLinearBinding
import app.ui.binding.SearchBinding
import app.ui.binding.WatchShowBinding
import app.ui.common.ViewFinder
import callbacks.ClickAction
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.ldf.tele7.R
import com.ldf.tele7.ui.component.xml.BottomBar
import com.ldf.tele7.ui.component.xml.CartoucheCard
import com.ldf.tele7.ui.component.xml.ExplorerMenu
import com.ldf.tele7.ui.component.xml.FilterButtonWithIcon
import com.ldf.tele7.ui.component.xml.FilterButtonWithIconAndNumbers
import com.ldf.tele7.ui.component.xml.FontSizeSelector
import com.ldf.tele7.ui.component.xml.GenderMenu
import com.ldf.tele7.ui.component.xml.InputText
import com.ldf.tele7.ui.component.xml.Search
import com.ldf.tele7.ui.component.xml.TvGridFilter
import com.ldf.tele7.ui.component.xml.WatchShow
import containers.ParentContainer
import hosts.ViewHost
import viewholders.ChildViewAdapter
import viewholders.ViewHolderContext

/**
 * Implements ClickAction only through invoke. The private primary constructor lets the two public
 * ones decide which kind is stored.
 */
class ViewBindingFactory private constructor(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val target: Any,
    @JvmField val parent: Any,
) : ClickAction {

    /**
     * Kind 11 is outside 0 to 10, so invoke always reaches the else branch and returns a new
     * ChildViewAdapter on each call.
     */
    constructor(owner: ViewHolderContext, target: ViewHost, parent: ParentContainer) : this(
        11,
        owner,
        target,
        parent,
    )
    /**
     * Arguments arrive as target, owner, parent, kind but are stored by name. target and parent
     * are both ViewGroup, so swapping them at a call site compiles but breaks the casts in invoke.
     * kind should be 0 to 10: any other value reaches the else branch, whose casts expect the
     * other constructor's argument types.
     */
    constructor(target: ViewGroup, owner: Context, parent: ViewGroup, kind: Int) : this(
        kind,
        owner,
        target,
        parent,
    )

    // Inflates and binds the layout of the component chosen by kind; when a view is missing,
    // the id that was looked up last is reported.
    override fun invoke(): Any {
        // The return type is Any, so callers cast the result to the binding class that matches the
        // kind they passed.
        return when (kind) {
            // Kind 0, BottomBar: target must be a BottomBar or this cast throws
            // ClassCastException. Inflation itself uses owner as the Context.
            0 -> {
                LayoutInflater.from((target as BottomBar).context)
                val inflater = LayoutInflater.from(owner as Context)
                val parent = parent as BottomBar
                // With attachToRoot false, inflate returns the layout root with layout params
                // taken from parent, and the next step adds it explicitly.
                inflater.inflate(R.layout.include_bottom_bar, parent, false)
                    .let { parent.addView(it); it }
                    .let { rootView ->
                        var i = R.id.barIcon01

                        ViewFinder.findView<ImageView>(rootView, R.id.barIcon01)?.let { barIcon01 ->
                            i = R.id.barIcon02

                            ViewFinder.findView<ImageView>(rootView, R.id.barIcon02)?.let { barIcon02 ->
                                val state = rootView as ConstraintLayout
                                i = R.id.homeLogo

                                ViewFinder.findView<ImageView>(rootView, R.id.homeLogo)?.let { homeLogo ->
                                    i = R.id.playerIcon

                                    ViewFinder.findView<ImageView>(rootView, R.id.playerIcon)?.let { playerIcon ->
                                        return BottomBarBinding(state, barIcon01, barIcon02, state, homeLogo, playerIcon)
                                    }
                                }
                            }
                        }
                        // Reached only after a failed lookup. getResourceName turns the int id
                        // into its package:type/name form for the message.
                        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(i))
                    }
            }

            // Kind 1, CartoucheCard: one required ImageView, so the id is fixed and no tracking
            // variable is needed.
            1 -> {
                LayoutInflater.from((target as CartoucheCard).context)
                val inflater = LayoutInflater.from(owner as Context)
                val parent = parent as CartoucheCard
                inflater.inflate(R.layout.include_constraint_image, parent, false)
                    .let { parent.addView(it); it }
                    .let { rootView ->
                        val state = rootView as ConstraintLayout
                        val imageView = R.id.imageView

                        ViewFinder.findView<ImageView>(rootView, R.id.imageView)?.let {
                            return ConstraintImageBinding(state, it)
                        }
                        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(imageView))
                    }
            }

            2 -> {
                LayoutInflater.from((target as ExplorerMenu).context)
                val inflater = LayoutInflater.from(owner as Context)
                val parent = parent as ExplorerMenu

                // Kind 2, ExplorerMenu: attribute 0 of the parent is read with default false. The
                // inflated view is added to the parent only when it is true, and the binding is
                // returned either way.
                val applyScrollPadding = parent.attributes.getBoolean(0, false)

                inflater.inflate(R.layout.include_dual_scroll, parent, false)
                    .also { if (applyScrollPadding) parent.addView(it) }
                    .let { rootView ->
                        if (rootView == null) {
                            throw NullPointerException("rootView")
                        }
                        // The root serves as both binding fields. No children are looked up, so
                        // this kind never reaches the missing-view message.
                        return DualScrollBinding(rootView as HorizontalScrollView, rootView)
                    }
            }

            // Kind 3: children are checked in the order badge_icon, icon, title, and the root
            // fills the first two binding slots.
            3 -> {
                LayoutInflater.from((target as FilterButtonWithIcon).context)
                val inflater = LayoutInflater.from(owner as Context)
                val parent = parent as FilterButtonWithIcon
                inflater.inflate(R.layout.include_filter_button_with_icon, parent, false)
                    .let { parent.addView(it); it }
                    .let { rootView ->
                        val state = rootView as ConstraintLayout
                        var i = R.id.badge_icon

                        ViewFinder.findView<ImageView>(rootView, R.id.badge_icon)?.let { badgeIcon ->
                            i = R.id.icon

                            ViewFinder.findView<ImageView>(rootView, R.id.icon)?.let { icon ->
                                i = R.id.title

                                ViewFinder.findView<MaterialTextView>(rootView, R.id.title)?.let { title ->
                                    return FilterButtonWithIconBinding(state, state, badgeIcon, icon, title)
                                }
                            }
                        }

                        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(i))
                    }
            }

            // Kind 4: same steps as kind 3, except that the badge is a MaterialTextView with id
            // badge_count.
            4 -> {
                LayoutInflater.from((target as FilterButtonWithIconAndNumbers).context)
                val inflater = LayoutInflater.from(owner as Context)
                val parent = parent as FilterButtonWithIconAndNumbers
                inflater.inflate(R.layout.include_filter_button_with_icon_and_numbers, parent, false)
                    .let { parent.addView(it); it }
                    .let { rootView ->
                        val state = rootView as ConstraintLayout
                        var i = R.id.badge_count

                        ViewFinder.findView<MaterialTextView>(rootView, R.id.badge_count)?.let { badgeCount ->
                            i = R.id.icon

                            ViewFinder.findView<ImageView>(rootView, R.id.icon)?.let { icon ->
                                i = R.id.title

                                ViewFinder.findView<MaterialTextView>(rootView, R.id.title)?.let { title ->
                                    return FilterButtonWithIconAndNumbersBinding(state, state, badgeCount, icon, title)
                                }
                            }
                        }

                        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(i))
                    }
            }

            // Kind 5, FontSizeSelector: zoomIn and zoomOut must exist, but only slider goes into
            // the binding. Removing either image from the layout still makes this kind throw.
            5 -> {
                LayoutInflater.from((target as FontSizeSelector).context)
                val inflater = LayoutInflater.from(owner as Context)
                val parent = parent as FontSizeSelector
                inflater.inflate(R.layout.include_constraint_slider, parent, false)
                    .let { parent.addView(it); it }
                    .let { rootView ->
                        var i = R.id.zoomIn

                        ViewFinder.findView<ImageView>(rootView, R.id.zoomIn)?.let { zoomIn ->
                            i = R.id.zoomOut

                            ViewFinder.findView<ImageView>(rootView, R.id.zoomOut)?.let { zoomOut ->
                                i = R.id.slider

                                ViewFinder.findView<Slider>(rootView, R.id.slider)?.let { slider ->
                                    return ConstraintSliderBinding(rootView as ConstraintLayout, slider)
                                }
                            }
                        }

                        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(i))
                    }
            }

            6 -> {
                LayoutInflater.from((target as GenderMenu).context)
                val inflater = LayoutInflater.from(owner as Context)
                val parent = parent as GenderMenu
                // Kind 6, GenderMenu: as in kind 2, attribute 0 decides whether the inflated menu
                // is added to the parent. The scroll view and the right arrow are both required.
                val applyScrollPadding = parent.attributes.getBoolean(0, false)
                inflater.inflate(R.layout.gender_menu, parent, false)
                    .also { if (applyScrollPadding) parent.addView(it) }
                    .let { rootView ->
                        var i = R.id.horizontal_scroll_view

                        ViewFinder.findView<HorizontalScrollView>(rootView, R.id.horizontal_scroll_view)?.let { horizontalScrollView ->
                            i = R.id.right_arrow
                            ViewFinder.findView<AppCompatImageView>(rootView, R.id.right_arrow)?.let { rightArrow ->
                                return GenderMenuBinding(rootView as ConstraintLayout, horizontalScrollView, rightArrow)
                            }
                        }

                        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(i))
                    }
            }

            // Kind 7, InputText: seven lookups in a fixed order. barrier must exist but is not
            // passed to the binding.
            7 -> {
                LayoutInflater.from((target as InputText).context)
                val inflater = LayoutInflater.from(owner as Context)
                val parent = parent as InputText
                inflater.inflate(R.layout.include_input_text, parent, false)
                    .let { parent.addView(it); it }
                    .let { rootView ->
                        var i = R.id.barrier
                        ViewFinder.findView<Barrier>(rootView, R.id.barrier)?.let { barrier ->
                            i = R.id.clearIcon
                            ViewFinder.findView<ImageView>(rootView, R.id.clearIcon)?.let { clearIcon ->
                                val state = rootView as ConstraintLayout
                                i = R.id.errorMessage

                                ViewFinder.findView<MaterialTextView>(rootView, R.id.errorMessage)?.let { errorMessage ->
                                    i = R.id.errorMessageIcon

                                    ViewFinder.findView<ImageView>(rootView, R.id.errorMessageIcon)?.let { errorMessageIcon ->
                                        i = R.id.filterLabel

                                        ViewFinder.findView<MaterialTextView>(rootView, R.id.filterLabel)?.let { filterLabel ->
                                            i = R.id.inputTextField

                                            ViewFinder.findView<TextInputEditText>(rootView, R.id.inputTextField)?.let { inputTextField ->
                                                i = R.id.magnifyingGlassIcon

                                                ViewFinder.findView<ImageView>(rootView, R.id.magnifyingGlassIcon)?.let { magnifyingGlassIcon ->
                                                    return InputTextBinding(
                                                        state,
                                                        clearIcon,
                                                        state,
                                                        errorMessage,
                                                        errorMessageIcon,
                                                        filterLabel,
                                                        inputTextField,
                                                        magnifyingGlassIcon,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(i))
                    }
            }

            // Kind 8, Search: searchLabelTextView must exist, but only input and searchImageView
            // are passed to the binding.
            8 -> {
                LayoutInflater.from((target as Search).context)
                val inflater = LayoutInflater.from(owner as Context)
                val parent = parent as Search
                inflater.inflate(R.layout.include_search, parent, false)
                    .let { parent.addView(it); it }
                    .let { rootView ->
                        var i = R.id.input
                        ViewFinder.findView<TextInputEditText>(rootView, R.id.input)?.let { input ->
                            i = R.id.searchImageView
                            ViewFinder.findView<AppCompatImageView>(rootView, R.id.searchImageView)?.let { searchImageView ->
                                i = R.id.searchLabelTextView
                                ViewFinder.findView<AppCompatImageView>(rootView, R.id.searchLabelTextView)?.let {
                                    return SearchBinding(rootView as ConstraintLayout, input, searchImageView)
                                }
                            }
                        }
                        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(i))
                    }
            }

            9 -> {
                LayoutInflater.from((target as TvGridFilter).context)
                val inflater = LayoutInflater.from(owner as Context)
                val parent = parent as TvGridFilter
                // Kind 9, TvGridFilter: the parent's attribute 0 is passed as the third argument.
                // Whether the view gets attached is decided inside ScrollLinearBinding.inflate.
                return ScrollLinearBinding.inflate(inflater, parent, parent.attributes.getBoolean(0, false))
            }

            // Kind 10, WatchShow: four lookups in the order addToFavoriteIcon, badge, gradient,
            // watch. The root fills the first two binding slots.
            10 -> {
                LayoutInflater.from((target as WatchShow).context)
                val inflater = LayoutInflater.from(owner as Context)
                val parent = parent as WatchShow
                inflater.inflate(R.layout.include_watch_show, parent, false)
                    .let { parent.addView(it); it }
                    .let { rootView ->
                        val state = rootView as ConstraintLayout

                        var i = R.id.addToFavoriteIcon
                        ViewFinder.findView<ImageView>(rootView, R.id.addToFavoriteIcon)?.let { addToFavoriteIcon ->
                            i = R.id.badge
                            ViewFinder.findView<MaterialTextView>(rootView, R.id.badge)?.let { badge ->
                                i = R.id.gradient
                                ViewFinder.findView<MaterialTextView>(rootView, R.id.gradient)?.let { gradient ->
                                    i = R.id.watch
                                    ViewFinder.findView<MaterialButton>(rootView, R.id.watch)?.let { watch ->
                                        return WatchShowBinding(state, state, addToFavoriteIcon, badge, gradient, watch)
                                    }
                                }
                            }
                        }
                        // For example, a layout without the watch button throws with R.id.watch's
                        // resource name, since i was set to it just before the last lookup.
                        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(i))
                    }
            }
            else -> ChildViewAdapter(owner as ViewHolderContext, target as ViewHost, parent as ParentContainer)
        }
    }
}
