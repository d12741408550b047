/*
 * Shows the rabbit, doe and buck counts on the summary page. onViewCreated calls loadData, which
 * runs three DAO count queries on the IO dispatcher and then formats them into one text view on
 * the main thread. The binding set in onCreateView must exist before loadData runs, and it does,
 * since onCreateView comes first.
 */
package statistic.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.binding.SummaryStatisticBinding
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.local.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The summary page of the statistics screen: how many rabbits, does and bucks there are.
 */
class SummaryStatisticFragment : BaseFragment() {
    companion object {
        fun newInstance(): SummaryStatisticFragment {
            return SummaryStatisticFragment()
        }
    }

    private lateinit var binding: SummaryStatisticBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SummaryStatisticBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    private fun loadData() {
        val rabbitDao = AppDatabase.getInstance(requireContext()).rabbitDao()
        // Scoped to the view's lifecycle, so the coroutine is cancelled when the view is destroyed
        // and does not write into a binding whose view is gone.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val numberRabbit = rabbitDao.getNumberRabbit()
            val numberFemale = rabbitDao.getNumberFemaleRabbit()
            val numberMale = rabbitDao.getNumberMaleRabbit()
            withContext(Dispatchers.Main) {
                // The string resource takes three arguments in this order: total rabbits, does,
                // then bucks.
                binding.tvData.text = getString(R.string.txt_summary_statistic_data, numberRabbit, numberFemale, numberMale)
            }
        }
    }
}
