/*
 * Shows location logs from one of two sources, the server timeline or locally stored records,
 * chosen by a boolean argument that newInstance puts in the bundle. onViewCreated reads that flag,
 * picks the empty-state text, creates only the adapter for that source and asks LocationLogsVM to
 * load; swipe-to-refresh repeats the same load. Each LiveData observer swaps between the list and
 * the empty label and hands the rows to its adapter. The progress observer hides the header
 * indicator and stops the refresh spinner when false is posted.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.location_logs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentLogsListBinding
import com.quavozo.taxbird.ui.adapters.location_logs.LocationLogsLocalRvAdapter
import com.quavozo.taxbird.ui.adapters.location_logs.LocationLogsRvAdapter
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.util.MiscellaneousUtils

class LocationLogsFragment : BoundBaseFragment<LocationLogsVM, FragmentLogsListBinding>() {

    /**
     * Only one of these two adapters is ever assigned, matching ARG_IS_SERVER; reading the other
     * throws UninitializedPropertyAccessException.
     */
    lateinit var rvAdapter: LocationLogsRvAdapter
    lateinit var rvLocalAdapter: LocationLogsLocalRvAdapter

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLogsListBinding.inflate(inflater, container, false)
    override val viewModelClass = LocationLogsVM::class.java
    override val observeLiveData: (LocationLogsVM) -> Unit = { vm ->
        vm.logsData.observe(this, Observer { logs ->
            if (logs.isEmpty()) {
                binding.logsTvEmpty.visibility = View.VISIBLE
                binding.logsListRv.visibility = View.GONE
            } else {
                binding.logsListRv.visibility = View.VISIBLE
                binding.logsTvEmpty.visibility = View.GONE
            }
            rvAdapter.setItems(logs)
        })
        vm.localLogsData.observe(this, Observer { logs ->
            if (logs.isEmpty()) {
                binding.logsTvEmpty.visibility = View.VISIBLE
                binding.logsListRv.visibility = View.GONE
            } else {
                binding.logsListRv.visibility = View.VISIBLE
                binding.logsTvEmpty.visibility = View.GONE
            }
            // Posting false here hides the header progress view and ends the swipe-refresh spinner
            // through the progress observer below.
            vm.progressLiveData.postValue(false)
            rvLocalAdapter.setItems(logs)
        })
        vm.progressLiveData.observe(this, Observer { show ->
            if (show) {
                binding.mainHeaderPv.visibility = View.VISIBLE
            } else {
                binding.mainHeaderPv.visibility = View.GONE
                // This is the only place the refresh spinner is turned off, so every load path has
                // to post false to progressLiveData at some point.
                binding.logsSrl.isRefreshing = false
            }
        })
    }

    override val name get() = getString(R.string.profileBtnLocationLogs)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isServer = requireArguments().getBoolean(ARG_IS_SERVER)
        val userModel = viewModel.dataManager.userModel
        binding.logsTvEmpty.text = getString(R.string.itemLocLogsTvLogsEmpty)
        // The text is chosen in steps: the default first, then the local-specific text for local
        // logs when the current device ID differs from the active one. The server-offline text
        // applies only to server logs, so the two overrides never clash. Example: isServer true
        // with no network shows the server-offline text.
        if (userModel?.currentUserDeviceID != userModel?.activeUserDeviceID && !isServer)
            binding.logsTvEmpty.text = getString(R.string.itemLocLogsTvLocalLogsEmpty)
        if (isServer && !MiscellaneousUtils.isNetworkConnected(requireContext()))
            binding.logsTvEmpty.text = getString(R.string.itemLocLogsTvServerLogsEmpty)
        binding.logsSrl.setOnRefreshListener { viewModel.getLocationLogs(isServer) }
        MiscellaneousUtils.changeStatusBarColor(requireContext(), activity?.window, R.color.mainColorBackground, true)
        if (isServer) {
            rvAdapter = LocationLogsRvAdapter(requireContext())
        } else {
            rvLocalAdapter = LocationLogsLocalRvAdapter(requireContext())
        }
        binding.logsListRv.layoutManager = LinearLayoutManager(context)
        binding.logsListRv.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        // The adapter is picked by the same flag used to create it, so the uninitialized one is
        // never touched.
        binding.logsListRv.adapter = if (isServer) rvAdapter else rvLocalAdapter
        viewModel.getLocationLogs(isServer)
    }

    companion object {

        const val ARG_IS_SERVER = "arg_is_server"

        /**
         * Fragments must be built here, because onViewCreated calls requireArguments and fails if
         * no bundle was set.
         */
        fun newInstance(isServer: Boolean): LocationLogsFragment {
            val args = Bundle()
            val fragment = LocationLogsFragment()
            args.putBoolean(ARG_IS_SERVER, isServer)
            fragment.arguments = args
            return fragment
        }
    }
}
