/*
 * Shows a paged list of delivery earnings, with one extra row at the end that acts as a loading
 * indicator while the next page is fetched. The caller calls addLoading before a request, then
 * removeLoading and addItems with the result. removeLoading drops whatever item is last, so it
 * must run before addItems appends the new page. Tapping a row opens the earning detail screen for
 * its order.
 */
package com.app.foodappdriver.View.Adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodappdriver.Model.EarningsResponse.Datum
import com.app.foodappdriver.R
import com.app.foodappdriver.Utilities.BaseUtils.Utils
import com.app.foodappdriver.Utilities.Constants.ConstantKeys
import com.app.foodappdriver.Utilities.PrefHandler.AppSettings
import com.app.foodappdriver.View.Activities.EarningDetailActivity

/**
 * The list belongs to the caller and is changed in place; only getItemCount tolerates it being
 * null.
 */
class EarningsAdapter(val context: Context,
                      private val list: MutableList<Datum>?
) : RecyclerView.Adapter<BaseViewHolder>() {
    private var isLoaderVisible = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Type 1 gets the earnings row layout; any other type, here the loading type 0, gets the
        // loader layout.
        return if (viewType==VIEW_TYPE_NORMAL) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.earnings_item, parent, false)
            EarningsViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.earnings_loader_item, parent, false)
            LoaderViewHolder(view)
        }

    }

    /**
     * Appends an empty Datum as a placeholder so the loader has a position of its own; for
     * example, 10 earnings become 11 items with the loader at index 10.
     */
    fun addLoading() {
        isLoaderVisible = true
        list?.add(Datum())
        notifyItemInserted(list!!.size - 1)
    }

    fun removeLoading() {
        isLoaderVisible = false
        val position: Int = list!!.size - 1
        getItem(position)
        list!!.removeAt(position)
        notifyItemRemoved(position)
    }

    private fun getItem(position: Int): Datum {
        return list!!.get(position)
    }

    fun addItems( postItems : List<Datum>?){
        list!!.addAll(postItems!!)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Only the last position is a loader, and only while the flag is set; with 11 items that is
     * position 10.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible) {
            if (position == list!!.size - 1) VIEW_TYPE_LOADING else VIEW_TYPE_NORMAL
        } else VIEW_TYPE_NORMAL
    }

    override fun getItemCount(): Int {
        return list?.size?:0
    }

    fun clear() {
        list!!.clear()
        notifyDataSetChanged()
    }





    inner class EarningsViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var restaurant_name: TextView = itemView.findViewById(R.id.restaurant_name)
        var order_number: TextView=itemView.findViewById(R.id.order_number)
        var rate_text: TextView=itemView.findViewById(R.id.rate_text)
        var delivered_time:TextView=itemView.findViewById(R.id.delivered_time)
        override fun onBind(position: Int) {
            super.onBind(position)
            val data = list!![position]

            restaurant_name.text = data.outletName
            order_number.text = data.orderReferenceId
            // The currency setting is joined directly before the delivery charge, with no
            // separator.
            rate_text.text = AppSettings(context).currency+data.deliverycharge
            delivered_time.text = Utils.convertEarningDateFromTimeStamp(data.deliveredTime)
            // The listener is set again on every bind, so a recycled row always opens the order it
            // currently shows.
            itemView.setOnClickListener({
                var intent: Intent = Intent(context, EarningDetailActivity::class.java)
                intent.putExtra(ConstantKeys.ORDER_ID, data.id.toInt().toString())
                context.startActivity(intent)
            })
        }

        override fun clear() {
        }


    }

    inner class LoaderViewHolder(itemView: View) : BaseViewHolder(itemView) {

        override fun clear() {}

    }

    companion object {

        private val TAG = EarningsAdapter::class.java.simpleName

        private const val VIEW_TYPE_NORMAL = 1
        private const val VIEW_TYPE_LOADING = 0
    }
}
