/*
 * Base for activities that inflate a view binding, obtain a view model and show errors posted to
 * its alertMessage as snackbars in the containerId view. The content view is set before observing
 * so that containerId can read the binding, and each shown error is reset to null so it appears
 * once. Key presses also go to ShakyTweaks.
 */
package com.quavozo.taxbird.ui.base

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welvotec.shakytweaks.ShakyTweaks
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.responsemodel.ErrorModel
import com.quavozo.taxbird.util.snackbar
import java.net.HttpURLConnection
import java.net.UnknownHostException
import kotlin.LazyThreadSafetyMode
import retrofit2.HttpException
import timber.log.Timber

abstract class BaseActivity<T : BaseVM, B : ViewBinding> : AppCompatActivity() {

    protected abstract fun fetchBinding(): B
    protected lateinit var binding: B

    abstract val containerId: Int

    abstract val viewModelClass: Class<T>
    /**
     * Created on first use by the activity-scoped provider, which is during onCreate, so
     * viewModelClass must be ready by then.
     */
    protected val viewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProviders.of(this).get(viewModelClass) }

    protected abstract val observeLiveData: T.() -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = fetchBinding()
        setContentView(binding.root)
        observeBaseLiveData()
    }

    override fun onResume() {
        super.onResume()
        viewModel.alertMessage.apply {
            value?.let { it ->
                parseError(it)
                value = null
            }
        }
    }

    /**
     * HTTP 500 and non-HTTP failures get fixed strings and an unknown host gets the network
     * string. Every other HTTP code, 400 and 404 included, shows the server's message from the
     * error body.
     */
    fun parseError(error: Throwable) {
        when (error) {
            is HttpException -> when (error.code()) {
                HttpURLConnection.HTTP_BAD_REQUEST -> snackbar(
                    containerId,
                    getErrorMessage(error)
                )
                HttpURLConnection.HTTP_NOT_FOUND -> snackbar(
                    containerId,
                    getErrorMessage(error)
                )
                HttpURLConnection.HTTP_INTERNAL_ERROR -> snackbar(
                    containerId,
                    R.string.errorServerNotResponding
                )
                else -> snackbar(containerId, getErrorMessage(error))
            }
            is UnknownHostException -> {
                Timber.e("Error: $error")
                snackbar(containerId, R.string.errorNetworkConnection)
            }
            else -> {
                Timber.e("Error: $error")
                snackbar(containerId, R.string.errorServerNotResponding)
            }
        }
    }

    private fun getErrorMessage(exception: HttpException): String {
        // A null body appends the text "null", so the empty branch is taken only for an empty
        // body. "null" parses to no ErrorModel and ends in the catch.
        val errorBodyString = StringBuilder("").append(exception.response()?.errorBody()?.string()).toString()
        return if (errorBodyString.isNotEmpty()) {
            try {
                val type = object : TypeToken<ErrorModel>() {}.type
                val errorResponse: ErrorModel? = Gson().fromJson(errorBodyString, type)
                // A missing model or message throws here, and the catch falls back to the HTTP
                // status message.
                errorResponse!!.message!!
            } catch (e: Exception) {
                exception.message()
            }
        } else {
            exception.message()
        }
    }

    private fun observeBaseLiveData() {
        // This observer is active only while the activity is started.
        viewModel.alertMessage.observe(this) { it ->
            it?.let {
                parseError(it)
                viewModel.alertMessage.value = null
            }
        }

        viewModel.observeLiveData()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        ShakyTweaks.onKeyDown(this, keyCode)
        return super.onKeyDown(keyCode, event)
    }
}
