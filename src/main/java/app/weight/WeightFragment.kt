/*
 * Shows one rabbit's weight records as a paged list and lets the user add, edit or delete them.
 * newInstance stores the rabbit in the arguments, onCreate reads it back, and onViewCreated runs
 * initViews. initViews sets up the adapter and title, asks WeightViewModel to load that rabbit's
 * weights, and then observes the loading flag and the paged list. Each row calls back through
 * WeightItemListener to open a popup menu. Delete removes the row from the local database and from
 * Firebase. Add and edit push WeightAddDataFragment onto the back stack.
 */
package app.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.data.models.Weight
import app.base.BaseFragment
import app.helpers.DialogUtils
import app.helpers.FirebaseRefs
import app.helpers.Utils2
import app.helpers.KeyboardUtils
import app.binding.DiseasePreventBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeightFragment : BaseFragment(), View.OnClickListener, WeightAdapter.WeightItemListener {
    private lateinit var binding: DiseasePreventBinding
    private lateinit var viewModel: WeightViewModel
    private var adapter: WeightAdapter? = null
    /**
     * Stays null when the fragment was made with a null rabbit; then the title is the plain weight
     * string and loadWeights is never called.
     */
    private var rabbit: Rabbit? = null

    companion object {
        private const val ARG_RABBIT = "ARG_RABBIT"

        @JvmStatic
        fun newInstance(rabbit: Rabbit?): WeightFragment {
            val fragment = WeightFragment()
            val args = Bundle()
            // A null rabbit is still stored under the key, so onCreate finds the key and reads
            // back null.
            args.putParcelable(ARG_RABBIT, rabbit)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            if (requireArguments().containsKey(ARG_RABBIT)) {
                rabbit = requireArguments().getParcelable(ARG_RABBIT)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated from the fragment's own layoutInflater, not the passed inflater, and never
        // attached to container here.
        binding = DiseasePreventBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onClick(v: View) {
        if (!Utils2.isClickAllowed()) {
            return
        }
        when (v.id) {
            R.id.iv_back -> {
                activity?.onBackPressed()
            }

            R.id.floatingActionButton -> {
                showEditFragment()
            }
        }
    }

    private fun initViews() {
        FirebaseRefs.logEvent(requireContext(), "EVENT_OPEN_WEIGHT_FRAGMENT")
        binding.progressBar.visibility = View.VISIBLE

        adapter = WeightAdapter(this).also {
            binding.rcvData.layoutManager = LinearLayoutManager(getFragmentContext())
            binding.rcvData.adapter = it
        }
        registerForContextMenu(binding.rcvData)

        binding.floatingActionButton.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        Utils2.hideFabOnScroll(binding.rcvData, binding.floatingActionButton)

        // The title includes the rabbit's type name, which is resolved off the main thread
        rabbit?.let {
            // Runs in lifecycleScope, so the work is cancelled with the fragment; only the text
            // assignment switches back to Main. For example, type name "A" and code "7" give "A 7"
            // followed by the weight string.
            lifecycleScope.launch(Dispatchers.IO) {
                val rabbitTypeName =
                    Utils2.getRabbitTypeName(requireContext(), it.rabbitType)
                // Reads the field again instead of the captured it; both refer to the same rabbit
                // unless the field changes meanwhile.
                val rabbitCode = rabbit?.rabbitCode
                val weightTitle = "$rabbitTypeName $rabbitCode ${getString(R.string.txt_weight)}"
                withContext(Dispatchers.Main) {
                    binding.tvTitle.text = weightTitle
                }
            }
        } ?: run {
            binding.tvTitle.text = getString(R.string.txt_weight)
        }
        // viewModel must be assigned before loadWeights and observeViewModel, since both read this
        // lateinit field.
        viewModel = getViewModel(WeightViewModel::class.java)
        rabbit?.let { viewModel.loadWeights(it.id) }

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.isLoading().observe(this) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        // The safe call means no list is observed when the view model returns no LiveData, for
        // example when no rabbit was loaded.
        viewModel.getWeightList()?.observe(this, ::updateWeightList)
    }

    private fun updateWeightList(list: PagedList<Weight>) {
        // Set to INVISIBLE rather than GONE, so the bar keeps its layout space until the loading
        // observer changes it.
        binding.progressBar.visibility = View.INVISIBLE
        // Every list is shown, so a deleted last row goes away; a null or empty one also shows
        // the no-data label.
        adapter?.submitList(list)
        if (!KeyboardUtils.isNullOrEmpty(list)) {
            binding.tvNoData.visibility = View.INVISIBLE
        } else {
            binding.tvNoData.visibility = View.VISIBLE
        }
    }

    fun showEditFragment() {
        // Without a rabbit, the add screen opens from the no-argument factory.
        val fragment = rabbit?.let { WeightAddDataFragment.newInstanceForRabbit(it) }
            ?: WeightAddDataFragment.newInstance()
        // The true flag puts the add screen on the back stack, so back returns to this list.
        FragmentUtils.add(
            requireActivity().supportFragmentManager, fragment, com.blankj.utilcode.R.id.container,
            true, R.anim.fade_in, R.anim.fade_out
        )
    }

    override fun onWeightMenuRequested(view: View, weightData: Weight) {
        showPopupMenu(view, weightData)
    }

    private fun showPopupMenu(v: View, weight: Weight) {
        PopupMenu(context, v).apply {
            inflate(R.menu.menu_edit_delete_detail)
            setOnMenuItemClickListener { item -> handleMenuItemClick(weight, item) }
            show()
        }
    }

    /**
     * Always returns true, so every menu click counts as handled, even for ids not listed here.
     */
    private fun handleMenuItemClick(weight: Weight, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete -> if (Utils2.isClickAllowed()) {
                DialogUtils.showYesNoDialog(
                    getFragmentContext(), null, getString(R.string.txt_msg_delete_data),
                    { materialDialog, dialogAction ->
                        BaseApplication.getInstance()!!.run {
                            // Runs on GlobalScope, so the delete outlives this fragment. The local
                            // row goes first, then the Firebase child keyed by the weight id as a
                            // string. The visible list updates through the paged list observer.
                            GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
                                AppDatabase.getInstance(getFragmentContext())
                                    .weightDao().delete(weight)
                                FirebaseRefs.getWeightRef()
                                    .child(weight.id.toString()).removeValue()
                            }
                        }
                        // Closes the dialog right away, without waiting for the launched delete.
                        materialDialog.cancel()
                    },
                    { materialDialog, dialogAction ->
                        materialDialog.cancel()
                    })
            }

            R.id.edit -> if (Utils2.isClickAllowed()) {
                // Edit opens the same add screen seeded with the chosen weight, pushed onto the
                // back stack like the add action.
                FragmentUtils.add(
                    requireActivity().supportFragmentManager,
                    WeightAddDataFragment.newInstanceForWeight(weight),
                    com.blankj.utilcode.R.id.container,
                    true,
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }
        }
        return true
    }

    /**
     * Returning true for every weight means each row offers the edit/delete menu.
     */
    override fun shouldShowMenu(weight: Weight): Boolean {
        return true
    }
}
