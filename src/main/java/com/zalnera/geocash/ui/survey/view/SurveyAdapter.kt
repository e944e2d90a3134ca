/*
 * Shows survey questions in a RecyclerView and writes each answer back into the matching
 * Question's value. getItemViewType maps each question's type string to a view-type constant.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder recomputes that type to
 * cast and bind the holder. Every typed edit or dialog choice calls the optional fill listener.
 * Each bind captures the listener that is current at that moment, so setSurveyFillListener should
 * be called before rows are bound.
 */
package com.zalnera.geocash.ui.survey.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.zalnera.geocash.R
import com.zalnera.geocash.data.model.Question
import com.zalnera.geocash.ui.widget.GeoField
import com.zalnera.geocash.ui.widget.GeoSpinner

class SurveyAdapter(val context: Context, private val surveyQuestions:
                    List<Question>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setSurveyFillListener is called; rows bound while it is null never notify
     * anyone.
     */
    private var mFillSurveyListener: SurveyCompleteListener? = null

    override fun getItemCount(): Int {
        return surveyQuestions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        // The else branch lets viewHolder be definitely assigned, although getItemViewType only
        // returns the three constants.
        when (viewType) {
            TEXT -> {
                val view = inflater.inflate(R.layout.adapter_survey_text_layout, parent, false)
                viewHolder = TextTypeViewHolder(view)
            }
            NUMBER -> {
                val view = inflater.inflate(R.layout.adapter_survey_number_layout, parent, false)
                viewHolder = NumberTypeViewHolder(view)
            }
            SINGLE_CHOICE -> {
                val view = inflater.inflate(R.layout.adapter_survey_single_layout, parent, false)
                viewHolder = SingleChoiceTypeViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.adapter_survey_text_layout, parent, false)
                viewHolder = TextTypeViewHolder(view)
            }
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // Matches on the exact type string: "number" gives NUMBER (1), and any unrecognised
        // string, such as "date", falls back to TEXT.
        return when (surveyQuestions[position].type) {
            SingleChoice -> SINGLE_CHOICE
            Number -> NUMBER
            Text -> TEXT
            else -> TEXT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class is chosen from the same position's type in onCreateViewHolder, which
        // is what makes these casts hold.
        when (getItemViewType(position)) {
            TEXT -> {
                val textTypeViewHolder = holder as TextTypeViewHolder
                // isLastItem is true only for the final row; with five questions that is position
                // 4.
                textTypeViewHolder.bind(surveyQuestions[position], mFillSurveyListener, position == surveyQuestions.size - 1)
            }
            NUMBER -> {
                val numberTypeViewHolder = holder as NumberTypeViewHolder
                numberTypeViewHolder.bind(surveyQuestions[position], mFillSurveyListener, position == surveyQuestions.size - 1)
            }
            SINGLE_CHOICE -> {
                val singleTypeViewHolder = holder as SingleChoiceTypeViewHolder
                singleTypeViewHolder.bind(surveyQuestions[position], mFillSurveyListener, position == surveyQuestions.size - 1, context)
            }
        }
    }

    class TextTypeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val field: GeoField = v.findViewById(R.id.gf_survey)

        fun bind(question: Question, listener: SurveyCompleteListener?, isLastItem: Boolean) {
            field.setTitle(question.title)
            field.setHint(question.placeholder)
            // The change listener is replaced on every bind, so a recycled holder writes into its
            // current question and not the one it showed before.
            field.setFieldChangeListener(object : GeoField.FieldTextChange {
                override fun onFieldTextChange(text: String) {
                    question.value = text
                    listener?.onFieldFilled()
                }
            })
            field.setImeOptions(EditorInfo.IME_ACTION_DONE)
            // Restores a saved answer, or empties a recycled field when the question has none.
            field.setText(question.value ?: "")
        }

    }

    /**
     * Binds exactly like TextTypeViewHolder; only the inflated layout differs.
     */
    class NumberTypeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val field: GeoField = v.findViewById(R.id.gf_survey)

        fun bind(question: Question, listener: SurveyCompleteListener?, isLastItem: Boolean) {
            field.setTitle(question.title)
            field.setHint(question.placeholder)
            field.setFieldChangeListener(object : GeoField.FieldTextChange {
                override fun onFieldTextChange(text: String) {
                    question.value = text
                    listener?.onFieldFilled()
                }
            })
            field.setImeOptions(EditorInfo.IME_ACTION_DONE)
            field.setText(question.value ?: "")
        }
    }

    class SingleChoiceTypeViewHolder(v: View) : RecyclerView.ViewHolder(v),
            GeoSpinner.ClickListener {
        /**
         * Stays null until the first bind, and is rebuilt on every bind for the current question.
         */
        var alertDialog: AlertDialog? = null
        val field: GeoSpinner = v.findViewById(R.id.gf_survey)
        val mainContainer: View = v.findViewById(R.id.main_container)

        fun bind(question: Question, listener: SurveyCompleteListener?, isLastItem: Boolean, context: Context) {
            field.setTitle(question.title)
            field.setHint(question.placeholder)
            field.setClickListener(this)
            // Only the last row gets the Done action; every earlier row gets Next.
            if (isLastItem) {
                field.setImeOptions(EditorInfo.IME_ACTION_DONE)
            } else {
                field.setImeOptions(EditorInfo.IME_ACTION_NEXT)
            }
            // The adapter is filled in answers order, so the dialog's index which maps straight to
            // question.answers[which].
            val arrayAdapter = ArrayAdapter<String>(context, R.layout.spinner_survey_layout)
            question.answers.forEach {
                arrayAdapter.add(it)
            }
            val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            builder.setTitle(R.string.single_choice_popup_title)
            // A checked index of -1 preselects nothing, even when question.value already holds an
            // answer.
            builder.setSingleChoiceItems(arrayAdapter, -1) { dialog, which ->
                question.value = question.answers[which]
                field.setText(question.value ?: "")
                listener?.onFieldFilled()
                dialog.dismiss()
            }
            // This button only cancels the dialog, so question.value stays unchanged.
            builder.setPositiveButton(R.string.cancel_dialog) { dialog, _ -> dialog.cancel() }
            alertDialog = builder.create()
            field.setText(question.value ?: "")
        }


        override fun onSpinnerClick() {
            // Does nothing if the row has not been bound yet, because the dialog is still null
            // then.
            alertDialog?.show()
        }
    }

    fun setSurveyFillListener(listener: SurveyCompleteListener) {
        mFillSurveyListener = listener
    }

    interface SurveyCompleteListener {
        fun onFieldFilled()
    }

    /**
     * The int constants are RecyclerView view types, and the strings are the values expected in
     * Question.type.
     */
    companion object {
        private const val TEXT = 0
        private const val NUMBER = 1
        private const val SINGLE_CHOICE = 2
        private const val SingleChoice = "single_choice"
        private const val Number = "number"
        private const val Text = "text"
    }
}
