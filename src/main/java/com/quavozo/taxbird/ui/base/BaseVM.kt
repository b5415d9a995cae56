package com.quavozo.taxbird.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavozo.taxbird.AppApplication
import com.quavozo.taxbird.dataflow.IDataManager
import com.quavozo.taxbird.dataflow.observables.ObservableData
import com.quavozo.taxbird.util.logException
import com.quavozo.taxbird.util.sealedResults.Response
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import timber.log.Timber

abstract class BaseVM : ViewModel(), CoroutineScope {

    @Inject
    lateinit var dataManager: IDataManager
    val progressLiveData = MutableLiveData<Boolean>()
    val alertMessage: MutableLiveData<Throwable?> = MutableLiveData()

    protected val tag: String = javaClass.simpleName

	private val coroutines: MutableList<Deferred<*>> = ArrayList()
	private val observables: MutableList<ObservableData<*>> = mutableListOf()

	private var job: CompletableJob = SupervisorJob()

	/**
	 * Uncaught failures in coroutines launched from this scope are logged and the progress
	 * indicator is cleared, so a failed makeRequest does not leave it showing.
	 */
	private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
		exception.logException()
		hideProgress()
	}

	override var coroutineContext: CoroutineContext = createContext()

	private fun createContext(): CoroutineContext = Dispatchers.IO + job + exceptionHandler

	init {
		AppApplication.component.inject(this)
	}

	/**
	 * Registers this VM instance as observer for observable change, ensures that the observation is cleared when this VM clears.
	 * @param observable ObservableData with type T that is required to observe
	 * @param onUpdate Function executed whenever the value is updated
	 */
	protected fun <T> observe(
		observable: ObservableData<T>,
		onUpdate: (T) -> Unit
	) {
		observables.add(observable)
		observable.observe(tag, onUpdate)
	}

	/**
	 * Adds coroutine to coroutine list which is used to properly cancel coroutines when VM onClear is called
	 * @return returns passed coroutine object
	 */
	protected fun addCoroutine(coroutine: Deferred<*>): Deferred<*> = coroutine
		.also {
			coroutines.add(it)
		}

	/**
	 * Clear all coroutines and observables
	 */
	override fun onCleared() {
		// Cancel and unregister everything this VM started, so no callback reaches a cleared VM.
		coroutines.forEach {
			it.cancel()
		}
		coroutines.clear()
		observables.forEach { observable ->
			observable.unObserve(tag)
		}
		observables.clear()
		super.onCleared()
	}

	fun showProgress() {
		progressLiveData.postValue(true)
	}

	fun hideProgress() {
		progressLiveData.postValue(false)
	}

	fun <T> makeRequest(
		request: () -> Response<T>,
		callback: (Response<T>) -> Unit,
		showLoading: Boolean = true
	) {
		launch {
			if (showLoading) showProgress()
			val res = request()
			// The callback runs on Main so it can set LiveData values directly, while request()
			// stays on IO.
			withContext(Dispatchers.Main) {
				callback(res)
				hideProgress()
			}
		}
	}

	/**
	 * Processes call that returns Deferred of any type:
	 * - onSuccess called if async call succeeds
	 * - onError called if async call fails
	 */
	fun <T> processAsyncProviderCall(
		call: () -> Deferred<T>,
		onSuccess: (result: T) -> Unit = {},
		onError: (error: Throwable) -> Unit = {},
		showProgress: Boolean = false,
	): Deferred<*> = processAsyncProviderCallWithFullResult(call, {
		onSuccess(it)
	}, onError, showProgress)

	private fun <T> processAsyncProviderCallWithFullResult(
		call: () -> Deferred<T>,
		onSuccess: (result: T) -> Unit = {},
		onError: (error: Throwable) -> Unit = {},
		showProgress: Boolean = false,
	): Deferred<*> = addCoroutine(
		GlobalScope.async(Dispatchers.Main) {
			if (showProgress) showProgress()
			// call() itself runs on IO so building the Deferred cannot block Main, and the outer
			// await only hands back that Deferred, which is awaited separately below.
			val providerCall = async(Dispatchers.IO) {
				call()
			}.await()
			// Awaiting here rethrows the call's failure, so runCatching turns it into a failed
			// Result and the isSuccess branch decides between onSuccess and onError.
			val result = runCatching {
				providerCall.await()
			}
			if (result.isSuccess) {
				try {
					onSuccess(result.getOrThrow())
				} catch (e: Throwable) {
					// An exception thrown by onSuccess is routed to onError, unless the provider
					// call had itself completed exceptionally, in which case that exception takes
					// precedence.
					onError(providerCall.getCompletionExceptionOrNull() ?: e)
				}
			} else {
				onError(providerCall.getCompletionExceptionOrNull()!!)
			}
			// Progress is hidden only on this normal path; if onError throws, the indicator stays
			// visible.
			if (showProgress) hideProgress()
		}
	)

	/**
	 * Hides progress, logs the error and shows it as an alert.
	 *
	 * @param error thrown exception
	 **/
	fun onError(error: Throwable?) {
		progressLiveData.postValue(false)
		Timber.e("Error $error")
		showAlert(error)
	}

	fun showAlert(error: Throwable? = null) {
		// Setting value directly requires the main thread, unlike postValue above.
		alertMessage.value = error
	}

	fun isUserSubscribed(): Boolean {
		val user = dataManager.userModel
		val now = DateTime.now(
			DateTimeZone.UTC
		)
		// Subscribed while expirationDate minus now is positive in milliseconds; both branches
		// apply the same test, and a null user or expirationDate throws.
		if (DateTime(
				user?.expirationDate!!
			).minus(
				now.millis
			).millis
				.let {
					if (user.storeProductID.isNullOrEmpty()) it > 0
					else it > 0
				}
		)
			return true
		return false
	}
}
