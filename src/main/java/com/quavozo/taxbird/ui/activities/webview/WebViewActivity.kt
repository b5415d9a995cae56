/*
 * Shows either a remote page or an inline HTML string in a WebView, depending on two intent
 * extras. EXTRA_DATA carries the URL or the markup. EXTRA_IS_URL, which defaults to true, chooses
 * between loadUrl and loadDataWithBaseURL. Both keys pass through getExtra before lookup, so
 * callers must build the intent with the same transformed keys.
 */
package com.quavozo.taxbird.ui.activities.webview

import android.os.Bundle
import android.webkit.WebViewClient
import com.quavozo.taxbird.databinding.ActivityWebViewBinding
import com.quavozo.taxbird.ui.base.BaseActivity
import com.quavozo.taxbird.util.MiscellaneousUtils.getExtra
import com.quavozo.taxbird.util.onClick

class WebViewActivity :
    BaseActivity<WebViewActVM, ActivityWebViewBinding>() {

    override val viewModelClass: Class<WebViewActVM> = WebViewActVM::class.java

    /**
     * No-op, since this view model exposes no LiveData.
     */
    override val observeLiveData: WebViewActVM.() -> Unit = {}


    override fun fetchBinding(): ActivityWebViewBinding {
        return ActivityWebViewBinding.inflate(layoutInflater)
    }

    override val containerId: Int get() {
        return binding.webviewContainer.id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string rather than null.
        val url = intent.getStringExtra(EXTRA_DATA.getExtra()) ?: ""

        val isUrl = intent.getBooleanExtra(EXTRA_IS_URL.getExtra(), true)

        binding.ivBack.onClick { onBackPressed() }
        binding.webviewActWv.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        binding.webviewActWv.webViewClient = WebViewClient()
        if (isUrl) {
            binding.webviewActWv.loadUrl(url)
        } else {
            // The base URL is empty, so relative links in the markup have no origin to resolve
            // against.
            binding.webviewActWv.loadDataWithBaseURL("", url, "text/html", "utf-8", "")
        }
    }

    companion object {
        const val EXTRA_DATA = "data"
        const val EXTRA_IS_URL = "is_url"
    }
}
