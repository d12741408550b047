/*
 * Shows a paged list of rabbit types and lets the user add new types, or rename and delete those
 * whose type field is 7. The view model supplies the list, which is observed and handed to the
 * adapter, with an empty-state label toggled beside it. Every add, rename or delete is written on
 * an IO coroutine to the local Room database and to the matching Firebase child keyed by the
 * type's id. Each then posts RELOAD_TYPE_DATA on the EventBus. Deleting a type first moves every
 * rabbit of that type to type 6.
 */
package app.rabbit.type

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Event
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.data.models.RabbitType
import app.base.BaseFragment
import app.binding.RabbitTypeBinding
import app.rabbit.type.RabbitTypeAdapter.OnRabbitTypeClickListener
import app.helpers.DialogUtils
import app.helpers.FirebaseRefs
import app.helpers.Utils2
import app.helpers.KeyboardUtils
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Serves as the click listener for the add button and back arrow, and as the adapter's row-click
 * callback.
 */
class RabbitTypeFragment : BaseFragment(), View.OnClickListener, OnRabbitTypeClickListener {
    private lateinit var mBinding: RabbitTypeBinding

    private lateinit var mViewModel: RabbitTypeViewModel
    private var adapter: RabbitTypeAdapter? = null
    private var rabbit: Rabbit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // rabbit stays null unless the arguments bundle carries ARG_RABBIT.
        arguments?.let {
            if (it.containsKey("ARG_RABBIT")) {
                rabbit = it.getParcelable("ARG_RABBIT")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = RabbitTypeBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * The adapter is attached before the observer is registered, so the first list submitted
     * already has somewhere to go.
     */
    private fun initView() {
        adapter = RabbitTypeAdapter(lifecycleScope, this)
        mBinding.rcvData.layoutManager = LinearLayoutManager(mContext)
        mBinding.rcvData.adapter = adapter

        mBinding.floatingActionButton.setOnClickListener(this)
        mBinding.ivBack.setOnClickListener(this)

        // Log how many rabbit types are stored
        lifecycleScope.launch(Dispatchers.IO) {
            Logger.log("Alex list rabbit type: ${AppDatabase.getInstance(mContext).rabbitTypeDao().getAll().size}")
        }

        // Setup view model
        mViewModel = getViewModel(RabbitTypeViewModel::class.java)
        // loadData runs before observeTypes because getTypes is read with a safe call; if it still
        // returns null, nothing is observed and the list stays blank.
        mViewModel.loadData()
        observeTypes()
    }

    override fun onItemClick(
        view: View,
        rabbitType: RabbitType
    ) {
        // Rows whose type is not 7 ignore clicks. New types are always created with 7, so only
        // user-added types reach the edit and delete menu.
        if (rabbitType.type == 7) {
            showPopupMenu(view, rabbitType)
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the empty label keeps its layout space while hidden.
     */
    private fun submitList(types: PagedList<RabbitType>) {
        // An empty list is handed to the adapter too, so no old rows stay under the placeholder.
        val isEmpty = KeyboardUtils.isNullOrEmpty(types)
        adapter?.submitList(types)
        if (!isEmpty) {
            mBinding.tvNoData.visibility = View.INVISIBLE
        } else {
            mBinding.tvNoData.visibility = View.VISIBLE
        }
    }

    /**
     * A null type means add a new one; a non-null type means rename that object.
     */
    private fun showTypeDialog(type: RabbitType?) {
        val builder = AlertDialog.Builder(context)
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_add_rabbit_type, null, false)
        val edtType = view.findViewById<EditText>(R.id.edt_rabbit_type)!!
        if (type != null) {
            edtType.setText(type.name)
            edtType.setSelection(type.name.length)
        }

        // The positive button gets a null listener so it does not auto-dismiss. Its real handler
        // is set in the show listener, keeping the dialog open on empty or duplicate input.
        val dialog = builder.setView(view)
            .setPositiveButton(getString(R.string.txt_save), null)
            .setNegativeButton(getString(R.string.txt_cancel)) { dialog, id ->
                dialog.dismiss()
            }
            .create()

        // getButton returns the button only once the dialog is shown, which is why the handler is
        // attached here.
        dialog.setOnShowListener {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setOnClickListener {
                val name =
                    edtType.text.toString().trim()
                // Input is trimmed first, so a name of only spaces counts as empty and gets the
                // warning toast.
                if (name.isNotEmpty()) {
                    lifecycleScope.launch(Dispatchers.IO + BaseApplication.instance!!.exceptionHandler) {
                        // Renaming changes the object in place and writes it under its existing
                        // id. Unlike adding, this path runs no duplicate-name check.
                        if (type != null) {
                            type.name = name
                            AppDatabase.getInstance(requireContext()).apply {
                                rabbitTypeDao().insert(type)
                            }
                            FirebaseRefs.getRabbitTypeRef().child(type.id.toString()).setValue(type)
                            // The shown row holds this same renamed object, so the new list's diff finds
                            // no change: the rows are rebound here.
                            withContext(Dispatchers.Main) {
                                adapter?.notifyDataSetChanged()
                                EventBus.getDefault().post(Event.RELOAD_TYPE_DATA)
                                dialog.dismiss()
                            }
                        } else {
                            // The duplicate check matches the exact trimmed name. On a hit the
                            // dialog stays open and the field is cleared.
                            if (AppDatabase.getInstance(requireContext()).rabbitTypeDao()
                                    .getRabbitTypeByName(name) != null
                            ) {
                                withContext(Dispatchers.Main) {
                                    Toast.makeText(
                                        mContext,
                                        getString(R.string.txt_msg_duplicate_rabbit_type),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    edtType.setText("")
                                }
                            } else {
                                // The 0 id is only a placeholder. It is replaced by insert's
                                // returned row id, narrowed to Int, before the Firebase write, so
                                // a returned 12L is stored under child "12".
                                val rabbitType = RabbitType(0, 7, name)
                                rabbitType.id =
                                    AppDatabase.getInstance(requireContext()).rabbitTypeDao()
                                        .insert(rabbitType)
                                        .toInt()
                                FirebaseRefs.getRabbitTypeRef()
                                    .child(rabbitType.id.toString())
                                    .setValue(rabbitType)

                                withContext(Dispatchers.Main) {
                                    EventBus.getDefault().post(Event.RELOAD_TYPE_DATA)
                                    dialog.dismiss()
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(
                        mContext,
                        getString(R.string.txt_msg_not_enter_rabbit_type),
                        Toast.LENGTH_SHORT
                    ).show()
                    edtType.setText("")
                }
            }
        }

        dialog.show()
        // The window exists only after show(), so the keyboard mode is set after it.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        Utils2.showSoftKeyboard(edtType, requireContext())
    }

    private fun showPopupMenu(view: View, rabbitType: RabbitType) {
        val popup = PopupMenu(context, view)
        popup.inflate(R.menu.menu_edit_delete)

        // Returns true for every item, so the menu treats any selection as handled.
        popup.setOnMenuItemClickListener { menuItem: MenuItem? ->
            when (menuItem!!.itemId) {
                R.id.edit -> {
                    showTypeDialog(rabbitType)
                }

                R.id.delete -> {
                    // Throttles repeated taps so two delete confirmations cannot stack.
                    if (Utils2.isClickAllowed()) {
                        DialogUtils.showYesNoDialog(
                            mContext, null,
                            getString(R.string.txt_msg_delete_data),
                            { dialog, which ->
                                GlobalScope.launch(Dispatchers.IO + BaseApplication.instance!!.exceptionHandler) {
                                    // Move rabbits of the deleted type to type 6
                                    val rabbits =
                                        AppDatabase.getInstance(mContext).rabbitDao()
                                            .getListRabbitByType(rabbitType.id)
                                    // Each rabbit is changed in memory and pushed to Firebase one
                                    // by one. The local update follows as a single insertAll
                                    // batch.
                                    for (rabbit in rabbits) {
                                        rabbit.rabbitType = 6
                                        // Update firebase
                                        FirebaseRefs.getRabbitRef().child(rabbit.id.toString())
                                            .setValue(rabbit)
                                    }
                                    AppDatabase.getInstance(mContext)
                                        .rabbitDao()
                                        .insertAll(*rabbits.toTypedArray())

                                    // The type is removed only after its rabbits are moved, so no
                                    // stored rabbit is left pointing at the deleted id.
                                    AppDatabase.getInstance(mContext).rabbitTypeDao().delete(rabbitType)
                                    FirebaseRefs.getRabbitTypeRef().child(rabbitType.id.toString()).removeValue()
                                    FirebaseRefs.logEvent(mContext, "EVENT_ADD_DATA_RABBIT_TYPE")
                                    // This is posted from the IO thread, not the main thread used
                                    // by the add and rename paths.
                                    EventBus.getDefault().post(Event.RELOAD_TYPE_DATA)
                                }
                                // The confirmation closes right away, without waiting for the
                                // background delete to finish.
                                dialog.cancel()
                            }
                        ) { dialog, which ->
                            dialog.cancel()
                        }
                    }
                }
            }
            true
        }

        popup.show()
    }

    override fun onClick(view: View) {
        // Taps arriving too soon after an allowed one are dropped, covering both the add button
        // and back.
        if (!Utils2.isClickAllowed()) {
            return
        }
        when (view.id) {
            R.id.floatingActionButton -> {
                showAddDialog()
            }
            R.id.iv_back -> {
                activity?.onBackPressed()
            }
        }
    }

    private fun observeTypes() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed while
        // the fragment itself may survive.
        mViewModel.getTypes()
            ?.observe(viewLifecycleOwner) { types ->
                submitList(
                    types
                )
            }
    }

    fun showAddDialog() {
        showTypeDialog(null)
    }

    companion object {
        /**
         * The bundle is empty, so onCreate finds no ARG_RABBIT and rabbit stays null.
         */
        fun newInstance(): RabbitTypeFragment {
            val bundle = Bundle()
            val fragment = RabbitTypeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
