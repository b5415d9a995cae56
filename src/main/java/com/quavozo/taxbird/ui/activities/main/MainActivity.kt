package com.quavozo.taxbird.ui.activities.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ActivityMainBinding
import com.quavozo.taxbird.dataflow.models.YearModel
import com.quavozo.taxbird.ui.adapters.main.MainRvYearsAdapter
import com.quavozo.taxbird.ui.base.BaseActivity
import com.quavozo.taxbird.ui.base.BaseFragment
import com.quavozo.taxbird.ui.fragments.main.MainFragment
import com.quavozo.taxbird.ui.fragments.main.MainViewModel
import com.quavozo.taxbird.ui.fragments.main.alerts.AlertsListFragment
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileSettingsFragment
import com.quavozo.taxbird.ui.fragments.main.timeline.TimelineContainerFragment
import com.quavozo.taxbird.ui.shared_view_models.YearSelectionVM
import com.quavozo.taxbird.util.replaceFragmentSafely
import com.quavozo.taxbird.util.views.bottom_sheets.BottomSheetMenu
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

/**
 * The screen after sign-in: four root screens behind the bottom navigation, the screens they open
 * stacked above them in the container, the FAB's add menu and the dashboard's year picker.
 */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    override fun fetchBinding() = ActivityMainBinding.inflate(layoutInflater)

    override val containerId: Int get() = R.id.container

    override val viewModelClass = MainViewModel::class.java

    override val observeLiveData: MainViewModel.() -> Unit = {
        alertsData.observe(this@MainActivity) { unread ->
            binding.mainBottomNavigation.getOrCreateBadge(R.id.alerts).apply {
                // The number is set even at zero so the badge is current when it shows again.
                number = unread
                isVisible = unread > 0
            }
        }
    }

    /**
     * Only touched from lifecycle, observer and click callbacks on the main thread, so no lock is
     * needed.
     */
    private val yearSelectionVM by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this).get(YearSelectionVM::class.java) }

    // The FAB as the layout places it; screens re-anchor it and it is put back when they leave.
    private lateinit var fabParams: ConstraintLayout.LayoutParams
    private var fabElevation = 0f
    private var backStackSize = 0
    // The bottom navigation item whose root screen is shown; the navigation reports the new item
    // before it counts as selected.
    private var rootItem = R.id.dashboard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy taken before any screen moves the FAB, so later changes to the live params cannot
        // alter it.
        fabParams = ConstraintLayout.LayoutParams(binding.mainFab.layoutParams as ConstraintLayout.LayoutParams)
        fabElevation = binding.mainFab.elevation

        viewModel.initDBModels(this)
        viewModel.checkSubscriptions(this)

        // Returning true lets the navigation mark the item selected. Reselecting the shown item
        // rebuilds its root and drops every screen stacked above it.
        binding.mainBottomNavigation.setOnNavigationItemSelectedListener { showRoot(it.itemId); true }
        binding.mainBottomNavigation.setOnNavigationItemReselectedListener { showRoot(it.itemId) }
        binding.mainToolbar.mainToolbarIvBack.setOnClickListener { onBackPressed() }
        // Only the dashboard and timeline roots show the year as the title, so only there does a
        // tap open the picker.
        binding.mainToolbar.mainToolbarTv.setOnClickListener { if (isYearRoot()) showYearPicker() }

        // The chrome is restored first so the title shows the new year; screens that follow the
        // year get it as a YearModel on the EventBus.
        yearSelectionVM.selectedYear.observe(this) { year ->
            restoreChrome()
            EventBus.getDefault().post(YearModel(year))
        }
        // A screen put on top gets wasPutOnTopOfBackStack; when screens leave, the chrome they
        // changed is restored first.
        backStackSize = supportFragmentManager.backStackEntryCount
        supportFragmentManager.addOnBackStackChangedListener {
            val size = supportFragmentManager.backStackEntryCount
            // A shorter back stack means screens left. A longer or unchanged one counts as a new
            // screen on top.
            if (size < backStackSize) onTopChanged() else (topFragment() as? BaseFragment<*>)?.wasPutOnTopOfBackStack()
            backStackSize = size
        }
        // On recreation the fragment manager brings the fragments back itself, so only the root
        // item needs restoring.
        if (savedInstanceState == null) showRoot(R.id.dashboard)
        else rootItem = savedInstanceState.getInt(ROOT_ITEM)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ROOT_ITEM, rootItem)
    }

    /**
     * Called by screens as they scroll: the toolbar casts a shadow unless the content is at its top.
     */
    fun onFragmentScrolled(scrollY: Int) {
        // The shadow is margin_half tall, taken as a pixel size.
        binding.mainToolbar.root.elevation =
            if (scrollY > 0) resources.getDimensionPixelSize(R.dimen.margin_half).toFloat() else 0f
    }

    /**
     * A screen that declares its own back handling gets it first: `detectChanges` or
     * `areChangesDetected` hold back while there are unsaved changes (leaving goes on when the user
     * discards them), then `onBackEvent` runs and, when it answers true, has handled back itself.
     */
    override fun onBackPressed() {
        // With nothing in the container the default back behaviour applies.
        val top = topFragment() ?: return super.onBackPressed()
        val leave: () -> Unit = { leave(top) }
        // A hook that is absent or answers anything but true lets back go on; `leave` is handed
        // over so the screen can go on once changes are discarded.
        if (top.backHook("detectChanges", leave) == true || top.backHook("areChangesDetected", leave) == true) return
        leave()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment gets every result, so each must check the request code itself.
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    private fun leave(top: Fragment) {
        if (top.backHook("onBackEvent") == true) return
        val fm = supportFragmentManager
        when {
            // Back on a root other than the dashboard switches to the dashboard through the
            // navigation; back on the dashboard closes the activity.
            top.tag == ROOT_TAG ->
                if (rootItem != R.id.dashboard) binding.mainBottomNavigation.selectedItemId = R.id.dashboard
                else finish()
            // Popped at once, so the chrome is restored before the screen below handles what the
            // leaving screen posted and sets up its own.
            fm.backStackEntryCount > 0 && fm.getBackStackEntryAt(fm.backStackEntryCount - 1).name == top.tag ->
                fm.popBackStackImmediate()
            else -> {
                // A screen opened without a back stack entry: it is removed, and when it had
                // replaced the root, the root comes back.
                fm.beginTransaction().remove(top).commitNow()
                if (topFragment() == null) showRoot(rootItem) else onTopChanged()
            }
        }
    }

    private fun showRoot(itemId: Int) {
        // Stacked screens are popped at once and inclusively so the new root is the only screen
        // and restoreChrome sees it as the top.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        rootItem = itemId
        val root = when (itemId) {
            R.id.timeline -> TimelineContainerFragment.newInstance()
            R.id.alerts -> AlertsListFragment.newInstance()
            R.id.profile -> ProfileSettingsFragment.newInstance()
            else -> MainFragment.newInstance()
        }
        // allowStateLoss keeps a switch that arrives after the state is saved from throwing.
        replaceFragmentSafely(root, ROOT_TAG, allowStateLoss = true, containerViewId = containerId)
        // Runs the replace now so topFragment() below finds the new root.
        supportFragmentManager.executePendingTransactions()
        restoreChrome()
    }

    private fun onTopChanged() {
        restoreChrome()
        (topFragment() as? BaseFragment<*>)?.wasPutOnTopOfBackStack()
    }

    /**
     * Puts back the toolbar and FAB as the root screens have them.
     */
    private fun restoreChrome() {
        // Decides the back arrow; a stacked screen shows one.
        val onRoot = topFragment()?.tag == ROOT_TAG
        with(binding.mainToolbar) {
            root.visibility = View.VISIBLE
            root.setBackgroundResource(R.color.colorPrimary)
            mainToolbarIvAction.visibility = View.GONE
            mainToolbarIvBack.isVisible = !onRoot
            mainToolbarTv.text = if (isYearRoot()) getString(R.string.stateInfoTvYear, selectedYear()) else getString(R.string.app_name)
        }
        with(binding.mainFab) {
            // A fresh copy each time, so a screen that edits these params never edits the stored
            // ones.
            layoutParams = ConstraintLayout.LayoutParams(fabParams)
            elevation = fabElevation
            // Follows the root item, not the top screen, so screens stacked above the dashboard or
            // timeline keep the FAB.
            isVisible = rootItem == R.id.dashboard || rootItem == R.id.timeline
            // Puts the add menu back as the click action.
            setOnClickListener { openAddMenu() }
        }
    }

    private fun openAddMenu() {
        // The menu gets the year that is shown.
        BottomSheetMenu().apply { arguments = bundleOf(BottomSheetMenu.ARG_PICKED_YEAR to selectedYear()) }
            .show(supportFragmentManager, "bottom_sheet_menu")
    }

    private fun showYearPicker() {
        // Until the years have loaded the picker does not open.
        val years = yearSelectionVM.availableYears.value ?: return
        val dialog = AlertDialog.Builder(this).create()
        val yearsAdapter = MainRvYearsAdapter().apply {
            setItems(years)
            onItemClickListener = object : MainRvYearsAdapter.OnItemClickListener {
                override fun onYearPicked(year: String?) {
                    // A null pick only closes the dialog; the year stays.
                    year?.let { yearSelectionVM.setYear(it) }
                    dialog.dismiss()
                }
            }
        }
        dialog.setView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@MainActivity)
            adapter = yearsAdapter
        })
        dialog.show()
    }

    /**
     * With no year chosen yet, the current calendar year as a string.
     */
    private fun selectedYear() =
        yearSelectionVM.selectedYear.value ?: Calendar.getInstance().get(Calendar.YEAR).toString()

    private fun isYearRoot() = topFragment()?.tag == ROOT_TAG && (rootItem == R.id.dashboard || rootItem == R.id.timeline)

    private fun topFragment(): Fragment? = supportFragmentManager.findFragmentById(containerId)

    /**
     * Calls the screen's own back handling method of that name, if it declares one; null otherwise.
     */
    private fun Fragment.backHook(name: String, vararg args: Any): Any? =
        javaClass.methods.firstOrNull { it.name == name && it.parameterTypes.size == args.size }
            ?.invoke(this, *args)

    companion object {
        // Tag of the root screen; stacked screens must use other tags or back treats them as the
        // root.
        private const val ROOT_TAG = "main_root"
        private const val ROOT_ITEM = "root_item"
    }
}
