/*
 * Lists the subscription products from inAppSubs in a PlansAdapter, keeps the product id of the
 * chosen plan in subsId and buys it when the subscribe button is tapped. The adapter's
 * clickListener reports each selection, auto-picked or tapped, and that handler sets subsId and
 * the free-trial line. Rows are bound at layout, after onCreate has set the listener. A successful
 * purchase or any toolbar menu click leaves through back(), which either hands over to the next
 * screen and clears the task or steps back normally.
 */
package com.dorneza.hasib.photocompressorandresizer.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.dorneza.hasib.photocompressorandresizer.R
import com.dorneza.hasib.photocompressorandresizer.adapters.PlansAdapter
import com.dorneza.hasib.photocompressorandresizer.databinding.ActivitySubsBinding
import com.mankirat.approck.lib.model.PurchaseModel

class SubsActivity : BaseActivity() {
    private lateinit var binding: ActivitySubsBinding
    private var detailData: PurchaseModel.PurchaseDetailModel? = null
    private var subsId: String = ""
    private lateinit var adapter: PlansAdapter
    /**
     * Only a launch carrying "from_splash" set to true skips the normal back step, so that leaving
     * cannot return to the splash screen.
     */
    private fun back() {
        if (intent != null && intent.getBooleanExtra("from_splash", false)) {
            // The caller's callback names the next screen; home when none was set
            callback?.invoke() ?: startActivity(Intent(this, MainActivity::class.java))
            finishAffinity()
        } else onBackPressed()

    }

    private fun listeners() {
        binding.btnSubscribe.setOnClickListener {
            // The purchase result arrives as a Boolean, and the screen closes only on true; on
            // failure or cancel it stays open.
            inAppSubs?.purchase(this, subsId) {
                if (it) back()
            }
        }
    }

    /**
     * For example, subscriptionPeriod "P1M" with freeTrialPeriod "P3D" gives "price/Month
     * <after_free> 3-day <trial>". Any unit other than M or W reads as Year, and a trial unit
     * other than D or W leaves its word empty. Only one digit of the trial count is read.
     */
    private fun setFreeTrialData(detailData: PurchaseModel.PurchaseDetailModel?) {
        // Billing periods look like "P1M": the count is at index 1, the unit letter from index 2
        val period1 = if (detailData?.subscriptionPeriod?.substring(2) == "M") "Month" else if (detailData?.subscriptionPeriod?.substring(2) == "W") "Week" else "Year"
        val period2 = if (detailData?.freeTrialPeriod?.substring(2) == "D") "day" else if (detailData?.freeTrialPeriod?.substring(2) == "W") "week" else ""
        binding.txtFreeTrail.text = String.format(
            "%s/%s %s %s-%s %s",
            detailData?.originalPrice,
            period1,
            resources.getString(R.string.after_free),
            detailData?.freeTrialPeriod?.substring(1, 2),
            period2,
            resources.getString(R.string.trial)
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setOnMenuItemClickListener {
            back()
            false
        }
        var data: ArrayList<PurchaseModel.PurchaseDetailModel>? = null
        // If reading the products throws, finish() is called, but onCreate still runs to the end
        // with data null, so the plan list stays empty.
        try {
            data = inAppSubs?.allProductList?.productDetails
        } catch (e: Exception) {
            finish()
            Toast.makeText(this, "Please login google account", Toast.LENGTH_SHORT).show()
        }
        adapter = PlansAdapter()
        binding.recyclerPlans.adapter = adapter
        if (data != null) adapter.loadData(data)

        adapter.clickListener = {
            subsId = data?.get(it)?.productId.toString()
            if (data?.get(it)?.freeTrialPeriod != "") {
                binding.txtFreeTrail.visibility = View.VISIBLE
                setFreeTrialData(data?.get(it))
            } else {
                binding.txtFreeTrail.visibility = View.INVISIBLE
                binding.btnSubscribe.text =  resources.getString( R.string.subscribe_now)
            }
        }



        listeners()
        if (data != null) {
            if (data.isNotEmpty()) {
                // Every product that has a trial overwrites the previous one, so the last such
                // product sets subsId and the trial text.
                for (i in data.indices) {
                    if (data[i].freeTrialPeriod != "") {
                        detailData = data[i]
                        subsId = detailData?.productId.toString()
                        setFreeTrialData(detailData)
                    }
                }
            }
        }


    }

    companion object {
        // Set by the screens that open this one: the products, the remote-config plan and what
        // to open when the screen is left
        var purchaseModel: PurchaseModel? = null
        var selectedSubs: String = ""
        var callback: (() -> Unit)? = null
    }
}
