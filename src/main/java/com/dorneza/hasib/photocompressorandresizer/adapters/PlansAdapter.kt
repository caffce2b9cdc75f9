/*
 * Shows one row per subscription product, with its price per period and a period label, and keeps
 * exactly one row highlighted. loadData copies the list in and redraws it. On the first bind of a
 * product with a free trial, that row is selected automatically and reported through
 * clickListener. Tapping any row moves the selection, redraws every row and reports the new
 * position. The owner uses those reports to decide what to buy.
 */
package com.dorneza.hasib.photocompressorandresizer.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.databinding.ItemPlansBinding
import com.mankirat.approck.lib.model.PurchaseModel

class PlansAdapter : RecyclerView.Adapter<PlansAdapter.ViewHolder>() {

    /**
     * This is the adapter's own list; loadData clears it and copies into it, so later changes to
     * the caller's list are not shown.
     */
    private val productList: ArrayList<PurchaseModel.PurchaseDetailModel> = ArrayList()
    var clickListener: ((Int) -> Unit)? = null
    /**
     * Row shown as selected: the auto-selected trial row, then the row the user last tapped; -1
     * until either.
     */
    var currentPosition: Int = -1
    // -1 until the first plan with a free trial is auto-selected, -2 once the user has picked one
    var alreadySelectedPosition: Int = -1
    override fun getItemCount() = productList.size

    fun loadData(productList: ArrayList<PurchaseModel.PurchaseDetailModel>) {
        this.productList.clear()
        this.productList.addAll(productList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val binding = holder.binding
        val model = productList[position]
        var duration = "Yearly"
        var durationIn = "Year"

        // The unit letter sits at index 2 of the period, so "P1W" gives Weekly/Week; any letter
        // other than M or W keeps the Yearly default.
        if (productList[position].subscriptionPeriod?.substring(2) == "M") {
            duration = "Monthly"
            durationIn = "Month"
        } else if (productList[position].subscriptionPeriod?.substring(2) == "W") {
            duration = "Weekly"
            durationIn = "Week"
        }

        binding.txt3Price.text = "${model.price}/$durationIn"

        // Auto-selection is tried only while the value is -1. Once it holds the trial row's
        // position, or -2 after a tap, rows are drawn from currentPosition.
        if (alreadySelectedPosition == -1) {
            if (model.freeTrialPeriod != "") {
                alreadySelectedPosition = position
                currentPosition = position
                binding.cl3Month.setBackgroundResource(R.drawable.bg_selected_premium)
                binding.txt3Price.setTextColor(ContextCompat.getColor(binding.txt3Price.context, R.color.white))
                binding.tx3Month.setTextColor(ContextCompat.getColor(binding.txt3Price.context, R.color.white))
                // The listener fires during binding, so the owner hears about the auto-picked plan
                // without a tap.
                clickListener?.invoke(position)

            } else {
                binding.txt3Price.setTextColor(ContextCompat.getColor(binding.txt3Price.context, R.color.txt_grey))
                binding.cl3Month.setBackgroundResource(R.drawable.bg_unselected_premium)
                binding.tx3Month.setTextColor(ContextCompat.getColor(binding.txt3Price.context, R.color.app_color_green))
            }
        } else {

            if (currentPosition == position) {
                binding.txt3Price.setTextColor(ContextCompat.getColor(binding.txt3Price.context, R.color.white))
                binding.cl3Month.setBackgroundResource(R.drawable.bg_selected_premium)
                binding.tx3Month.setTextColor(ContextCompat.getColor(binding.txt3Price.context, R.color.white))

            } else {
                binding.cl3Month.setBackgroundResource(R.drawable.bg_unselected_premium)
                binding.txt3Price.setTextColor(ContextCompat.getColor(binding.txt3Price.context, R.color.txt_grey))
                binding.tx3Month.setTextColor(ContextCompat.getColor(binding.txt3Price.context, R.color.app_color_green))
            }
        }
        binding.tx3Month.text = duration

        // The click handler captures this bind's position. That is safe because every change to
        // the list or the selection calls notifyDataSetChanged, which rebinds all rows.
        binding.cl3Month.setOnClickListener {
            alreadySelectedPosition = -2
            currentPosition = position
            // A full redraw is needed so the row that was selected before gets the unselected
            // style again.
            notifyDataSetChanged()
            clickListener?.invoke(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemPlansBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ItemPlansBinding) : RecyclerView.ViewHolder(binding.root)
}
