/*
 * Shows subscription offers and runs the Google Play Billing purchase for one of them. onCreate
 * asks the view model for server purchases, and each list that arrives builds a billing client and
 * connects it. On connection, loadProducts fetches product details and turns each subscription
 * offer into one row, and setDetails sorts the rows by price. A row tap launches the billing flow,
 * onPurchasesUpdated acknowledges the purchase and sends its token to the view model, and a true
 * purchaseData value closes the screen with RESULT_OK. Rows appear only after the client has
 * connected, so taps always find billingClient assigned.
 */
package com.quavozo.taxbird.ui.activities.subs

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.quavozo.taxbird.BillingTweaks
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ActivitySubsBinding
import com.quavozo.taxbird.dataflow.models.ProductModel
import com.quavozo.taxbird.dataflow.models.responsemodel.PurchasesResponse
import com.quavozo.taxbird.ui.activities.subs.adapter.PurchasesAdapter
import com.quavozo.taxbird.ui.activities.webview.WebViewActivity
import com.quavozo.taxbird.ui.base.BaseActivity
import com.quavozo.taxbird.util.FacebookUtils
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.SubscriptionUtils
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.onClick
import com.quavozo.taxbird.util.snackbar
import timber.log.Timber

class SubsActivity : BaseActivity<SubsVM, ActivitySubsBinding>(), PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    companion object {
        const val REQ_SUBS_CODE = 1011
    }

    override val viewModelClass: Class<SubsVM> = SubsVM::class.java

    override val observeLiveData: SubsVM.() -> Unit = {
        purchaseData.observe(this@SubsActivity) { changedState ->
            if (changedState) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        serverPurchaseData.observe(this@SubsActivity) { list ->
            setupBillingClient(list)
        }
        licenseAgreementData.observe(this@SubsActivity) {
            // A null agreement is shown as an empty HTML string, passed as page content rather
            // than a URL.
            openWebView(it.agreementHTML ?: "", isURL = false)
        }
        progressLiveData.observe(this@SubsActivity) {
            binding.subsPv.visibility = if (it) View.VISIBLE else View.GONE
        }
    }
    override fun fetchBinding(): ActivitySubsBinding {
        return ActivitySubsBinding.inflate(layoutInflater)
    }

    override val containerId: Int get() {
        return binding.subsClParent.id
    }

    private lateinit var billingClient: BillingClient

    /**
     * The row callback logs an analytics event before it starts the purchase for the tapped offer.
     */
    private val adapter = PurchasesAdapter { productModel ->
        FacebookUtils.logAnalyticsEvent(this, "subscribe clicked")   //analytics
        startPurchaseFlow(productModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MiscellaneousUtils.changeStatusBarColor(this, window, R.color.colorBtnPressed)
        // This request feeds serverPurchaseData, which starts the whole billing setup.
        viewModel.getPurchases()

        binding.subsTvPrivacyPolicy.onClick {
            openWebView(viewModel.dataManager.getConfigValue("PrivacyURL"), isURL = true)
        }
        binding.subsTvLicenceAgreement.onClick {
            viewModel.getLicenseAgreement()
        }
        binding.subsTvAlreadySubs.onClick {
            MiscellaneousUtils.openPlayMarketSubs(this@SubsActivity)
        }
        binding.subsIvBack.onClick {
            onBackPressed()
        }

        // Raise the toolbar while the content is scrolled away from the top
        binding.subsNsv.setOnScrollChangeListener { _: NestedScrollView, _: Int, y: Int, _: Int, _: Int ->
            if (y != 0) {
                binding.subsClToolbar.elevation = resources.getDimensionPixelSize(R.dimen.margin_quarter).toFloat()
            } else {
                binding.subsClToolbar.elevation = 0f
            }
        }

        initRv()
    }

    private fun initRv() {
        binding.rvItems.layoutManager = LinearLayoutManager(this)
        binding.rvItems.adapter = adapter
    }

    private fun openWebView(value: String, isURL: Boolean) {
        val intent = createIntent(WebViewActivity::class.java)
        intent.putExtra(MiscellaneousUtils.getExtra("data"), value)
        intent.putExtra(MiscellaneousUtils.getExtra("is_url"), isURL)
        startActivity(intent)
    }

    private fun setupBillingClient(items: ArrayList<PurchasesResponse>) {
        // The listener is this activity, so purchase results arrive in onPurchasesUpdated. The
        // field is replaced on each call.
        billingClient = BillingClient
                .newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Products are loaded only on OK. Any other code is shown to the user in a
                // snackbar and nothing is loaded.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Timber.e("BILLING | startConnection | RESULT OK")
                    loadProducts(items)
                } else {
                    snackbar(R.id.subsClParent, getString(R.string.errorBillingConnection, billingResult.responseCode))
                    Timber.e("BILLING | startConnection | RESULT: ${billingResult.responseCode}")
                }
            }

            override fun onBillingServiceDisconnected() {
                // -1 stands in for a response code in the message, because a disconnect has none.
                snackbar(R.id.subsClParent, getString(R.string.errorBillingConnection, -1))
                Timber.e("BILLING | onBillingServiceDisconnected | DISCONNECTED")
            }
        })
    }

    private fun loadProducts(items: ArrayList<PurchasesResponse>) {
        // The query starts from the store product IDs the server returned.
        val productIDs = items.map { it.storeProductID }.toMutableList()

        // When the flag is on, every ID in SubscriptionUtils.allSubsciptions is queried as well.
        if (BillingTweaks.allowArchivedPurchases) productIDs.addAll(SubscriptionUtils.allSubsciptions)

        // If the client is not ready, the query is skipped and the list stays hidden.
        if (billingClient.isReady) {
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        productIDs.map { productId ->
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                        }
                    ).build()

            // All IDs are queried as subscriptions. The result callback is not assumed to run on
            // the main thread, which is why setDetails is posted with runOnUiThread.
            billingClient.queryProductDetailsAsync(
                queryProductDetailsParams
            ) { billingResult, productDetailsList ->
                productDetailsList.forEach {
                    Timber.d("BILLING | ProductDetail.ProductID = ${it.productId}")
                }

                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Each offer becomes its own row. For example, two products with two offers
                    // and one offer give three rows, and a product with null offer details gives
                    // none.
                    val resultList = productDetailsList.flatMap { productDetails ->
                        productDetails.subscriptionOfferDetails?.map { offerDetails ->
                                   ProductModel(offerDetails, productDetails)
                               } ?: listOf()
                    }.toList()
                    Timber.e("queryProductDetailsAsync, responseCode: ${billingResult.responseCode}")
                    this@SubsActivity.runOnUiThread { setDetails(resultList) }
                } else {
                    // On failure the error is only logged, and the list container stays hidden.
                    Timber.e("Can't queryProductDetailsAsync, responseCode: ${billingResult.responseCode}")
                }
            }
        } else {
            snackbar(R.id.subsClParent, R.string.errorBillingClientIsNotReady)
            Timber.e("Billing Client not ready")
        }
    }

    // SORTING BY OFFER PRICE
    private fun setDetails(productDetails: List<ProductModel>) {
        // The rows are copied, so sorting leaves the caller's list unchanged.
        val resultList = ArrayList(productDetails)
        if (resultList.size > 1) {
            // Rows are ordered by the price of the offer's first pricing phase. A free-trial phase
            // of 0 micros sorts ahead of 4990000. first() throws if an offer has no phases.
            resultList.sortBy { it.offerDetails.pricingPhases.pricingPhaseList.first().priceAmountMicros }
        }
        Timber.i("BILLING Setting ${resultList.size} items")
        adapter.setItems(resultList, false)
        // The container becomes visible only after a successful load.
        binding.flRecycler.visibility = View.VISIBLE
    }

    private fun startPurchaseFlow(details: ProductModel) {
        // The offer token picks which offer of the product is bought.
        val offerToken = details.offerDetails.offerToken

        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details.productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )

        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

        // The result comes back asynchronously through onPurchasesUpdated.
        billingClient.launchBillingFlow(this, billingFlowParams)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Timber.e("BILLING | Response code - ${billingResult.responseCode}")
        // A null or empty list returns early, and the response code is only logged. This covers
        // cancellations and errors.
        if (purchases.isNullOrEmpty()) return

        FacebookUtils.logAnalyticsEvent(this, "purchase successful")   // analytics
        // Only the first purchase in the list is handled.
        acknowledgePurchases(purchases[0])
    }

    private fun acknowledgePurchases(purchase: Purchase) {
        // An already acknowledged purchase skips both the acknowledgment and sending the token.
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, this)
            // The token is sent right after the acknowledgment request, without waiting for
            // onAcknowledgePurchaseResponse.
            viewModel.sendPurchaseToken(purchase)
        }
    }

    /**
     * The acknowledgment result is only logged, and no later step depends on it.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Timber.e(billingResult.responseCode.toString())
        Timber.e(billingResult.debugMessage)
    }

}
