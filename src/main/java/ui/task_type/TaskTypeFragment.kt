/*
 * Shows task types in a list fed by a view model's live data, and lets the user add, rename or
 * delete them. Arguments read in onCreate decide whether all types or only those under one root
 * are loaded once the view exists. Creating, renaming and deleting each run in a global IO
 * coroutine. That coroutine writes the local database, mirrors the change under the reference from
 * FirebaseRefs.getTaskTypeRef() and posts RELOAD_TYPE_DATA on the default EventBus. Only rows of
 * type 99 open the edit/delete popup; other rows just show a toast.
 */
package ui.task_type

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.TaskTypeBinding
import app.helpers.DialogUtils
import app.helpers.FirebaseRefs
import app.helpers.Utils2
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Event
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.data.models.TaskType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import app.helpers.KeyboardUtils

class TaskTypeFragment : BaseFragment(), View.OnClickListener, TaskTypeAdapter.OnClickListener{

    private lateinit var mBinding: TaskTypeBinding
    private var adapter: TaskTypeAdapter? = null
    private var rabbit: Rabbit? = null
    private lateinit var mViewModel: TaskTypeViewModel
    /**
     * Stays null unless ARG_TASK_ROOT was passed; null means setupViews loads every task type
     * instead of one root's.
     */
    private var taskRootId: Int? = null

    companion object {
        /**
         * The bundle is empty, so neither key is present and onCreate leaves rabbit and taskRootId
         * null, giving the unfiltered load.
         */
        fun newInstance(): TaskTypeFragment{
            val fragment = TaskTypeFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments null check comes first because requireArguments throws when no bundle was
        // set.
        if (arguments != null && requireArguments().containsKey("ARG_RABBIT")) {
            rabbit = requireArguments().getParcelable("ARG_RABBIT")
        }

        if (arguments != null && requireArguments().containsKey("ARG_TASK_ROOT")) {
            // containsKey guards this because getInt returns 0 for a missing key, which would turn
            // "no root" into a filter on root 0.
            taskRootId = requireArguments().getInt("ARG_TASK_ROOT")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a field because setupViews and the list observer reach its views
        // later.
        mBinding = TaskTypeBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // Passing this as the listener routes row taps to onItemClick.
        adapter = TaskTypeAdapter(lifecycleScope, this)

        mBinding.rcvData.layoutManager =
            LinearLayoutManager(getAppContext())
        mBinding.rcvData.adapter = adapter
        mBinding.floatingActionButton.setOnClickListener(this)
        mBinding.ivBack.setOnClickListener(this)
        Utils2.hideFabOnScroll(mBinding.rcvData, mBinding.floatingActionButton)

        mViewModel = getViewModel(TaskTypeViewModel::class.java)
        // The !! is needed because a mutable property cannot be smart-cast, even though the null
        // case is handled just above.
        if (taskRootId == null) {
            mViewModel.loadTaskTypes()
        } else {
            mViewModel.loadTaskTypesByRoot(taskRootId!!)
        }
        observeTaskTypes()
    }

    override fun onClick(v: View) {
        // Repeated taps refused by isClickAllowed are ignored entirely, for both the add button
        // and back.
        if (!Utils2.isClickAllowed()) {
            return
        }
        when (v.id) {
            R.id.floatingActionButton -> showCreateTypeDialog()
            R.id.iv_back -> { activity?.onBackPressed() }
        }
    }

    override fun onItemClick(view: View, selectedTaskType: TaskType) {
        // Only user-created task types (type 99) can be edited or deleted
        if (selectedTaskType.type == 99) {
            showPopupMenu(view, selectedTaskType)
        } else {
            Toast.makeText(getAppContext(), getString(R.string.txt_cannot_change_this_data), Toast.LENGTH_SHORT).show()
        }
    }

    private fun observeTaskTypes() {
        mViewModel.let { viewModel ->
            val data = viewModel.getTaskTypes()
            // If getTaskTypes returns null, no observer is attached and the placeholder keeps its
            // layout state. Observing with viewLifecycleOwner stops updates once the view is
            // destroyed.
            data?.observe(viewLifecycleOwner) {
                // Every list is shown, so a deleted last row goes away; a null or empty one also
                // shows the placeholder text.
                adapter?.submitList(it)
                if (KeyboardUtils.isNullOrEmpty(it)) {
                    mBinding.tvNoData.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the placeholder's space in the layout, unlike GONE.
                    mBinding.tvNoData.visibility = View.INVISIBLE
                }
            }
        }
    }

    fun showCreateTypeDialog() {
        showTaskTypeDialog(null)
    }

    private fun showTaskTypeDialog(type: TaskType?) {
        // A null type means create. A type with rootTask -1 is renamed in this inline dialog, and
        // any other root is handed to TaskTypeEditDialog.
        if (type == null || type.rootTask == -1) {
            val builder = AlertDialog.Builder(context)
            val view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_add_rabbit_type, null, false)
            val edtType = view.findViewById<EditText>(R.id.edt_rabbit_type)!!
            val title = view.findViewById<TextView>(R.id.tvTitle)!!
            title.text = getString(R.string.txt_task_type)
            if (type != null) {
                edtType.setText(type.name)
                edtType.setSelection(type.name.length)
            }
            // The positive button gets a null listener here and its real one in the show listener.
            // This way a click that fails validation leaves the dialog open instead of the default
            // dismiss.
            val dialog = builder.setView(view)
                .setPositiveButton(getString(R.string.txt_save), null)
                .setNegativeButton(getString(R.string.txt_cancel)) {
                        dialog, _ -> dialog.dismiss()
                }
                .create()

            dialog.setOnShowListener {
                val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                button.setOnClickListener {
                    val typeName = edtType.text.toString().trim()
                    // Input is trimmed first, so for example "   " becomes empty, triggers the
                    // toast and clears the field.
                    if (!TextUtils.isEmpty(typeName)) {
                        GlobalScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
                            if (type == null) {
                                // The duplicate-name lookup runs only when creating; renames skip
                                // it.
                                val oldData = AppDatabase.getInstance(requireContext()).taskTypeDao().getTaskTypeByName(typeName)
                                if (oldData != null) {
                                    withContext(Dispatchers.Main) {
                                        Toast.makeText(getAppContext(), getString(R.string.txt_msg_duplicate_task_type), Toast.LENGTH_SHORT).show()
                                    }
                                    return@launch
                                }
                                // The id starts at 0 and is replaced by the row id that insert
                                // returns. The remote child key is therefore the same id as the
                                // local row.
                                val newType = TaskType(0, 99, typeName)
                                newType.id = AppDatabase.getInstance(requireContext()).taskTypeDao().insert(newType).toInt()
                                FirebaseRefs.getTaskTypeRef().child(newType.id.toString()).setValue(newType)
                                FirebaseRefs.logEvent(requireContext(), "EVENT_ADD_DATA_TASK_TYPE")
                            } else {
                                type.name = typeName
                                // A rename goes through insert with the existing id rather than a
                                // separate update call, then overwrites the same remote child.
                                AppDatabase.getInstance(requireContext()).taskTypeDao().insert(type)
                                FirebaseRefs.getTaskTypeRef().child(type.id.toString()).setValue(type)
                            }
                            // The event is posted and the dialog is closed on the main thread,
                            // only after the local and remote writes have been issued.
                            withContext(Dispatchers.Main) {
                                EventBus.getDefault().post(Event.RELOAD_TYPE_DATA)
                                dialog.dismiss()
                            }
                        }
                    } else {
                        Toast.makeText(getAppContext(), getString(R.string.txt_msg_not_enter_task_type), Toast.LENGTH_SHORT).show()
                        edtType.setText("")
                    }
                }
            }
            dialog.show()
            // The soft input mode is set after show, together with the explicit showSoftKeyboard
            // call, so the keyboard opens on the name field.
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            Utils2.showSoftKeyboard(edtType, requireContext())
        } else {
            TaskTypeEditDialog(type.rootTask, type).show(
                requireActivity().supportFragmentManager,
                TaskTypeEditDialog::class.java.simpleName
            )
        }
    }

    private fun showPopupMenu(view: View, type: TaskType) {
        val popup = PopupMenu(context, view)

        popup.inflate(R.menu.menu_edit_delete)
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.edit -> showTaskTypeDialog(type)
                R.id.delete -> {
                    // The delete entry has its own click gate, and a refused tap still reports the
                    // menu item as handled.
                    if (!Utils2.isClickAllowed()) {
                        return@setOnMenuItemClickListener true
                    }
                    DialogUtils.showYesNoDialog(getAppContext(), null,  getString(R.string.txt_msg_delete_data),
                        { materialDialog: MaterialDialog, _: DialogAction ->
                            GlobalScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
                                AppDatabase.getInstance(getAppContext()).taskTypeDao().delete(type)
                                FirebaseRefs.getTaskTypeRef().child(type.id.toString()).removeValue()
                                EventBus.getDefault().post(Event.RELOAD_TYPE_DATA)
                            }
                            materialDialog.cancel()
                        },
                        { materialDialog: MaterialDialog, _: DialogAction ->
                            materialDialog.cancel()
                        })
                }
            }
            // Returning true marks every menu click as consumed, including ids that match neither
            // branch.
            true
        }
        popup.show()
    }
}
