/*
 * Backs an address autocomplete dropdown with results from the Places SDK, always ending the list
 * with a manual-entry row. Typing triggers the adapter's Filter, whose worker thread calls
 * getAutocomplete; that method sends one address-only prediction request and blocks until the
 * response arrives. publishResults then swaps the shared mResultList, which getCount, getItem and
 * getView read. Every query reuses the single token. Failures are reported through
 * onFailureListener.
 */
package com.quavozo.taxbird.ui.adapters.my_home

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.adaptermodels.AddressAutoCompleteModel

import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

import timber.log.Timber

class PlaceAutocompleteAdapter(
    context: Context,
    private val placesClient: PlacesClient,
    bounds: LatLngBounds?
) : ArrayAdapter<AddressAutoCompleteModel>(
    context,
    R.layout.item_place_autocomplete,
    R.id.title
), Filterable {

    private var mBounds: LatLngBounds?
    private var mResultList: ArrayList<AddressAutoCompleteModel>
    var onFailureListener: OnFailureListener? = null
    /**
     * Created once per adapter, so every query from this adapter is sent with the same session
     * token.
     */
    val token: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

    init {
        mBounds = bounds
        // Seeding with the manual-entry row means the dropdown already has one selectable row
        // before any query has run.
        mResultList = arrayListOf(AddressAutoCompleteModel.ManualEntryModel)
    }

    fun setBounds(bounds: LatLngBounds) {
        mBounds = bounds
    }

    fun isManualEntryItem(index: Int): Boolean =
        getItem(index) == AddressAutoCompleteModel.ManualEntryModel

    /**
     * Count and items come from mResultList rather than ArrayAdapter's own storage, so only
     * publishResults changes what is shown.
     */
    override fun getCount(): Int = mResultList.size

    override fun getItem(position: Int) = mResultList[position]

    /**
     * The base class inflates item_place_autocomplete and fills R.id.title; the lines below
     * overwrite title and subtitle in every case, so recycled views never keep old text.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        val item = getItem(position)
        val titleTv = view.findViewById<TextView>(R.id.title)!!
        val subTitleTv = view.findViewById<TextView>(R.id.subtitle)!!
        val alternativeTv = view.findViewById<TextView>(R.id.alternativeText)!!
        if (item is AddressAutoCompleteModel.PredictionModel) {
            titleTv.text = item.prediction.getPrimaryText(null)
            subTitleTv.text = item.prediction.getSecondaryText(null)
            alternativeTv.visibility = View.GONE
        } else {
            titleTv.text = ""
            subTitleTv.text = ""
            alternativeTv.visibility = View.VISIBLE
        }
        return view
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android runs this off the main thread, which is why getAutocomplete is allowed to
             * block here. A null constraint skips the request and yields only the manual-entry
             * row.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val predictions = constraint?.let {
                    getAutocomplete(it)
                } ?: arrayListOf()
                // Appended after the predictions, so three predictions give a count of 4 with
                // manual entry last.
                predictions.add(AddressAutoCompleteModel.ManualEntryModel)
                filterResults.values = predictions
                filterResults.count = predictions.size
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Since performFiltering always adds the manual-entry row, the count is at least 1
                // whenever results are present.
                if (results != null && results.count > 0) {
                    mResultList = results.values as ArrayList<AddressAutoCompleteModel>
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }

            /**
             * This is the text put into the field when a row is picked; choosing manual entry puts
             * an empty string.
             */
            override fun convertResultToString(resultValue: Any): CharSequence {
                return if (resultValue is AddressAutoCompleteModel.PredictionModel) {
                    resultValue.prediction.getFullText(null)
                } else {
                    ""
                }
            }
        }
    }

    /**
     * Submits the request to a fresh single-thread executor and blocks on task.get() until that
     * Callable returns the wrapped predictions.
     */
    private fun getAutocomplete(constraint: CharSequence): ArrayList<AddressAutoCompleteModel>? {
        Timber.i("Starting autocomplete query for: $constraint")
        val executorService = Executors.newSingleThreadExecutor()
        val task = executorService.submit(Callable {
            return@Callable arrayListOf<AddressAutoCompleteModel>().apply {
                val autocompletePredictions = arrayListOf<AutocompletePrediction>()
                val request =
                    FindAutocompletePredictionsRequest.builder()
                        .setTypesFilter(listOf("address"))
                        .setSessionToken(token)
                        .setQuery(constraint.toString())
                        .build()
                // Holds the executor thread until a listener has copied the predictions, so the
                // list is not read while still empty.
                val cdl = CountDownLatch(1)
                placesClient.findAutocompletePredictions(request)
                    .addOnSuccessListener { response ->
                        autocompletePredictions.addAll(response.autocompletePredictions)
                        cdl.countDown()
                    }.addOnFailureListener { exception ->
                        when (exception) {
                            is ApiException -> {
                                // Only ApiException failures reach the listener and release the
                                // latch.
                                onFailureListener?.onFailure(exception)
                                Timber.e("Place not found: ${exception.statusCode}")
                                cdl.countDown()
                            }
                        }
                    }
                try {
                    // If the wait is interrupted, it is logged and whatever predictions were
                    // collected so far, possibly none, are returned.
                    cdl.await()
                } catch (e: InterruptedException) {
                    Timber.e(e)
                }
                return@Callable autocompletePredictions.map { AddressAutoCompleteModel.PredictionModel(it) }
                    .toCollection(ArrayList<AddressAutoCompleteModel>())
            }
        })
        // Lets the executor's thread finish once the already-submitted task completes.
        executorService.shutdown()
        return task.get()
    }

    interface OnFailureListener {
        fun onFailure(throwable: Throwable)
    }

    companion object {
        private val STYLE_NORMAL = StyleSpan(Typeface.NORMAL)
    }
}
