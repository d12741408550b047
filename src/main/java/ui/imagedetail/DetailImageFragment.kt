/*
 * Shows one Rabbit with a caption of its type name and code, plus an image. The factory methods
 * store the Rabbit and an optional image path in the arguments bundle, and onCreate reads them
 * back. onViewCreated wires the back button and then starts loadData. loadData builds the caption
 * on the IO dispatcher, then switches to Main to set the text and choose the image source: the
 * stored path when it is non-empty, otherwise the Rabbit's own image.
 */
package ui.imagedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.binding.DetailImageBinding
import app.helpers.Utils2
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.models.Rabbit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DetailImageFragment : BaseFragment(), View.OnClickListener {
    private lateinit var mBinding: DetailImageBinding

    private var rabbit: Rabbit? = null
    /**
     * An empty string means no path was passed, and loadData then falls back to the Rabbit image.
     */
    private var imagePath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            rabbit = args.getParcelable(ARG_RABBIT)
            if (args.getString(ARG_IMAGE_PATH) != null) {
                // The default is overwritten only when the key holds a string, so a missing path
                // leaves it empty.
                imagePath = args.getString(ARG_IMAGE_PATH)!!
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mBinding is lateinit, so it must be set here before onViewCreated touches ivBack or
        // loadData writes to the views.
        mBinding = DetailImageBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.ivBack.setOnClickListener(this)
        loadData()
    }

    override fun onClick(v: View?) {
        // Taps are ignored whenever Utils2.isClickAllowed returns false.
        if (!Utils2.isClickAllowed()) return
        if (v?.id == mBinding.ivBack.id) {
            activity?.onBackPressed()
        }
    }

    private fun loadData() {
        lifecycleScope.launch(
            Dispatchers.IO +
                    BaseApplication.instance!!.exceptionHandler
        ) {
            // With no Rabbit in the arguments the coroutine ends here and the caption and image
            // stay unset.
            val shownRabbit = rabbit ?: return@launch
            val type = Utils2.getRabbitTypeName(requireContext(), shownRabbit.rabbitType)
            val text = "$type ${shownRabbit.rabbitCode}"

            // View writes run on the main thread, so after the caption is built on IO the work
            // switches back to Main.
            withContext(Dispatchers.Main) {
                mBinding.tvRabbit.text = text
                if (imagePath.isNotEmpty()){
                    Utils2.loadImage(requireContext(), imagePath, mBinding.imageView)
                } else {
                    Utils2.loadRabbitImage(requireContext(), shownRabbit, mBinding.imageView)
                }
            }
        }
    }

    companion object {
        private const val ARG_RABBIT = "ARG_RABBIT"
        private const val ARG_IMAGE_PATH = "ARG_IMAGE_PATH"

        fun newInstance(rabbit: Rabbit): DetailImageFragment {
            val fragment = DetailImageFragment()
            val args = Bundle()
            args.putParcelable(ARG_RABBIT, rabbit)
            fragment.arguments = args
            return fragment
        }
        /**
         * Also stores pathImage, which loadData uses instead of the Rabbit's image when it is
         * non-empty.
         */
        fun newInstanceWithImagePath(rabbit: Rabbit, pathImage: String): DetailImageFragment {
            val fragment = DetailImageFragment()
            val args = Bundle()
            args.putParcelable(ARG_RABBIT, rabbit)
            args.putString(ARG_IMAGE_PATH, pathImage)
            fragment.arguments = args
            return fragment
        }
    }
}
