/*
 * Binds one ProductModel to a purchase row. Clicking anywhere on the row passes the item to the
 * callback supplied by the adapter. The button shows a label built from the first pricing phase of
 * the offer. The phase's billing period, an ISO 8601 duration string from Play Billing such as
 * "P1M", is mapped through BillingPeriodOption to a weekly, monthly or yearly string with the
 * formatted price filled in. Other periods get a fixed label with no price.
 */
package com.quavozo.taxbird.ui.activities.subs.adapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.android.billingclient.api.ProductDetails
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ItemPurchaseBinding
import com.quavozo.taxbird.dataflow.models.ProductModel
import com.quavozo.taxbird.ui.base.adapter.BaseVH
import com.quavozo.taxbird.util.BillingPeriodOption
import com.quavozo.taxbird.util.onClick

class PurchaseViewHolder(
    private val parent: ViewGroup,
    val binding: ItemPurchaseBinding,
    val onClick: (ProductModel) -> Unit
) : BaseVH<ProductModel>(parent, binding.root, R.layout.item_purchase) {

    override fun bind(item: ProductModel) {
        itemView.onClick { onClick.invoke(item) }
        // Only the first phase is shown. An empty phase list makes first() throw
        // NoSuchElementException.
        val pricingPhase = item.offerDetails.pricingPhases.pricingPhaseList.first()
        binding.subsBtn.text = pricingPhase.getTitle()
        // Background and text colour are reapplied on every bind because recycled holders may
        // carry styling from an earlier use.
        binding.subsBtn.setBackgroundResource(R.drawable.selector_btn_accent)
        binding.subsBtn.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.textColorPrimary
            )
        )
    }

    private fun ProductDetails.PricingPhase.getTitle(): String {
        // Strings are resolved from the parent's context, which the holder keeps for this purpose.
        return when (BillingPeriodOption.fromString(this.billingPeriod)) {
            BillingPeriodOption.WEEKS1 -> parent.context.getString(
                R.string.weeklySubscriptionPlaceholder,
                this.formattedPrice
            )

            BillingPeriodOption.MONTHS1 -> parent.context.getString(
                R.string.monthlySubscriptionPlaceholder,
                this.formattedPrice
            )

            BillingPeriodOption.YEARS1 -> parent.context.getString(
                R.string.yearlySubscriptionPlaceholder,
                this.formattedPrice
            )

            else -> parent.context.getString(R.string.unkmownSubscriptionPlaceholder)
        }
    }

}
