/*
 * Supplies rows for a RecyclerView of Medium articles. updateData replaces the whole list and
 * triggers a full rebind, onCreateViewHolder inflates the row layout, and onBindViewHolder has the
 * holder fill in title, date and thumbnail. It then attaches a click handler that passes the
 * article's link to the registered listener, which is optional, so clicks made before
 * setOnMediumClickListener do nothing.
 */
package com.zalnera.geocash.ui.home.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalnera.geocash.R
import com.zalnera.geocash.data.model.MediumArticle

class MediumAdapter(val context: Activity) : RecyclerView.Adapter<MediumAdapter.MediumViewHolder>() {

    private var mData : MutableList<MediumArticle> = ArrayList()
    private var mClickListener: MediumItemClickListener? = null

    interface MediumItemClickListener {
        fun onMediumArticleClick(url: String)
    }

    fun setOnMediumClickListener(listener: MediumItemClickListener){
        mClickListener = listener
    }

    class MediumViewHolder (v: View) : RecyclerView.ViewHolder(v) {
        private val tvArticleTitle: TextView = v.findViewById(R.id.tv_article_title)
        private val tvArticleDate: TextView = v.findViewById(R.id.tv_article_date)
        private val imageViewBackground: ImageView = v.findViewById(R.id.iv_background)

        fun bind(context: Activity, mediunArticle: MediumArticle) {
            tvArticleTitle.text = mediunArticle.title
            tvArticleDate.text = mediunArticle.pubDate
            // Glide is scoped to the activity, so the image load follows that activity's
            // lifecycle.
            Glide.with(context).load(mediunArticle.thumbnail).into(imageViewBackground);
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediumViewHolder {
        return MediumViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_medium, parent, false)
        )
    }

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: MediumViewHolder, position: Int) {
        holder.bind(context, mData[position])
        holder.itemView.setOnClickListener {
            // Reads the item at the position captured during binding, looked up when the click
            // happens.
            mClickListener?.onMediumArticleClick(mData[position].link)
        }
    }

    fun updateData(articleList: List<MediumArticle>) {
        // Clearing first means an empty input leaves the adapter empty, and notifyDataSetChanged
        // redraws every row because no diff is computed.
        mData.clear()
        mData.addAll(articleList)
        notifyDataSetChanged()
    }

}
