package com.ldf.tele7.ui.component.xml

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.SearchBinding
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onEach

/**
 * A one-line search field. Its clear image shows while the text is not blank, and clicking it
 * empties the field.
 */
class Search(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {

    val binding: SearchBinding = SearchBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.searchImageView.setOnClickListener { setText("") }
    }

    fun setText(text: String) {
        binding.input.setText(text)
    }

    fun setClearVisible(visible: Boolean) {
        binding.searchImageView.isVisible = visible
    }

    fun onTextChanged(query: String) {
        setClearVisible(query.isNotBlank())
    }

    /** Emits the field's text after each change, while collected. */
    fun getTextChangedListener(): Flow<String> = callbackFlow {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                trySend(s?.toString().orEmpty())
            }
        }
        binding.input.addTextChangedListener(watcher)
        awaitClose { binding.input.removeTextChangedListener(watcher) }
    }

    /** The text changes, showing the clear image while the text is not blank. */
    fun onToolbarSearchTextChangedFlow(): Flow<String> = getTextChangedListener().onEach { onTextChanged(it) }

    /** The keyboard's search action hands the current text to onSearch. */
    fun setImeActionClick(onSearch: (String) -> Unit) {
        binding.input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearch(binding.input.text?.toString().orEmpty())
                true
            } else {
                false
            }
        }
    }
}
