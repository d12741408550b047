package statistic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.binding.StatisticBinding
import com.dorrovo.quachatho.R

/**
 * The statistics screen of the main menu: a tab per page of StatisticPagerAdapter.
 */
class StatisticFragment : BaseFragment(), View.OnClickListener {
    companion object {
        fun newInstance(): StatisticFragment {
            return StatisticFragment()
        }
    }

    private lateinit var mBinding: StatisticBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = StatisticBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.tvTitle.text = getString(R.string.txt_menu_statistic)
        mBinding.ivBack.setOnClickListener(this)
        // The pages are children of this screen, so they go when it is closed.
        mBinding.viewPager.adapter = StatisticPagerAdapter(requireContext(), childFragmentManager)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> activity?.onBackPressed()
        }
    }
}
