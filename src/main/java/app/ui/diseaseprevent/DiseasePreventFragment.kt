/*
 * Shows a paged list of disease-prevention records, either for one rabbit passed in as a
 * parcelable argument or for all rabbits with a rabbit-type filter spinner. onCreate reads the
 * optional rabbit. onViewCreated runs setUp, which wires the list adapter and listeners, picks the
 * title and spinner mode, asks DiseasePreventViewModel to load by rabbit id or load everything,
 * then observes its loading flag and PagedList. Tapping a row opens a popup with edit, delete and
 * rabbit-detail actions. Delete removes the record from the local database and Firebase, while
 * edit and the add button stack DiseasePreventAddDataFragment over the activity's container.
 */
package app.ui.diseaseprevent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.DiseasePrevent
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.data.models.RabbitType
import app.base.BaseFragment
import app.binding.DiseasePreventBinding
import app.helpers.DialogUtils
import app.helpers.FirebaseRefs
import app.helpers.Utils2
import app.helpers.KeyboardUtils
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiseasePreventFragment : BaseFragment(), View.OnClickListener, DiseasePreventAdapter.OnItemClickListener, AdapterView.OnItemSelectedListener {
    companion object {
        /**
         * The arguments are an empty Bundle, so onCreate finds no rabbit and the screen runs in
         * all-rabbits mode.
         */
        fun newInstance(): DiseasePreventFragment {
            return DiseasePreventFragment().apply {
                arguments = Bundle()
            }
        }

        /**
         * Stores the rabbit under "ARG_RABBIT", the same key onCreate reads back, which puts the
         * screen in single-rabbit mode.
         */
        fun newInstanceWithRabbit(rabbit: Rabbit): DiseasePreventFragment {
            return DiseasePreventFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ARG_RABBIT", rabbit)
                }
            }
        }
    }

    private var adapter: DiseasePreventAdapter? = null
    /**
     * Null means all-rabbits mode. It is set only in onCreate, and setUp, openEditor and the popup
     * menu all branch on it.
     */
    private var rabbit: Rabbit? = null
    /**
     * Filled on the main thread by setUpRabbitTypeSpinner. It stays empty in single-rabbit mode,
     * where the spinner is never set up.
     */
    private var rabbitTypes: List<RabbitType> = ArrayList()
    private lateinit var mBinding: DiseasePreventBinding
    /**
     * Assigned in setUp; observeViewModel and onItemSelected both read it, so they depend on setUp
     * having run first.
     */
    private lateinit var mViewModel: DiseasePreventViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Checking the key lets a Bundle from newInstance leave rabbit null instead of reading
            // a missing entry.
            if (requireArguments().containsKey("ARG_RABBIT")) {
                rabbit = requireArguments().getParcelable("ARG_RABBIT")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DiseasePreventBinding.inflate(layoutInflater)
        return mBinding.root
    }

    fun openEditor() {
        // If `rabbit` is null, move to another screen and not send `rabbit` data.
        val fragment = if (rabbit == null) {
            DiseasePreventAddDataFragment.newInstance()
        } else {
            DiseasePreventAddDataFragment.newInstanceForRabbit(rabbit!!)
        }

        // The editor is added on top of this fragment in the activity's container with fade
        // animations, so this list stays underneath it.
        FragmentUtils.add(
            requireActivity().supportFragmentManager,
            fragment,
            com.blankj.utilcode.R.id.container,
            true,
            R.anim.fade_in,
            R.anim.fade_out
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    private fun setUp() {
        FirebaseRefs.logEvent(
            requireContext(), "EVENT_OPEN_DISEASE_PREVENT_FRAGMENT"
        )
        // The spinner stays visible until the loading observer or the first delivered list hides
        // it.
        mBinding.progressBar.visibility = View.VISIBLE
        // The adapter receives this fragment as its listener, so row taps come back to
        // onItemClick.
        adapter = DiseasePreventAdapter(lifecycleScope, this)
        mBinding.rcvData.layoutManager = LinearLayoutManager(getFragmentContext())
        mBinding.rcvData.adapter = adapter

        registerForContextMenu(mBinding.rcvData)
        mBinding.floatingActionButton.setOnClickListener(this)
        mBinding.ivBack.setOnClickListener(this)
        mBinding.spinnerRabbitType.onItemSelectedListener = this

        // With a rabbit, the title shows its type and code.
        if (rabbit != null) {
            adapter?.showBadge = false
            // The type name is looked up on the IO dispatcher, and only the text assignment
            // returns to Main. The title reads as the type name, then rabbitCode, then the
            // disease-prevent text, separated by spaces.
            lifecycleScope.launch(Dispatchers.IO) {
                val name = Utils2.getRabbitTypeName(
                    requireContext(), rabbit!!.rabbitType
                ) + " " + rabbit?.rabbitCode + " " + getString(R.string.txt_disease_prevent)
                withContext(Dispatchers.Main) {
                    mBinding.tvTitle.text = name
                }
            }
        } else {
            mBinding.tvTitle.text = getString(R.string.txt_disease_prevent)
            adapter?.showBadge = true
            setUpRabbitTypeSpinner()
        }

        Utils2.hideFabOnScroll(mBinding.rcvData, mBinding.floatingActionButton)

        // Fetch data.
        mViewModel = getViewModel(DiseasePreventViewModel::class.java)
        if (rabbit != null) {
            // A rabbit is a precondition for this load. In all-rabbits mode the spinner can later
            // reload the list by type.
            mViewModel.loadByRabbitId(rabbit!!.id)
        } else {
            mViewModel.loadAll()
        }
        observeViewModel()
    }

    override fun onClick(v: View) {
        if (!Utils2.isClickAllowed()) return

        when (v.id) {
            R.id.iv_back -> {
                activity?.onBackPressed()
            }
            R.id.floatingActionButton -> openEditor()
        }
    }

    override fun onItemClick(view: View, disease: DiseasePrevent) {
        showPopupMenu(view, disease)
    }

    /**
     * Returning true marks the long click as consumed, with no other action taken.
     */
    override fun onItemLongClick(disease: DiseasePrevent): Boolean {
        return true
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed, not
        // when the fragment is destroyed.
        mViewModel.getLoading().observe(
            viewLifecycleOwner
        ) { visible: Boolean -> mBinding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE }

        val diseasePreventData = mViewModel.getDiseasePrevents()
        // If the view model returns no LiveData, no list observer is registered, and the progress
        // bar is only driven by the loading flag.
        if (diseasePreventData != null) {
            diseasePreventData.observe(
                viewLifecycleOwner
            ) { diseasePrevents: PagedList<DiseasePrevent>? ->
                Logger.log("cp22showData")
                showPagingData(
                    diseasePrevents
                )
            }
        }
    }

    private fun showPagingData(diseasePrevents: PagedList<DiseasePrevent>?) {
        // Any delivery hides the progress bar, even a null list.
        mBinding.progressBar.visibility = View.INVISIBLE

        // Every list is shown, so a deleted last row goes away; a null or empty one also shows
        // the no-data label.
        adapter?.submitList(diseasePrevents)
        if (!KeyboardUtils.isNullOrEmpty(diseasePrevents)) {
            mBinding.tvNoData.visibility = View.INVISIBLE
        } else {
            mBinding.tvNoData.visibility = View.VISIBLE
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Example: with types [A, B], position 1 loads A's id and position 2 loads B's id, which is
     * rabbitTypes[1].
     */
    override fun onItemSelected(
        parent: AdapterView<*>?, view: View?, position: Int, id: Long
    ) {
        // Position 0 is "All"; the others map one step back into rabbitTypes.
        if (position == 0) {
            mViewModel.loadAll()
        } else {
            mViewModel.loadByRabbitType(rabbitTypes[position - 1].id)
        }
    }

    /**
     * All-rabbits list only: the spinner offers "All" and each rabbit type to filter by.
     */
    private fun setUpRabbitTypeSpinner() {
        mBinding.spinnerRabbitType.visibility = View.VISIBLE
        // The app's exception handler is attached, so a failing database read inside this
        // coroutine goes to that handler.
        lifecycleScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
            val types = AppDatabase.getInstance(getFragmentContext()).rabbitTypeDao().getListType()
            // "All" is placed first, so every type label sits one position after its index in
            // types, matching the offset in onItemSelected.
            val items = arrayListOf(getString(R.string.txt_all))
            for (type in types) {
                items.add(Utils2.getRabbitTypeName(getFragmentContext(), type.id))
            }
            withContext(Dispatchers.Main) {
                // rabbitTypes is assigned on Main in the same block that installs the adapter, so
                // any selection the spinner reports indexes a list that matches its items.
                rabbitTypes = types
                val spinnerAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, items)
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                mBinding.spinnerRabbitType.adapter = spinnerAdapter
            }
        }
    }

    private fun showPopupMenu(view: View, disease: DiseasePrevent) {
        // The popup is anchored to the tapped row's view.
        val popupMenu = PopupMenu(context, view)
        popupMenu.inflate(R.menu.menu_edit_delete_detail)

        // The third item of menu_edit_delete_detail is taken as the rabbit-detail entry.
        val detailMenuItem = popupMenu.menu.getItem(2)
        // The rabbit detail item is only shown when no rabbit was given.
        detailMenuItem?.isVisible = rabbit == null

        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.delete -> {
                    // True is returned even when the click is refused, so the menu still treats it
                    // as handled.
                    if (!Utils2.isClickAllowed()) return@setOnMenuItemClickListener true

                    DialogUtils.showYesNoDialog(
                        getFragmentContext(),
                        null,
                        getString(R.string.txt_msg_delete_data),
                        { dialog: MaterialDialog, which: DialogAction ->
                            lifecycleScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
                                val appDatabase = AppDatabase.getInstance(
                                    getFragmentContext()
                                )
                                val diseasePreventDao = appDatabase.diseasePreventDao()
                                diseasePreventDao.delete(disease)
                                // Delete from Firebase.
                                FirebaseRefs.getDiseasePreventRef().child(disease.id.toString()).removeValue()
                            }
                            dialog.cancel()
                        }) { dialog: MaterialDialog, which: DialogAction -> dialog.cancel() }
                    return@setOnMenuItemClickListener true
                }
                R.id.edit -> {
                    if (Utils2.isClickAllowed()) {
                        FragmentUtils.add(
                            requireActivity().supportFragmentManager,
                            DiseasePreventAddDataFragment.newInstanceForEdit(disease),
                            com.blankj.utilcode.R.id.container,
                            true,
                            R.anim.fade_in,
                            R.anim.fade_out
                        )
                    }
                    return@setOnMenuItemClickListener true
                }
                R.id.detailRabbit -> {
                    if (Utils2.isClickAllowed()) {
                        // The detail screen opens for the record's rabbitId, not for a rabbit held
                        // by this fragment.
                        Utils2.openRabbitDetail(requireContext(), disease.rabbitId)
                    }
                    return@setOnMenuItemClickListener true
                }
            }
            // Any other menu item is also reported as handled.
            return@setOnMenuItemClickListener true
        }
        popupMenu.show()
    }
}
