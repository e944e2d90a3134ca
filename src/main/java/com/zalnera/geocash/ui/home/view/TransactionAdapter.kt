/*
 * Shows HistoryItem records in a RecyclerView, one row per item with an icon chosen by transaction
 * type, a date, an hour, a signed amount and an optional base amount. The adapter owns its list:
 * setData replaces its contents and updateData appends to it, and each tells RecyclerView which
 * range changed. Row taps go to the TransactionClickListener that is registered at the moment of
 * the tap. tiersMap turns an item's tier key into a name that picks one of three reward icons.
 */
package com.zalnera.geocash.ui.home.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.geocash.R
import com.zalnera.geocash.data.model.HistoryItem
import com.zalnera.geocash.data.model.TransactionType
import com.zalnera.geocash.ui.widget.GeoAmount
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show
import com.zalnera.geocash.util.unitGList

class TransactionAdapter(val context: Context,val tiersMap:HashMap<String,String>?) :
	RecyclerView.Adapter<TransactionAdapter.TransactionHistoryViewHolder>() {

	private var mListener: TransactionClickListener? = null
	/**
	 * Callers' lists are copied in with addAll, so later changes to those lists leave the rows
	 * unchanged.
	 */
	private var mData: MutableList<HistoryItem> = mutableListOf()


	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): TransactionHistoryViewHolder = TransactionHistoryViewHolder(
		LayoutInflater.from(parent.context).inflate(R.layout.adapter_transaction, parent, false)
	)

	override fun getItemCount(): Int = mData.size

	override fun onBindViewHolder(holder: TransactionHistoryViewHolder, position: Int) {
		val data = mData[position]
		holder.bind(data,tiersMap,context)
		// The listener field is read when the row is tapped, so a listener set after binding still
		// receives the tap; with none set, the tap does nothing.
		holder.itemView.setOnClickListener { mListener?.onTransactionSelected(data) }
	}

	fun setTransactionClickListener(listener: TransactionClickListener) {
		mListener = listener
	}

	interface TransactionClickListener {
		fun onTransactionSelected(transactionItem: HistoryItem)
	}


	/**
	 * Appends without removing duplicates; with 20 rows and 10 new items, positions 20 to 29 are
	 * reported as inserted.
	 */
	fun updateData(list: List<HistoryItem>) {
		val currentCount = this.mData.size
		mData.addAll(list)
		notifyItemRangeInserted(currentCount, list.size)
	}

	/**
	 * The whole list changes, so every row is redrawn.
	 */
	fun setData(list: List<HistoryItem>){
		this.mData.clear()
		mData.addAll(list)
		notifyDataSetChanged()
	}

	class TransactionHistoryViewHolder(v: View) : RecyclerView.ViewHolder(v) {

		private val txTypeIcon = v.findViewById<ImageView>(R.id.transaction_icon)
		private val tvDate = v.findViewById<TextView>(R.id.tv_date)
		private val tvHour = v.findViewById<TextView>(R.id.tv_hour)
		private val tokenAmount = v.findViewById<GeoAmount>(R.id.geo_amount)
		private val tokenRelationBase18 = v.findViewById<GeoAmount>(R.id.geo_relation)

		/**
		 * Recycled holders keep the state of their last row, so every view is set again here.
		 */
		fun bind(historyItem: HistoryItem, tiersMap:HashMap<String,String>?,context:Context) {

			this.txTypeIcon.setImageDrawable(ContextCompat.getDrawable(context,
				when (historyItem.transactionType) {
					TransactionType.SURVEY -> R.drawable.ic_survey

					TransactionType.REWARD  -> {
						// An empty tier gets the plain reward icon; otherwise the tier key is
						// looked up in tiersMap.
						if (historyItem.tier.isEmpty()){
							R.drawable.ic_reward_transactiom_list

						}else {
							// A missing map or key gives an empty name and so the tier 1 icon; a
							// key that maps to "car" gives the tier 2 icon.
							val tier = tiersMap?.get(historyItem.tier)?:""
							when (tier) {
								"rocket" -> R.drawable.ic_tier3_transaction_list
								"car" -> R.drawable.ic_tier2_transaction_list
								else -> R.drawable.ic_tier1_transaction_list

							}
						}

					}

					TransactionType.INCOMING, TransactionType.BRIDGE_TX,
					-> R.drawable.ic_incoming_transaction_list

					TransactionType.INVITED, TransactionType.REFEREED_OWNER -> {
						if (historyItem.transactionType == TransactionType.INVITED) R.drawable.ic_incoming_transaction_list else R.drawable.ic_incoming_transaction_list
					}


					TransactionType.PENDING -> R.drawable.ic_info

					TransactionType.OUTGOING -> R.drawable.ic_outgoing_transaction_list
				}
				)
			)

			// The sign is added to a copy so the HistoryItem in mData keeps its text, and
			// rebinding cannot add a second sign.
			val amount = historyItem.amount.copy()

			// REWARD, INCOMING, INVITED and REFEREED_OWNER get a plus, so "5" becomes "+5";
			// OUTGOING gets a minus; SURVEY, BRIDGE_TX and PENDING stay unsigned.
			if (historyItem.transactionType == TransactionType.REWARD || historyItem.transactionType == TransactionType.INCOMING || historyItem.transactionType == TransactionType.INVITED || historyItem.transactionType == TransactionType.REFEREED_OWNER) {
				amount.formattedAmounnt = "+${amount.formattedAmounnt}"
			} else if (historyItem.transactionType == TransactionType.OUTGOING) {
				amount.formattedAmounnt = "-${amount.formattedAmounnt}"
			}

			this.tvDate.text = historyItem.date
			this.tvHour.text = historyItem.hour
			this.tokenAmount.setGeoAmount(amount)

			// The base-amount view is hidden when the item's unit equals unitGList entry 6, and
			// shown otherwise, so a recycled row never keeps the previous row's visibility.
			if (historyItem.amount.geoUnit == unitGList[6].unit) {
				this.tokenRelationBase18.hide()
			} else {
				this.tokenRelationBase18.setGeoAmountBasedInGeo(historyItem.amountBaseGeo, true)
				this.tokenRelationBase18.show()
			}
		}
	}
}
