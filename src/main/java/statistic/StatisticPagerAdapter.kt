/*
 * Gives the statistics screen's ViewPager two pages and their tab titles. getItem and getPageTitle
 * use the same position mapping: 0 is the doe page, and every other position is the summary.
 */
package statistic

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dorrovo.quachatho.R
import statistic.femalerabbit.StatisticFemaleRabbitFragment
import statistic.summary.SummaryStatisticFragment

/**
 * The two pages of the statistics screen: the female-rabbit statistics, then the summary.
 */
class StatisticPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Positions run 0 and 1 only, so the summary branch in the methods below is reached only at
     * position 1.
     */
    override fun getCount(): Int = 2

    /**
     * FragmentPagerAdapter calls this only when its manager holds no fragment for the position
     * yet, so each call must return a new instance.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> StatisticFemaleRabbitFragment.newInstance()
            else -> SummaryStatisticFragment.newInstance()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(R.string.txt_statistic_female_rabbit)
            else -> context.getString(R.string.txt_statistic_summary)
        }
    }
}
