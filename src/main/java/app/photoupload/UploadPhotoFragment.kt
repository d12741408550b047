/*
 * Lists locally saved rabbit records whose photo file still exists but has no remote image URL,
 * and uploads those photos to Firebase Storage when the user confirms. loadAndDisplayData reads
 * the pending list from the local database on the IO dispatcher, then shows it on the main thread
 * through displayRabbits. onResume triggers that reload each time the fragment comes back.
 * uploadPhoto starts one putFile per pending rabbit. Each success fetches the download URL, stores
 * it on the record, and writes the record to the local database and the realtime database.
 * uploadedCount grows on both success and failure paths, and the batch counts as finished when it
 * equals totalFiles, which triggers a reload.
 */
package app.photoupload

import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.UploadPhotoBinding
import app.helpers.DialogUtils
import app.helpers.FirebaseRefs
import app.helpers.ToggleState
import app.helpers.Utils2
import logging.Logger
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Rabbit
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.afollestad.materialdialogs.MaterialDialog
import java.io.File

class UploadPhotoFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: UploadPhotoBinding
    private lateinit var adapter: UploadPhotoAdapter
    /**
     * Reset to 0 at the start of each reload and set from the filtered list size in
     * loadPendingRabbits. Upload completion is detected by comparing uploadedCount against it.
     */
    private var totalFiles: Int = 0
    private var uploadedCount: Int = 0
    private var currentIndex: Int = 0
    /**
     * Filled only by loadPendingRabbits, which clears it first. The upload loop iterates this same
     * list.
     */
    private val pendingRabbits = ArrayList<Rabbit>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is assigned here and read by every other method, so they must run after
        // onCreateView.
        binding = UploadPhotoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so the list matches the current database contents.
        loadAndDisplayData()
    }

    private fun loadAndDisplayData() {
        totalFiles = 0
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // View changes are switched to Main, while the database read below stays on IO.
                binding.progressBar.visibility = View.VISIBLE
            }

            loadPendingRabbits()
            withContext(Dispatchers.Main) {
                binding.progressBarUpload.visibility = View.GONE
                displayRabbits(pendingRabbits)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    // Keeps rabbits whose local photo exists but has not been uploaded yet
    private suspend fun loadPendingRabbits() {
        pendingRabbits.clear()
        pendingRabbits.addAll(AppDatabase.getInstance(requireContext()).rabbitDao().getListRabbit()
            .filter {
                // A record is kept only if it has a local path, that file exists, and urlImage is
                // null or empty. A record that already has a URL is dropped, and so is one whose
                // file was deleted.
                !it.pathLocalImage.isNullOrEmpty() && File(it.pathLocalImage!!).exists() &&
                        it.urlImage.isNullOrEmpty()
            })
        totalFiles = pendingRabbits.size
        Logger.log("AlexTotalFile: $totalFiles")
    }

    private fun uploadPhoto() {
        // When this flag is off, only the no-internet toast is shown and nothing is uploaded.
        if (ToggleState.INSTANCE.enabled) {
            // Disabled so a second batch cannot start. displayRabbits re-enables it when a later
            // reload finds a non-empty list.
            binding.btnUpload.isEnabled = false
            lifecycleScope.launch(Dispatchers.IO) {
                // Reloads right before uploading so totalFiles matches the list this loop walks.
                loadPendingRabbits()
                uploadedCount = 0
                currentIndex = 0
                withContext(Dispatchers.Main) {
                    showUploadProgress()
                    binding.progressBarUpload.visibility = View.VISIBLE
                }
                for (rabbit in pendingRabbits) {
                    currentIndex += 1
                    val localFile = File(rabbit.pathLocalImage!!)
                    // A file removed since loading is skipped without starting an upload or any
                    // callback for it.
                    if (!localFile.exists()) continue
                    val storageRef: StorageReference = FirebaseRefs.getRabbitImageRef(rabbit)
                    // putFile returns at once, so every upload starts without waiting for the
                    // previous one. Results arrive later in the listeners, in any order.
                    storageRef.putFile(Uri.fromFile(localFile))
                        .addOnSuccessListener {
                            Logger.log("Alex upload success ${rabbit.rabbitCode}")
                            storageRef.downloadUrl.addOnSuccessListener { uri: Uri ->
                                if (!isAdded) return@addOnSuccessListener
                                uploadedCount += 1
                                showUploadProgress()
                                // Computed here, before launching the IO work, so only the
                                // callback that brings the count to totalFiles shows the finish
                                // toast. For example, with 3 pending files the third completed
                                // callback sees 3 == 3.
                                val finished = uploadedCount == totalFiles

                                Logger.log("Alex upload success ${rabbit.urlImage}")
                                lifecycleScope.launch(Dispatchers.IO) {
                                    // The URL is set before the two writes so both copies carry
                                    // it. On the next reload the record then fails the urlImage
                                    // filter and leaves the list.
                                    rabbit.urlImage = uri.toString()
                                    AppDatabase.getInstance(requireContext()).rabbitDao()
                                        .insert(rabbit)
                                    FirebaseRefs.getRabbitRef().child(rabbit.id.toString())
                                        .setValue(rabbit)
                                    if (finished) {
                                        // loadAndDisplayData launches its own coroutine and
                                        // returns immediately, so the toast is not delayed by the
                                        // reload.
                                        loadAndDisplayData()
                                        withContext(Dispatchers.Main) {
                                            Toast.makeText(
                                                requireContext(),
                                                getString(R.string.txt_upload_photo_finished),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }
                            }.addOnFailureListener { exception -> onUploadFailed(rabbit, exception) }
                        }
                        .addOnFailureListener { exception -> onUploadFailed(rabbit, exception) }
                }
            }
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.txt_msg_no_internet),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Shared by putFile and downloadUrl failures. The failure still counts toward uploadedCount so
     * the batch can reach totalFiles and finish.
     */
    private fun onUploadFailed(rabbit: Rabbit, exception: Exception) {
        if (!isAdded) return
        Toast.makeText(
            requireContext(),
            getString(R.string.msg_has_error),
            Toast.LENGTH_SHORT
        ).show()

        uploadedCount += 1
        if (uploadedCount == totalFiles) {
            Toast.makeText(
                requireContext(),
                getString(R.string.txt_upload_photo_finished),
                Toast.LENGTH_SHORT
            ).show()
            loadAndDisplayData()
        }
        Logger.log("Alex upload failed ${rabbit.rabbitCode}")
    }

    private fun showUploadProgress() {
        binding.tvDescription.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue))
        // Shows the uploading label plus a count such as 2/5 after two of five files complete.
        binding.tvDescription.text = "${getString(R.string.txt_uploading)}: $uploadedCount/$totalFiles"
    }

    private fun displayRabbits(list: List<Rabbit>?) {
        Logger.log("Alex: Display data")
        // Both progress bars are hidden here whatever the list holds.
        binding.progressBar.visibility = View.GONE
        binding.progressBarUpload.visibility = View.GONE
        binding.tvDescription.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
        // A null or empty list shows only the no-data view and hides the upload button and
        // description.
        if (!list.isNullOrEmpty()) {
            binding.tvDescription.visibility = View.VISIBLE
            binding.rcvData.visibility = View.VISIBLE
            binding.btnUpload.isEnabled = true
            binding.btnUpload.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.GONE
            // adapter exists because setupViews runs in onViewCreated, before onResume.
            adapter.setRabbits(list)
        } else {
            binding.rcvData.visibility = View.GONE
            binding.tvNoData.visibility = View.VISIBLE
            binding.btnUpload.visibility = View.GONE
            binding.tvDescription.visibility = View.GONE
        }
    }
    private fun setupViews() {
        binding.ivBack.setOnClickListener(this)
        binding.btnUpload.setOnClickListener(this)
        // PorterDuff DST keeps the destination pixels, so the indeterminate tint has no visible
        // effect.
        binding.progressBarUpload.indeterminateTintMode = PorterDuff.Mode.DST
        binding.rcvData.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
            reverseLayout = false
        }
        // The adapter receives this fragment's lifecycleScope.
        adapter = UploadPhotoAdapter(requireContext(), lifecycleScope)
        binding.rcvData.adapter = adapter
    }

    companion object {
        fun newInstance(): UploadPhotoFragment {
            val fragment = UploadPhotoFragment()
            val args = Bundle()
            // The arguments bundle is empty; nothing reads from it in this fragment.
            fragment.arguments = args
            return fragment
        }
    }

    override fun onClick(v: View?) {
        if (!Utils2.isClickAllowed()) {
            return
        }
        when (v?.id) {
            binding.ivBack.id -> {
                requireActivity().onBackPressed()
            }
            binding.btnUpload.id -> {
                // The upload starts only from the positive callback. The negative callback just
                // closes the dialog.
                DialogUtils.showYesNoDialog(
                    requireContext(),
                    getString(R.string.txt_upload_photo),
                    getString(R.string.txt_msg_upload_photo),
                    { dialog, _ -> onUploadConfirmed(dialog) },
                    { dialog, _ -> onUploadCancelled(dialog) }
                )
            }
        }
    }

    private fun onUploadConfirmed(dialog: MaterialDialog) {
        // uploadPhoto hands its work to a coroutine and returns right away, so the dialog closes
        // without waiting for the uploads.
        uploadPhoto()
        dialog.dismiss()
    }

    private fun onUploadCancelled(dialog: MaterialDialog) {
        dialog.dismiss()
    }


}
