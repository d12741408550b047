/*
 * Shows mating, pregnancy or birthing records in a paged list, either for one rabbit or for every
 * rabbit. onCreate reads the rabbit and the list type from the arguments, and initViews uses them
 * to set up the adapter and the title and to pick one load call on MatingViewModel.
 * observeViewModel then pushes each paged list into the adapter and toggles the empty label.
 * Tapping a row opens a popup menu to edit or delete the record or to open the female or male
 * rabbit. Create and edit forms are MatingAddDataFragment instances added to the activity's
 * container.
 */
package app.mating

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Mating
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.ui.rabbit_detail.DetailRabbitActivity
import app.base.BaseFragment
import app.binding.MatingBinding
import app.helpers.DialogUtils
import app.helpers.FirebaseRefs
import app.helpers.PagedListUtils
import app.helpers.Utils2
import app.mating.save.MatingAddDataFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MatingFragment : BaseFragment(), View.OnClickListener, MatingPagingAdapter.OnMatingClickListener {
    /**
     * Stays null when the arguments carry no ARG_RABBIT, and the list then covers all rabbits.
     * Read again in openCreateMating and showPopupMenu.
     */
    private var rabbit: Rabbit? = null

    private lateinit var binding: MatingBinding
    private lateinit var viewModel: MatingViewModel
    /**
     * Created in initViews, so the safe calls on it do nothing before that runs.
     */
    private var adapter: MatingPagingAdapter? = null

    /**
     * 0: mating
     * 1: pregnant
     * 2: birthing
     */
    private var fragmentType = 0

    companion object {
        /**
         * Keys must match the ones onCreate reads; passing a rabbit scopes the list and the create
         * form to it.
         */
        fun newInstance(rabbit: Rabbit, fragmentType: Int): MatingFragment {
            val fragment = MatingFragment()
            val args = Bundle()
            args.putParcelable("ARG_RABBIT", rabbit)
            args.putInt("ARG_TYPE_FRAGMENT", fragmentType)
            fragment.arguments = args

            return fragment
        }

        /**
         * Without a rabbit the fragment lists records of every rabbit and shows its own toolbar.
         */
        fun newInstance(fragmentType: Int): MatingFragment {
            val fragment = MatingFragment()
            val args = Bundle()
            args.putInt("ARG_TYPE_FRAGMENT", fragmentType)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments null check comes first because requireArguments throws when there are
        // none; a missing ARG_TYPE_FRAGMENT leaves fragmentType at 0 (mating).
        if (arguments != null && requireArguments().containsKey("ARG_RABBIT")) {
            rabbit = requireArguments().getParcelable("ARG_RABBIT")
        }

        if (arguments != null && requireArguments().containsKey("ARG_TYPE_FRAGMENT")) {
            fragmentType = requireArguments().getInt("ARG_TYPE_FRAGMENT")
        }

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater rather than the passed inflater and
        // attaches nothing to the container; the returned root becomes the fragment view.
        binding = MatingBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews touches the binding, so it can only run once onCreateView has set it.
        initViews()
    }

    private fun initViews() {
        val currentRabbit: Rabbit? = rabbit
        val context = requireContext()

        FirebaseRefs.logEvent(context, "EVENT_OPEN_MATING_FRAGMENT")

        adapter = MatingPagingAdapter(lifecycleScope, this)
        // The adapter gets the same 0/1/2 code as fragmentType.
        adapter?.statusFilter = fragmentType

        val layoutManager = LinearLayoutManager(mContext)
        binding.rcvData.layoutManager = layoutManager
        binding.rcvData.adapter = adapter
        registerForContextMenu(binding.rcvData)
        binding.floatingActionButton.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        Utils2.hideFabOnScroll(binding.rcvData, binding.floatingActionButton)

        viewModel = getViewModel(MatingViewModel::class.java)
        // rabbitType 1 shows the male column and hides the female one, and 2 does the reverse; any
        // other type leaves both adapter flags unchanged.
        if (currentRabbit != null) {
            if (currentRabbit.rabbitType == 1) {
                adapter?.isFemaleVisible = false
                adapter?.isMaleVisible = true
            } else if (currentRabbit.rabbitType == 2) {
                adapter?.isFemaleVisible = true
                adapter?.isMaleVisible = false
            }

            val exceptionHandler = BaseApplication.getInstance()!!.exceptionHandler

            // The type name is resolved on the IO dispatcher, then the title, load call and
            // observers run on Main. Observers are attached only after the load is triggered. If
            // fragmentType is not 0, 1 or 2, no title is set and nothing is loaded, but observers
            // are still attached.
            lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
                val rabbitType: String = Utils2.getRabbitTypeName(requireContext(), currentRabbit.rabbitType)
                withContext(Dispatchers.Main) {
                    if (fragmentType == 0) {
                        binding.tvTitle.text =
                            rabbitType + " " + currentRabbit.rabbitCode + " " + getString(R.string.txt_mating)
                        // Mating loading takes the whole rabbit, while the pregnancy and birthing
                        // loads take only its id.
                        viewModel.loadMatingsOfRabbit(currentRabbit)
                    } else if (fragmentType == 2) {
                        binding.tvTitle.text =
                            rabbitType + " " + currentRabbit.rabbitCode + " " + getString(R.string.txt_giving_birth)
                        viewModel.loadGivingBirthsOfRabbit(currentRabbit.id)
                    } else if (fragmentType == 1) {
                        binding.tvTitle.text =
                            rabbitType + " " + currentRabbit.rabbitCode + " " + getString(R.string.txt_pregnancy)
                        viewModel.loadPregnanciesOfRabbit(currentRabbit.id)
                    }
                    observeViewModel()
                }
            }
        } else {
            // With no rabbit the toolbar is made visible and both parent columns are shown.
            binding.toolbar.visibility = View.VISIBLE
            adapter?.isFemaleVisible = true
            adapter?.isMaleVisible = true

            if (fragmentType == 0) {
                // mating
                binding.tvTitle.text = getString(R.string.txt_mating)
                viewModel.loadAllMatings()
            } else if (fragmentType == 2) {
                // birthing
                binding.tvTitle.text = getString(R.string.txt_giving_birth)
                viewModel.loadAllGivingBirths()
            } else if (fragmentType == 1) {
                // pregnant
                binding.tvTitle.text = getString(R.string.txt_pregnancy)
                viewModel.loadAllPregnancies()
            }
            observeViewModel()
        }
    }

    override fun onClick(view: View) {
        // Taps that Utils2.isClickAllowed rejects are dropped, which keeps rapid double taps from
        // acting twice.
        if (!Utils2.isClickAllowed()) return

        when (view.id) {
            R.id.floatingActionButton -> openCreateMating()
            R.id.iv_back -> activity?.onBackPressed()
        }
    }

    private fun openCreateMating() {
        val currentRabbit: Rabbit? = rabbit
        // The create form is pre-filled with the current rabbit when there is one, and blank
        // otherwise.
        val matingAddDataFragment: Fragment = if (currentRabbit == null) {
            MatingAddDataFragment.newInstance()
        } else {
            MatingAddDataFragment.newInstanceWithRabbit(currentRabbit)
        }

        // The form is added to the activity's container with fade animations, so this list stays
        // underneath it.
        FragmentUtils.add(
            requireActivity().supportFragmentManager,
            matingAddDataFragment,
            com.blankj.utilcode.R.id.container, true,
            R.anim.fade_in, R.anim.fade_out
        )
    }

    /**
     * Looks up the rabbit by id on the IO dispatcher. If the row no longer exists, it shows a
     * toast on Main; otherwise it starts DetailRabbitActivity with that id.
     */
    private fun openDetailRabbit(rabbitId: Int) {
        if (!Utils2.isClickAllowed()) return

        lifecycleScope.launch(Dispatchers.IO) {
            val rabbit = AppDatabase.getInstance(requireContext()).rabbitDao().getRabbitById(rabbitId)

            withContext(Dispatchers.Main) {
                if (rabbit == null) {
                    showToast(getString(R.string.txt_can_not_perform_this_action))
                } else {
                    val intent = Intent(requireContext(), DetailRabbitActivity::class.java)
                    intent.putExtra("ARG_RABBIT_ID", rabbit.id)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onItemClick(view: View, item: Mating) {
        showPopupMenu(view, item)
    }

    /**
     * Long presses are consumed by returning true but trigger nothing.
     */
    override fun onItemLongClick(item: Mating): Boolean {
        return true
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner ties both observers to the view, not the fragment.
        viewModel.getLoading().observe(viewLifecycleOwner) { show: Boolean ->
            binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        }
        viewModel.getMatings().observe(viewLifecycleOwner) { items: PagedList<Mating> ->
            updateMatings(items)
        }
    }

    /**
     * An empty list shows tvNoData. A non-empty one makes it INVISIBLE, which keeps its layout
     * space.
     */
    private fun updateMatings(matings: PagedList<Mating>) {
        adapter?.submitList(matings)
        if (PagedListUtils.isEmpty(matings)) {
            binding.tvNoData.visibility = View.VISIBLE
        } else {
            binding.tvNoData.visibility = View.INVISIBLE
        }
    }

    private fun showPopupMenu(view: View, item: Mating) {
        val popupMenu = PopupMenu(context, view)
        popupMenu.inflate(R.menu.menu_edit_delete_item_mating)

        val currentRabbit: Rabbit? = rabbit
        // The detail entry for the rabbit being viewed is hidden. For example, viewing rabbit 7
        // and tapping a record whose femaleRabbitId is 7 hides item 2 and keeps item 3 for the
        // male.
        if (currentRabbit != null) {
            // Nếu item.getFemaleRabbitId != rabbit.id : detail female rabbit
            popupMenu.menu.getItem(2)?.isVisible = item.femaleRabbitId != currentRabbit.id
            // Nếu item.getMaleRabbitId != rabbit.id : detail male rabbit
            popupMenu.menu.getItem(3)?.isVisible = item.maleRabbitId != currentRabbit.id
        } else {
            popupMenu.menu.getItem(2)?.isVisible = true
            popupMenu.menu.getItem(3)?.isVisible = true
        }

        // 0: mating
        // 1: pregnant
        // 2: birthing
        popupMenu.menu.getItem(1)?.isVisible = (fragmentType == 0)

        // Item 1 is shown only in the mating list (fragmentType 0). The listener passes the tapped
        // record along with the chosen entry.
        popupMenu.setOnMenuItemClickListener { menuItem: MenuItem -> onPopupItemSelected(item, menuItem) }
        popupMenu.show()
    }

    /**
     * Returns true for every entry, including unknown ones, so the menu treats each tap as
     * handled.
     */
    private fun onPopupItemSelected(matingItem: Mating, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete -> {
                if (!Utils2.isClickAllowed()) {
                    return true
                }
                // Deletion runs only after the user confirms in the yes/no dialog; the no button
                // just closes it.
                DialogUtils.showYesNoDialog(mContext, null,
                        getString(R.string.txt_msg_delete_mating_data), { dialog, _ ->
                    GlobalScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
                        // Runs on GlobalScope, so it is not cancelled with this fragment. Steps in
                        // order: delete the local row, remove the remote node keyed by the id as a
                        // string, delete related data, then update the last-mating records.
                        AppDatabase.getInstance(mContext).matingDao().delete(matingItem)
                        FirebaseRefs.getMatingRef().child(matingItem.id.toString()).removeValue()

                        Utils2.deleteMatingRelatedData(mContext, matingItem.id)

                        // Each parent is looked up after the delete and passed to Utils2's
                        // last-mating save; a parent that no longer exists is skipped.
                        val femaleRabbit: Rabbit? = AppDatabase.getInstance(mContext).rabbitDao().getRabbitById(matingItem.femaleRabbitId)
                        if (femaleRabbit != null) {
                            Utils2.saveLastMatingFemaleRabbit(mContext, femaleRabbit)
                        }

                        val maleRabbit: Rabbit? = AppDatabase.getInstance(mContext).rabbitDao().getRabbitById(matingItem.maleRabbitId)
                        if (maleRabbit != null) {
                            Utils2.saveLastMatingMaleRabbit(mContext, maleRabbit)
                        }
                    }

                    // The dialog closes right after launching the work and does not wait for it to
                    // finish.
                    dialog.cancel()
                }) { dialog, _ -> dialog.cancel() }
            }

            R.id.edit -> {
                if (!Utils2.isClickAllowed()) return true

                // Editing needs the record's female rabbit to still exist. If she is gone, a toast
                // is shown and no form opens.
                lifecycleScope.launch(Dispatchers.IO) {
                    val rabbit: Rabbit? = AppDatabase.getInstance(requireContext()).rabbitDao().getRabbitById(matingItem.femaleRabbitId)

                    withContext(Dispatchers.Main) {
                        if (rabbit == null) {
                            showToast(getString(R.string.txt_can_not_edit_this_data))
                            return@withContext
                        }

                        // The edit form receives the existing record and is added on top of the
                        // list like the create form.
                        FragmentUtils.add(requireActivity().supportFragmentManager,
                                MatingAddDataFragment.newInstanceWithMating(matingItem),
                            com.blankj.utilcode.R.id.container, true,
                                R.anim.fade_in, R.anim.fade_out
                        )
                    }
                }
            }

            // Both detail entries go through openDetailRabbit, which applies its own click
            // throttle and checks that the rabbit exists.
            R.id.detailFemaleRabbit -> {
                openDetailRabbit(matingItem.femaleRabbitId)
            }

            R.id.detailMaleRabbit -> {
                openDetailRabbit(matingItem.maleRabbitId)
            }

            else -> return true
        }
        return true
    }
}
