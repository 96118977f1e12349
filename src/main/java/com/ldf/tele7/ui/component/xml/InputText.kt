/*
 * Custom form field built from an inflated layout that holds an EditText, a floating label, an
 * error icon and error text, a password toggle and a clear button. It is set up from XML
 * attributes in init and later through setters. Each setter stores state in a field (currentText,
 * hintText, hasError, enabledState, inputTextType) and then calls refreshState or
 * updateTextColors. Those two helpers work out hint placement, label visibility, padding and
 * colours from that state. The text watcher is added by the first refreshState that runs while the
 * view is enabled, and the focus listener makes label and colours follow focus.
 */
package com.ldf.tele7.ui.component.xml

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import Cc.ClickAction
import com.ldf.tele7.R
import app.ui.binding.InputTextBinding
import extensions.getDimensionFloat
import app.ui.input.InputClickListener
import app.ui.input.InputTextWatcher
import app.ui.input.SwitchClickListener
import app.dailymotion.ClickDispatcher
import app.ui.ContainerPosition
import app.ui.DoneActionListener
import app.ui.InputTextType
import kotlin.math.roundToInt

class InputText(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {

    /**
     * Read only inside init and recycled there, so it must not be used after construction.
     */
    private val attributes =
        context.obtainStyledAttributes(attrs, R.styleable.InputText, 0, 0)
    /** The text as last typed or set; the watcher keeps it and hands it to textChangeListener. */
    @JvmField
    var currentText = ""
    /**
     * Shown as the EditText hint while the field is blank and unfocused, and moved into the
     * floating label otherwise (see refreshState).
     */
    private var hintText: String = ""
    @JvmField
    var textChangeListener: ((String) -> Unit)? = null
    /**
     * Guards against adding textWatcher twice, since refreshState runs on almost every setter
     * call.
     */
    private var textWatcherAttached = false
    /**
     * Read by updatePasswordIcon to pick the icon. It starts false, which shows the ic_eye_view
     * drawable.
     */
    var isPasswordVisible = false

    /** Whether the field takes a password, and so shows the visibility toggle. */
    val isPasswordField: Boolean
        get() = inputTextType == InputTextType.PASSWORD

    /**
     * Created lazily and then reused, so setEnabled(true) can reattach the same instance. On any
     * focus change it recomputes the label layout and then the colours.
     */
    private val focusChangeListener: View.OnFocusChangeListener by lazy {
        View.OnFocusChangeListener { _, _ ->
            refreshState()
            updateTextColors()
        }
    }

    /**
     * A single watcher instance for the view's lifetime, added at most once by refreshState.
     */
    private val textWatcher = InputTextWatcher(this, 0)

    /**
     * Inflates the layout directly into this ConstraintLayout. The field initializers below read
     * it first, which triggers inflation during construction. The lazy takes no lock.
     */
    private val binding: InputTextBinding by lazy(LazyThreadSafetyMode.NONE) {
        InputTextBinding.inflate(LayoutInflater.from(context), this)
    }

    private val container = binding.container

    private val floatingLabel = binding.label

    val inputEditText = binding.inputEditText

    private val errorIcon = binding.errorIcon

    private val errorText = binding.errorText

    private val passwordToggle = binding.passwordToggle

    private val clearButton = binding.clearButton

    /**
     * Fixed at construction. setEnabled reuses it to redraw the background with the matching
     * alpha.
     */
    private val containerPosition: ContainerPosition

    private var hasError: Boolean

    /**
     * Copy of the enabled flag that the state, padding and colour helpers read. setEnabled keeps
     * it in sync.
     */
    private var enabledState: Boolean

    private var inputTextType: InputTextType


    init {
        // Each attribute has a fallback when absent: empty text and hint, no error, enabled, one
        // line and no IME action.
        this.currentText = attributes.getString(R.styleable.InputText_inputTextText) ?: ""

        this.hintText = attributes.getString(R.styleable.InputText_inputTextHintText) ?: ""
        this.hasError = attributes.getBoolean(R.styleable.InputText_inputTextIsError, false)
        // Position and type are stored as strings and matched against each enum entry's value.
        // Missing or unmatched strings fall back to NONE and TEXT.
        val containerPositionValue =
            attributes.getString(R.styleable.InputText_inputTextContainerPosition) ?: "3"
        this.containerPosition =
            ContainerPosition.entries.firstOrNull { it.value == containerPositionValue } ?: ContainerPosition.NONE
        this.enabledState = attributes.getBoolean(R.styleable.InputText_inputTextEnabled, true)
        val inputTextTypeValue = attributes.getString(R.styleable.InputText_inputTextType) ?: "0"
        this.inputTextType =
            InputTextType.entries.firstOrNull { it.value == inputTextTypeValue } ?: InputTextType.TEXT
        attributes.getBoolean(R.styleable.InputText_inputTextMultilineAllowed, false)
        attributes.getBoolean(R.styleable.InputText_inputTextNonEditable, false)
        val inputTextMaxLines = attributes.getInt(R.styleable.InputText_inputTextMaxLines, 1)
        val inputTextImeAction = attributes.getInt(R.styleable.InputText_inputTextImeAction, 0)
        // Attribute value 1 maps to Next and 2 maps to Done. 0 or any other value gives no action.
        val imeOptionsInt = when (inputTextImeAction) {
            1 -> EditorInfo.IME_ACTION_NEXT
            2 -> EditorInfo.IME_ACTION_DONE
            else -> EditorInfo.IME_ACTION_NONE
        }
        inputEditText.imeOptions = imeOptionsInt

        // Recycled before the setters run, because every value needed later has already been
        // copied into a local or a field.
        attributes.recycle()

        // Goes through the overridden setEnabled. That call attaches the focus listener when
        // enabled and applies padding, background and colours before the remaining setup.
        isEnabled = enabledState
        setHintText(hintText)
        setText(currentText)
        setError(hasError)
        setContainerBackground(containerPosition)
        setInputTextType(inputTextType)
        setMaxLines(inputTextMaxLines)

        // The focus listener is attached here when the view is enabled at construction. A later
        // setEnabled(true) attaches it too.
        if (enabledState) {
            inputEditText.onFocusChangeListener = focusChangeListener
        }
    }

    // Clears the focus of an edited field when a touch starts outside the container.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the start of a gesture is checked, and the event always continues to super, so
        // children still receive it.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val currentFocusedView = (context as? Activity)?.currentFocus
            if (currentFocusedView is EditText) {
                val outRect = Rect(container.left, container.top, container.right, container.bottom)
                if (!outRect.contains(ev.x.toInt(), ev.y.toInt())) {
                    currentFocusedView.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Reads the EditText itself rather than currentText.
     */
    fun getText(): String = inputEditText.text.toString()

    /**
     * Maps the type by ordinal, so these branches depend on the declaration order of InputTextType
     * entries. An ordinal above 5 throws.
     */
    private fun setInternalInputTextType(inputTextType: InputTextType) {
        inputEditText.setRawInputType(
            when (inputTextType.ordinal) {
                0 -> InputType.TYPE_CLASS_TEXT
                1 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                2 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                3 -> InputType.TYPE_CLASS_NUMBER
                4 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                5 -> InputType.TYPE_CLASS_PHONE
                else -> throw NoWhenBranchMatchedException()
            }
        )
        // Only the PASSWORD type touches masking, toggle visibility and the toggle's click. Other
        // types leave those as they are.
        if (inputTextType == InputTextType.PASSWORD) {
            inputEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            setPasswordEnabled(true)
            updatePasswordIcon()
            passwordToggle.setOnClickListener(ClickDispatcher(this, 4))
        }
    }

    /**
     * Recomputes the view from currentText, hintText, focus and enabledState. For example, blank
     * text while unfocused puts the hint inside the EditText and hides the label. Focus with blank
     * text shows the label holding the hint and switches to the larger padding.
     */
    fun refreshState() {
        if (currentText.isNotBlank() || inputEditText.isFocused) {
            inputEditText.hint = ""
            floatingLabel.text = hintText
        } else {
            inputEditText.hint = hintText
            floatingLabel.text = ""
        }
        // The EditText content is always reset from currentText here, so currentText must be up to
        // date before any refresh.
        inputEditText.setText(currentText)
        // A disabled field shows its label whenever a hint exists, whatever its text or focus.
        val isVisible = if (enabledState.not()) hintText.isNotBlank() else currentText.isNotBlank() || inputEditText.isFocused
        floatingLabel.isVisible = isVisible
        updateVerticalPadding(currentText.isNotBlank() || inputEditText.isFocused)

        // For a view enabled at construction, the first refresh comes from setHintText in init, so
        // the watcher is attached before setText(currentText) runs there.
        if (!textWatcherAttached && enabledState) {
            inputEditText.addTextChangedListener(textWatcher)
            textWatcherAttached = true
        }
    }

    fun setFocusDownId(id: Int) {
        inputEditText.nextFocusDownId = id
    }

    fun setInputTextType(inputTextType: InputTextType) {
        this.inputTextType = inputTextType
        setInternalInputTextType(inputTextType)
    }

    /**
     * A value of 1 also switches to single-line mode. Any other value allows wrapping up to that
     * many lines.
     */
    fun setMaxLines(maxLines: Int) {
        inputEditText.isSingleLine = maxLines == 1
        inputEditText.maxLines = maxLines
    }

    /**
     * Visibility follows the argument, while clickability always follows enabledState.
     */
    fun setPasswordEnabled(enabled: Boolean) {
        passwordToggle.isVisible = enabled
        passwordToggle.isEnabled = enabledState
    }

    /**
     * Shows the hidden-eye icon while the password is visible and the open-eye icon otherwise,
     * both tinted with icon_color.
     */
    fun updatePasswordIcon() {
        val drawableRes = when (isPasswordVisible) {
            true -> R.drawable.ic_eye_hidden
            false -> R.drawable.ic_eye_view
        }
        val drawable = ContextCompat.getDrawable(context, drawableRes)
        passwordToggle.apply {
            setImageDrawable(drawable)
            imageTintList = ContextCompat.getColorStateList(context, R.color.icon_color)
        }
    }

    /**
     * An error overrides every other state for both the text and the label. Otherwise an enabled,
     * unfocused field gets the flat unfocused colour. A focused or disabled field gets the
     * input_text_color state list.
     */
    fun updateTextColors() {
        val textColor = when {
            hasError -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.error))
            !inputEditText.isFocused && enabledState -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_color_unfocused))
            else -> ContextCompat.getColorStateList(context, R.color.input_text_color)
        }
        inputEditText.setTextColor(textColor)

        val labelColor = when {
            hasError -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.error))
            else -> ContextCompat.getColorStateList(context, R.color.text_label_color)
        }
        floatingLabel.setTextColor(labelColor)
    }

    /**
     * The flag means "label shown" rather than focus alone: refreshState passes text-or-focus, and
     * setEnabled passes the enabled flag. Top and bottom get the same value, and left and right
     * are kept.
     */
    fun updateVerticalPadding(hasFocus: Boolean) {
        val verticalPadding =
            if (hasFocus) R.dimen.margin_normal_vertical
            else R.dimen.margin_small_vertical
        val paddingVal = resources.getDimension(verticalPadding).toInt()
        container.setPadding(
            container.paddingLeft,
            paddingVal,
            container.paddingRight,
            paddingVal
        )
    }

    /**
     * Visibility follows the argument and clickability follows enabledState. GONE also removes the
     * button from the layout.
     */
    fun setClearEnabled(enabled: Boolean) {
        val visibility = if (enabled) View.VISIBLE else View.GONE
        clearButton.visibility = visibility
        clearButton.isEnabled = enabledState
    }

    fun setClearClickAction(clickAction: ClickAction) {
        clearButton.setOnClickListener(SwitchClickListener(2, clickAction))
    }

    fun setNonEditable(onClick: (View) -> Unit) {
        // The field cannot focus and a null input type brings up no keyboard. Taps on the field or the
        // container both run onClick.
        inputEditText.isFocusable = false
        inputEditText.isClickable = true
        inputEditText.inputType = InputType.TYPE_NULL
        inputEditText.setOnClickListener(InputClickListener(onClick, 0))
        container.setOnClickListener(InputClickListener(onClick, 1))
    }

    /**
     * Pushes the flag to every child. Enabling reattaches the focus listener, while disabling
     * leaves any existing listener in place.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        enabledState = enabled
        if (enabled) {
            inputEditText.onFocusChangeListener = focusChangeListener
        }
        // Padding uses the enabled flag where refreshState uses text-or-focus, so an enabled field
        // keeps the larger padding until the next refresh.
        updateVerticalPadding(enabled)
        setContainerBackground(containerPosition)
        inputEditText.isEnabled = enabledState
        floatingLabel.isEnabled = enabledState
        container.isEnabled = enabledState
        passwordToggle.isEnabled = enabledState
        updateTextColors()
    }

    /**
     * Loads the string and refreshes, but does not reapply colours.
     */
    fun setText(@StringRes text: Int) {
        currentText = ContextCompat.getString(context, text)
        refreshState()
    }

    fun setText(text: String) {
        currentText = text
        // Only this overload reapplies the state colours. The resource overload keeps the current one.
        updateTextColors()
        refreshState()
    }

    /**
     * Fills the field only when its text is blank. For example, "  " is replaced, while "a" is
     * kept.
     */
    fun setTextIfBlank(text: String) {
        if (currentText.isBlank()) {
            currentText = text
            refreshState()
        }
    }

    /**
     * A null message hides the icon and the text and clears the error state. Any non-null string,
     * even an empty one, shows both.
     */
    fun setError(error: String?) {
        errorIcon.isVisible = error != null
        errorText.visibility = if (error != null) View.VISIBLE else View.GONE
        errorText.text = error
        // Colours follow the error passed here.
        hasError = error != null
        updateTextColors()
    }

    /**
     * Changes only the icon and the colours. The error text keeps its current visibility and
     * content.
     */
    fun setError(error: Boolean) {
        errorIcon.isVisible = error
        hasError = error
        updateTextColors()
    }

    /**
     * Picks the background by position ordinal, 0 to 3. Any higher ordinal throws.
     */
    fun setContainerBackground(position: ContainerPosition) {
        val backgroundRes = when (position.ordinal) {
            0 -> R.drawable.bg_form_field
            1 -> R.drawable.bg_form_field_top
            2 -> R.drawable.bg_form_field_bottom
            3 -> R.drawable.bg_form_field_stretch
            else -> throw NoWhenBranchMatchedException()
        }
        val drawable = ContextCompat.getDrawable(context, backgroundRes)
        // Alpha is the enabled or disabled alpha dimension scaled to 0..255 and rounded, so a
        // dimension of 0.5 gives 127.5, which becomes 128.
        drawable?.alpha = (context.getDimensionFloat(if (enabledState) R.dimen.enabled_alpha else R.dimen.disabled_alpha) * 255).roundToInt()
        container.background = drawable
    }

    fun setHintText(@StringRes text: Int) {
        hintText = ContextCompat.getString(context, text)
        refreshState()
    }

    fun setHintText(text: String) {
        hintText = text
        refreshState()
    }

    fun setTextChangeListener(listener: (String) -> Unit) {
        this.textChangeListener = listener
    }

    /** Sets the keyboard's action button (Next, Done ...) on the field. */
    fun configureImeAction(imeAction: Int) = configureImeAction(this, imeAction)

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_FLAGS = 0

        // Sets the IME action and installs a DoneActionListener with an empty callback.
        @JvmStatic
        fun configureImeAction(inputText: InputText, imeAction: Int) {
            val onDone = { }
            inputText.inputEditText.apply {
                imeOptions = imeAction
                setOnEditorActionListener(DoneActionListener(imeAction, onDone))
            }
        }
    }
}
