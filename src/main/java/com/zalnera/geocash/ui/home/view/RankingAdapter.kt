/*
 * Feeds a RecyclerView with ranking rows, using one layout for ordinary rows and another for the
 * row flagged as the user's own alias. Both layouts share one view holder class: ordinary rows get
 * alternating backgrounds, text colours, a font and a Glide-loaded avatar, while the user's row
 * gets only its texts. Each row shows either an invitation count or a scaled balance, depending on
 * its type. setData replaces the whole list and updateData appends to it.
 */
package com.zalnera.geocash.ui.home.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalnera.geocash.R
import com.zalnera.geocash.data.model.RankingItem
import com.zalnera.geocash.ui.widget.GeoAmount
import com.zalnera.geocash.util.generateAliasAvatar
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.scaleGeo
import com.zalnera.geocash.util.show

class RankingAdapter(val context: Context) :
    RecyclerView.Adapter<RankingAdapter.RankingViewHolder>() {

    companion object {
        private const val NORMAL_ITEM = 0
        private const val USER_ITEM = 1
    }

    /**
     * Owned by the adapter: callers' lists are copied into it and never held directly.
     */
    private var mData: MutableList<RankingItem> = mutableListOf()
    private var mMainWalletAddress = ""

    class RankingViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val mainContainer: ConstraintLayout = itemView.findViewById(R.id.main_container)
        private val tvRankingPosition: TextView = itemView.findViewById(R.id.tv_ranking_position)
        private val tvUserAlias: TextView = itemView.findViewById(R.id.tv_user_alias)
        private val geoAmount: GeoAmount = itemView.findViewById(R.id.geo_amount)
        private val tvNumInvitations: TextView = itemView.findViewById(R.id.tv_num_invitations)
        private val imageAvatar: ImageView = itemView.findViewById(R.id.ranking_iv)

        fun bind(rankingItem: RankingItem, position: Int, context: Context) {
            // Even positions are white and odd ones light grey, for example position 0 white and
            // position 1 grey.
            mainContainer.setBackgroundColor(
                if (position % 2 == 0) ContextCompat.getColor(context, R.color.white)
                else ContextCompat.getColor(context, R.color.light_grey_component)
            )
            tvRankingPosition.setTextColor(ContextCompat.getColor(context, R.color.main_black_text_color))
            tvUserAlias.setTextColor(ContextCompat.getColor(context, R.color.main_black_text_color))

            tvRankingPosition.typeface = ResourcesCompat.getFont(context, R.font.gtmedium)
            geoAmount.setTextColor(ContextCompat.getColor(context, R.color.main_blue))

            // The placeholder is generated from the alias and shown until the avatar image loads.
            Glide.with(context)
                .load(rankingItem.avatar)
                .placeholder(generateAliasAvatar(rankingItem.alias, context))
                .fitCenter()
                .into(imageAvatar)

            fillCommonData(context, rankingItem)
        }

        /**
         * Sets only the shared texts, so this row keeps the colours and styling of its own layout.
         */
        fun bindItemUser(rankingItem: RankingItem, context: Context) {
            fillCommonData(context, rankingItem)
        }

        private fun fillCommonData(context: Context, rankingItem: RankingItem) {
            // An empty position string shows the calculating placeholder text instead.
            tvRankingPosition.text = if (rankingItem.position.isNotEmpty()) rankingItem.position else context.getString(
                R.string.calculating_placeholder_ranking_text
            )
            tvUserAlias.text = rankingItem.alias

            // Only the exact type string "INVITATION" shows the count; every other type shows the
            // balance.
            if (rankingItem.type == "INVITATION") {
                tvNumInvitations.show()
                geoAmount.hide()
                tvNumInvitations.text = rankingItem.invitations
            } else {
                tvNumInvitations.hide()
                geoAmount.show()
                geoAmount.setGeoAmount(scaleGeo(rankingItem.balance))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type depends only on ownAliasItem, so several flagged items would all use the
        // user layout.
        return if (mData[position].ownAliasItem) USER_ITEM
        else NORMAL_ITEM
    }

    override fun getItemCount() = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        // Any view type other than NORMAL_ITEM gets the user row layout.
        return when(viewType) {
            NORMAL_ITEM -> {
                val normalItemView = inflater.inflate(R.layout.adapter_ranking, parent, false)
                RankingViewHolder(normalItemView)
            }
            else -> {
                val userItemView = inflater.inflate(R.layout.adapter_user_ranking, parent, false)
                RankingViewHolder(userItemView)
            }
        }
    }

    override fun onBindViewHolder(holder: RankingViewHolder, position: Int) {
        when(getItemViewType(position)) {
            USER_ITEM -> holder.bindItemUser(mData[position], context)
            NORMAL_ITEM -> holder.bind(mData[position], position, context)
        }
    }

    /**
     * Replaces the contents and redraws every row, which suits a fresh first page.
     */
    fun setData(list: List<RankingItem>, address: String) {
        mMainWalletAddress = address
        mData.clear()
        mData.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Appends without clearing; for example, with 20 rows and 10 new items it reports 10
     * insertions starting at index 20.
     */
    fun updateData(list: List<RankingItem>) {
        val oldSize = mData.size
        mData.addAll(list)
        notifyItemRangeInserted(oldSize, list.size)
    }
}
