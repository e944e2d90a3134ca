/*
 * Autocomplete text field that tells a registered PasteListener when the user picks Paste from the
 * text context menu, passing the field's whole current text and the field itself.
 */
package com.zalnera.geocash.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class MonitoringAutocompleteEditText(context: Context, attrs: AttributeSet?, defStlye: Int) :
    AppCompatAutoCompleteTextView(context, attrs, defStlye) {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, androidx.appcompat.R.attr.autoCompleteTextViewStyle)

    private var pasteListener: PasteListener? = null

    fun setPasteListener(pasteListener: PasteListener) {
        this.pasteListener = pasteListener
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // Super runs first, so the pasted text is already in the field when the listener reads it,
        // and its result is returned unchanged.
        val consumed = super.onTextContextMenuItem(id)
        when (id) {
            android.R.id.paste -> onTextPaste()
        }
        return consumed
    }

    fun onTextPaste() {
        pasteListener?.onPasteText(text.toString(), this)
    }

    interface PasteListener {
        fun onPasteText(text: String, editText: MonitoringAutocompleteEditText)
    }
}
