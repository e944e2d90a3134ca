/*
 * Shows word rows that can be narrowed by typed text. allWordList keeps every word, while mData
 * holds the list currently shown. getCount, getItem and getView all read mData. The filter builds
 * the matching list in performFiltering, and publishResults swaps mData and refreshes the rows.
 */
package com.zalnera.geocash.ui.wallet.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import com.zalnera.geocash.R

class MnemonicWordsAdapter(context: Activity, private val layoutResource: Int, val allWordList: ArrayList<String>) : ArrayAdapter<String>(context, layoutResource, allWordList), Filterable {

    /**
     * mData starts as the same list object as allWordList and is replaced by a new list after each
     * filter.
     */
    private lateinit var mData:  ArrayList<String>

    init {
        mData = allWordList
    }

    override fun getCount(): Int {
        return mData.size
    }

    override fun getItem(position: Int): String {
        return mData[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    override fun getView(position: Int, convertView1: View?, parent: ViewGroup): View {
        // A recycled row is reused when one is given, and the row layout's root must be a
        // LinearLayout or the cast fails.
        var convertView  =  convertView1 as LinearLayout?
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResource, parent, false) as LinearLayout
        }
        val tvword: TextView = convertView.findViewById(R.id.tv_word)
        tvword.text = mData[position]
        return convertView
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                mData = results.values as ArrayList<String>
                notifyDataSetChanged()
            }

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val queryString = constraint?.toString()
                val filterResults = FilterResults()
                // A null or empty constraint restores every word. Otherwise matching is a
                // case-sensitive substring test, so "ab" matches "cab" but not "Abc".
                val list = if (queryString!=null && queryString.isNotEmpty())
                    allWordList.filter { s -> s.contains(queryString) }
                else allWordList
                filterResults.values = list
                return filterResults
            }


        }
    }



}
