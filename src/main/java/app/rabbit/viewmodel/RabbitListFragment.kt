/*
 * Shows a paged list of rabbits in a RecyclerView that switches between two adapters: the main
 * adapter, fed by rabbitListPaged, and a search adapter, fed by rabbitPagedData. Search text and
 * the type filter are passed to the view model, and their results arrive through rabbitPagedData.
 * Which adapter is attached to rcvData is the shared state that decides whether those results are
 * drawn and whether closing or focusing the search changes the list. Rabbit types load in the
 * background into rabbitTypes, and the filter dialog maps its spinner onto them, with position 0
 * meaning all types.
 */
package app.rabbit.viewmodel

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.ApplicationModules
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.data.models.RabbitType
import com.dorrovo.quachatho.ui.custom.SpinnerNoSwipe
import ui.imagedetail.DetailImageFragment
import com.dorrovo.quachatho.ui.rabbit_detail.DetailRabbitActivity
import app.base.BaseFragment
import app.binding.RabbitListBinding
import app.helpers.FirebaseRefs
import app.helpers.Utils2
import app.rabbit.add.AddRabbitFragment
import app.helpers.KeyboardUtils
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class RabbitListFragment : BaseFragment(), View.OnClickListener, RabbitListAdapter.ClickListener {

    private lateinit var binding: RabbitListBinding
    private lateinit var viewModel: RabbitListViewModel
    private var adapter: RabbitListAdapter? = null
    private var searchAdapter: RabbitListAdapter? = null
    /**
     * Read from the "TYPE_LIST" argument: 1 shows the full list with the add button, and any other
     * value shows the last mating rabbits without it.
     */
    private var listType = 1
    /**
     * Filled asynchronously by loadRabbitTypes and empty until that query finishes, so a filter
     * dialog opened earlier offers only the "all" entry.
     */
    private var rabbitTypes: List<RabbitType> = ArrayList()
    /**
     * A null value means all types. It is kept between dialog openings so the spinner reopens at
     * the last choice.
     */
    private var selectedType: RabbitType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If arguments exist but lack the key, getInt returns 0, which selects the last-mating
            // mode rather than the default 1.
            listType = it.getInt("TYPE_LIST")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach the view to the
        // container.
        binding = RabbitListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Setup View
     */
    private fun setupViews() {
        FirebaseRefs.logEvent(requireContext(), "EVENT_OPEN_RABBIT_LIST_FRAGMENT")
        // Starts the type query before the view model exists; it runs alongside the rest of this
        // setup.
        loadRabbitTypes()
        viewModel = getViewModel(RabbitListViewModel::class.java)
        val showImageInRabbitList =
            ApplicationModules.instant.getPreferencesHelper().isShowImageInRabbitList
        // Both adapters share the same image setting and click listener, so a row behaves the same
        // whichever one is attached.
        adapter = RabbitListAdapter(requireContext(), lifecycleScope, showImageInRabbitList, this)
        searchAdapter =
            RabbitListAdapter(requireContext(), lifecycleScope, showImageInRabbitList, this)
        binding.rcvData.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvData.adapter = adapter
        binding.floatingActionButton?.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.ivFilter.setOnClickListener(this)
        // Both a submit and every keystroke send the query, and the matches come back through
        // rabbitPagedData.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.setSearchQuery(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.setSearchQuery(newText)
                return true
            }
        })
        binding.searchView.setOnCloseListener {
            onSearchClosed()

        }

        binding.searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)

        }

        Utils2.hideFabOnScroll(binding.rcvData, binding.floatingActionButton)
        // For example, newInstance(1) loads the whole list with no type filter, while
        // newInstance(2) hides the button and loads only the last mating rabbits.
        if (listType == 1) {
            binding.floatingActionButton.visibility = View.VISIBLE
            viewModel.loadRabbitList(null)
        } else {
            binding.floatingActionButton.visibility = View.GONE
            viewModel.loadLastMatingRabbits()
        }
        observeViewModel()
    }

    /**
     * Returning false leaves the SearchView's default close behaviour in place, so it still clears
     * its text and collapses.
     */
    private fun onSearchClosed(): Boolean {
        binding.searchView.onActionViewCollapsed()
        viewModel.loadRabbitList(null)
        binding.rcvData.adapter = adapter
        // The new LiveData has no observer yet, so the main adapter's rows (or the no-data text)
        // are shown again as they stand, over what an empty search or filter hid.
        showRabbits(adapter?.currentList)
        return false
    }

    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        "Alex SearchView".apply {
            Logger.log(this)
        }
        // The swap happens only while the main adapter is attached, so later focus changes don't
        // wipe results already showing. submitList(null) clears matches left from an earlier
        // search before the adapter is shown.
        if (binding.rcvData.adapter == adapter) {
            searchAdapter?.submitList(null)
            binding.rcvData.adapter = searchAdapter
        }
    }

    private fun observeViewModel() {
        viewModel.getLoadingState().observe(viewLifecycleOwner) { isLoading: Boolean ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        viewModel.rabbitListPaged.observe(viewLifecycleOwner) { rabbitData: PagedList<Rabbit>? ->
            showRabbits(
                rabbitData
            )
        }
        viewModel.rabbitPagedData.observe(viewLifecycleOwner) { rabbitData: PagedList<Rabbit> ->
            "Alex: showSearchedData ".apply {
                Logger.log(this + rabbitData.size)
            }
            // Results show only while the search adapter is attached. Closing the search clears the
            // text, and the query that this starts must not hide the main list again.
            if (binding.rcvData.adapter != searchAdapter) return@observe
            binding.rcvData.visibility = View.VISIBLE
            // Null and zero-size lists are treated the same here and show the no-data text.
            if (!KeyboardUtils.isNullOrEmpty(rabbitData)) {
                searchAdapter?.submitList(rabbitData)
                binding.tvNoData.visibility = View.INVISIBLE
            } else {
                binding.tvNoData.visibility = View.VISIBLE
                binding.rcvData.visibility = View.INVISIBLE
            }

        }

    }

    private fun showRabbits(rabbitData: PagedList<Rabbit>?) {
        "Alex Show list rabbit: ".apply { Logger.log(this + rabbitData?.size) }
        // The list is submitted before the visibility check, so the adapter keeps even an empty
        // list.
        adapter?.submitList(rabbitData)
        if (!KeyboardUtils.isNullOrEmpty(rabbitData)) {
            binding.rcvData.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.INVISIBLE
        } else {
            binding.rcvData.visibility = View.INVISIBLE
            binding.tvNoData.visibility = View.VISIBLE
        }
    }

    override fun onItemClick(view: View, item: Rabbit) {
        val intent = Intent(requireContext(), DetailRabbitActivity::class.java)
        intent.putExtra("ARG_RABBIT_ID", item.id)
        startActivity(intent)
    }

    override fun onImageClick(item: Rabbit) {
        if (!Utils2.isClickAllowed()) {
            return
        }
        // The image opens if the local file exists or a URL is set. For example, a path whose file
        // was deleted and an empty urlImage returns without opening anything.
        if (item.pathLocalImage.isNullOrEmpty() || !File(item.pathLocalImage).exists()) {
            if (item.urlImage.isNullOrEmpty()) {
                return
            }
        }
        // The true argument puts the image fragment on the back stack, so Back removes it and
        // returns to this list.
        FragmentUtils.add(
            requireActivity().supportFragmentManager,
            DetailImageFragment.newInstance(item),
            com.blankj.utilcode.R.id.container,
            true, R.anim.fade_in, R.anim.fade_out
        )

    }

    override fun onClick(view: View?) {
        // Throttles taps, so a quick double tap cannot open two add screens or dialogs.
        if (!Utils2.isClickAllowed()) {
            return
        }
        when (view?.id) {
            R.id.floatingActionButton -> {
                FragmentUtils.add(
                    requireActivity().supportFragmentManager,
                    AddRabbitFragment.newInstance(),
                    com.blankj.utilcode.R.id.container,
                    true, R.anim.fade_in, R.anim.fade_out
                )
            }
            binding.ivFilter.id -> {
                if (rabbitTypes != null) {
                    showFilterDialog()
                }
            }
            binding.ivBack.id -> {
                activity?.onBackPressed()
            }
        }
    }

    private fun loadRabbitTypes() {
        // Adding the application's exception handler to the coroutine context sends any failure of
        // the IO query to that handler.
        val handler = BaseApplication.getInstance()!!.exceptionHandler
        lifecycleScope.launch(Dispatchers.IO + handler) {
            rabbitTypes = AppDatabase.getInstance(requireContext()).rabbitTypeDao().getListType()
        }
    }

    /**
     * show filter dialog
     */
    private fun showFilterDialog() {
        val handler = BaseApplication.getInstance()!!.exceptionHandler
        lifecycleScope.launch(Dispatchers.IO + handler) {
            // Index 0 is "all", followed by one name per type in rabbitTypes order, so spinner
            // position p maps to rabbitTypes[p - 1].
            val items = ArrayList<String>()
            items.add(getString(R.string.txt_all))
            for (type in rabbitTypes) {
                val name = Utils2.getRabbitTypeName(requireContext(), type.id)
                items.add(name)
            }

            withContext(Dispatchers.Main) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(
                    context
                )
                // Saved so that Cancel can undo spinner changes, because onItemSelected writes
                // selectedType as soon as a row is picked.
                val previousType = selectedType
                val dialogView: View = LayoutInflater.from(context)
                    .inflate(R.layout.dialog_filter_rabbit_type, null, false)

                val adapter: ArrayAdapter<*> =
                    ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, items)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                val rabbitTypeSpinner: SpinnerNoSwipe = dialogView.findViewById(R.id.spinerRabbitType)!!
                rabbitTypeSpinner.adapter = adapter
                rabbitTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // For example, position 2 selects rabbitTypes[1], and position 0 clears
                        // the filter.
                        selectedType =        if (position == 0) {
                            null
                        } else rabbitTypes[position - 1]
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
                if (selectedType != null) {
                    // This reverses the position mapping. If the saved type is no longer in the
                    // list, indexOf gives -1, and -1 + 1 = 0 selects "all".
                    rabbitTypeSpinner.setSelection(rabbitTypes.indexOf(selectedType) + 1)
                } else {
                    rabbitTypeSpinner.setSelection(0)
                }

                val dialog: AlertDialog = builder
                    .setView(dialogView)
                    .setPositiveButton(
                        getString(R.string.txt_filter)
                    ) { dialogInterface, _ ->
                        FirebaseRefs.logEvent(requireContext(), "EVENT_FILTER_RABBIT")
                        // Filter results arrive through rabbitPagedData and are drawn only by the
                        // search adapter, so that adapter is attached first.
                        if (binding.rcvData.adapter == this@RabbitListFragment.adapter) {
                            binding.rcvData.adapter = searchAdapter
                        }
                        // The icon reflects whether a type is chosen, so it stays "on" until "all"
                        // is picked again.
                        binding.ivFilter.setImageResource(
                            if (selectedType != null) R.drawable.ic_filter_on else R.drawable.ic_filter_off
                        )
                        // Sends the type id, or null for all types.
                        viewModel.setRabbitType(selectedType?.id)
                        dialogInterface.dismiss()
                    }
                    .setNegativeButton(
                        getString(R.string.txt_cancel)
                    ) { dialogInterface, _ ->
                        selectedType = previousType
                        // Cancel restores the earlier choice and sends it to the view model again.
                        viewModel.setRabbitType(selectedType?.id)
                        dialogInterface.dismiss()
                    }
                    .create()
                dialog.show()
            }
        }
    }

    companion object {
        /**
         * The type is stored under "TYPE_LIST" for onCreate to read back into listType.
         */
        fun newInstance(type: Int): RabbitListFragment {
            val fragment = RabbitListFragment()
            val bundle = Bundle()
            bundle.putInt("TYPE_LIST", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
