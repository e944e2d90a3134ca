/*
 * Backs a grid of numbered entry fields for a 12- or 24-word recovery phrase, with one
 * MnemonicWord per field kept in mData. Each bound field autocompletes from web3j's mnemonic word
 * list, writes its edits back into its MnemonicWord and sends pastes to onPasteText, which spreads
 * a pasted phrase across the fields starting at the first. After each edit, paste or size switch,
 * checkWordCompleteList tells the listener whether every field is filled. switchData toggles the
 * field count between 12 and 24, and collectMnemonicsWords reads the values out in field order.
 */
package com.zalnera.geocash.ui.wallet.view

import android.app.Activity
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalnera.geocash.R
import com.zalnera.geocash.ui.wallet.state.MnemonicWord
import com.zalnera.geocash.ui.widget.MonitoringAutocompleteEditText
import com.zalnera.geocash.util.toPx

import org.web3j.crypto.MnemonicUtils

class MnemonicAdapter(
        val context: Activity,
        private val layoutManager: GridLayoutManager
) : RecyclerView.Adapter<MnemonicAdapter.MnemonicHolder>(), MonitoringAutocompleteEditText.PasteListener {

    /**
     * Ordered words, one per field, so each index equals the adapter position; after init its size
     * is only ever 12 or 24.
     */
    private lateinit var mData: MutableList<MnemonicWord>
    private var wordsListener: MnemonicWordsListener? = null

    init {
        // mData is not yet initialized here, so switchData creates it and adds 12 empty words.
        switchData()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MnemonicHolder {
        val adapterView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_mnemonic, parent, false)
        return MnemonicHolder(adapterView)
    }

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: MnemonicHolder, position: Int) {
        val mnemonicWord = mData[position]

        holder.apply {
            // Keeps the holder out of the recycled pool, so the text watcher that captures this
            // position's MnemonicWord is not reused for a different word.
            setIsRecyclable(false)
            bind(mnemonicWord, position)
        }
        val typeface = ResourcesCompat.getFont(context, R.font.gtbold)
        holder.editText.typeface = typeface

        val params = holder.llContainer.layoutParams as LinearLayout.LayoutParams
        // Even positions get a right margin of 12.toPx() and odd positions a left margin, leaving
        // a gap between neighbouring fields.
        if (position % 2 == 0) {
            params.rightMargin = 12.toPx()
        } else {
            params.leftMargin = 12.toPx()
        }
        holder.llContainer.layoutParams = params

        // Only the last field shows Done on the keyboard; every other field shows Next.
        if (position == mData.size - 1) {
            holder.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        } else {
            holder.editText.imeOptions = EditorInfo.IME_ACTION_NEXT
        }

        val adapter = MnemonicWordsAdapter(
                context,
                R.layout.adapter_words_mnemonic,
                ArrayList(MnemonicUtils.getWords())
        )


        // Suggestions appear once two characters have been typed.
        holder.editText.threshold = 2
        holder.editText.setAdapter(adapter)
        // Choosing a suggestion moves focus to the following field; from the last field nothing
        // moves.
        holder.editText.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, _, _ ->
                if (position < mData.size - 1) {
                    // findViewByPosition returns null when that position is not laid out, and
                    // focus then stays put.
                    val viewNext: View? = layoutManager.findViewByPosition(position + 1)
                    viewNext?.let {
                        val editTextNext =
                            it
                                .findViewById<AutoCompleteTextView>(R.id.passwordedit_text)
                        editTextNext?.requestFocus()
                    }
                }
            }
        // Pastes into this field are handled by onPasteText.
        holder.editText.setPasteListener(this)
        holder.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Keeps mData in step with the typed text, so completeness checks and
                // collectMnemonicsWords see the latest value.
                mnemonicWord.value = s.toString()
                checkWordCompleteList()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    //event paste
    override fun onPasteText(text: String, editText: MonitoringAutocompleteEditText) {
        // Empties the field that received the paste; the words are then written into mData from
        // index 0, not from this field's position.
        editText.text = SpannableStringBuilder("")
        if (text.isNotEmpty()) {
            val pasteTrimmed = text.trim()
            // Splits on single spaces only, so two spaces in a row put an empty word in that slot.
            val pasteList = pasteTrimmed.split(" ")
            // Surplus words are dropped: 13 words pasted into 12 fields fill all 12 and ignore the
            // last.
            if (pasteList.size > mData.size) {
                for ((i) in mData.withIndex()) {
                    mData[i].value = pasteList[i]
                }
            } else {
                var lastIndex = 0
                for ((i) in pasteList.withIndex()) {
                    mData[i].value = pasteList[i]
                    lastIndex = i
                }
                // For example, 12 words pasted into 24 fields give lastIndex 11, so fields 12 to
                // 23 are cleared.
                if (lastIndex != mData.size - 1) {
                    // clear the fields after the last pasted word
                    for (i in lastIndex + 1 until mData.size) {
                        mData[i].value = ""
                    }
                }
            }
            // Rebinds every field so the views show the new values.
            notifyDataSetChanged()
            checkWordCompleteList()
        }
    }

    //switch method
    fun switchData() {
        if (!::mData.isInitialized) {
            mData = ArrayList()
        }
        // Size 0 becomes 12 and size 12 becomes 24 by appending empty words; words already typed
        // are kept.
        if (mData.size == 12 || mData.size == 0) {
            for (i in 1..12) {
                mData.add(MnemonicWord())
            }
            checkWordCompleteList()
        } else {
            // Any other size is taken to be 24: indices 23 down to 12 are removed, working from
            // the end so the lower indices stay valid, leaving the first 12 words.
            for (i in 24 downTo 13) {
                mData.removeAt(i - 1)
            }
            checkWordCompleteList()
        }
        notifyDataSetChanged()
    }

    private fun checkWordCompleteList() {
        // True only when no field holds an empty string.
        val isAllWordsListCompleted = mData.all { it.value.isNotEmpty() }

        // The result is sent on every check, true or false; until setWordsListener is called it is
        // dropped.
        if (wordsListener != null) {
            wordsListener?.onAllWordsCompleted(isAllWordsListCompleted)
        }
    }

    fun setWordsListener(listener: MnemonicWordsListener){
        this.wordsListener = listener
    }

    class MnemonicHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val textView: TextView = itemView.findViewById(R.id.tv_title_edittext)
        val editText: MonitoringAutocompleteEditText = itemView.findViewById(R.id.passwordedit_text)
        val llContainer: LinearLayout = itemView.findViewById(R.id.ll_field_container)


        fun bind(mnemonicWord: MnemonicWord, position: Int) {
            // Labels the field with its 1-based number, so position 0 shows 1.
            textView.text = (position + 1).toString()
            editText.setText(SpannableStringBuilder(mnemonicWord.value))
        }
    }

    interface MnemonicWordsListener {
        fun onAllWordsCompleted(completed: Boolean)
    }

    /**
     * Returns the values in field order, with empty strings for unfilled fields.
     */
    fun collectMnemonicsWords(): ArrayList<String> {
        val mnemonicWordsList = arrayListOf<String>()
        mData.forEach {
            mnemonicWordsList.add(it.value)
        }
        return mnemonicWordsList
    }
}
