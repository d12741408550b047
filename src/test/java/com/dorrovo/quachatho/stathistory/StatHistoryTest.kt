package com.dorrovo.quachatho.stathistory

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.helpers.Utils2
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.ApplicationModules
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Mating
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.ui.history.HistoryActivity
import com.dorrovo.quachatho.ui.main.MainActivity
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import statistic.StatisticFragment
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class StatHistoryTest {
    private val day = 86_400_000L
    private lateinit var activity: Activity
    private lateinit var db: AppDatabase
    private val prefs get() = ApplicationModules.instant.preferencesHelper

    private fun start(): MainActivity {
        // A fresh database and click guard per test (both live in process-wide statics).
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Utils2::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity = main
        db = AppDatabase.getInstance(main)
        return main
    }

    private fun waitFor(seen: () -> Any? = { "" }, what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            layout()
            if (what()) return
            check(System.currentTimeMillis() < end) { "timed out waiting, seen: ${seen()}" }
            Thread.sleep(20)
        }
    }

    private fun layout() = activity.window.decorView.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** Clicks past the app's 300 ms double-click guard. */
    private fun click(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    private fun rowTexts(rv: RecyclerView, ids: IntArray) = (0 until rv.adapter!!.itemCount).map { i ->
        val item = rv.findViewHolderForAdapterPosition(i)?.itemView
        ids.joinToString(" ") { item?.findViewById<TextView>(it)?.text ?: "?" }
    }

    private fun date(y: Int, m: Int, d: Int, h: Int = 0) = Calendar.getInstance().apply { clear(); set(y, m - 1, d, h, 0) }.timeInMillis

    private fun doe(code: String, type: Int = 1) = runBlocking(Dispatchers.IO) {
        db.rabbitDao().insert(Rabbit(0, code, type, null, null, null, null, null, null, null, null, null)).toInt()
    }

    private fun birth(doeId: Int, time: Long, live: Int) = runBlocking(Dispatchers.IO) {
        db.matingDao().insert(Mating(femaleRabbitId = doeId, result = 4, childBirthDate = time, numberChild = live, numberLiveChild = live))
    }

    private fun openStatistic(main: MainActivity): StatisticFragment {
        click(main.findViewById(R.id.btnStatistic)!!)
        waitFor { main.supportFragmentManager.fragments.lastOrNull() is StatisticFragment }
        return main.supportFragmentManager.fragments.last() as StatisticFragment
    }

    private fun count(sql: String) = runBlocking(Dispatchers.IO) {
        db.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getInt(0) }
    }

    private val cols = intArrayOf(R.id.tvRabbitCode, R.id.tvNumberGivingBirth, R.id.tvNumberChildren, R.id.tvRatioChildrenGivingBirth)

    private fun femaleRows(expected: List<String>) {
        val rv = view<RecyclerView>(R.id.recyclerView)
        waitFor({ rowTexts(rv, cols) }) { rowTexts(rv, cols) == expected }
    }

    private fun pickDate(textId: Int, y: Int, m: Int, d: Int): DatePickerDialog {
        click(view(textId))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(y, m - 1, d)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return picker
    }

    @Test
    fun statisticsScreenFromTheMenuHasTheDoeAndSummaryTabs() {
        val main = start()
        openStatistic(main)
        val tabs = view<TabLayout>(R.id.tabLayout)
        waitFor { tabs.tabCount == 2 }
        assertEquals(listOf("Does", "Summary"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(view<View>(R.id.tvStartDate).isShown)
        tabs.getTabAt(1)!!.select()
        assertEquals(1, view<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun summaryShowsTheCountsOfRabbitsDoesAndBucks() {
        val main = start()
        doe("D1"); doe("D2"); doe("D3"); doe("B1", 2); doe("B2", 2); doe("K1", 3)
        openStatistic(main)
        view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        waitFor { activity.findViewById<TextView>(R.id.tvData)?.text?.toString() == "Rabbits: 6\nDoes: 3\nBucks: 2" }
    }

    @Test
    fun doeStatisticsCountBirthsInTheRangeGiveTheRatioAndReSort() {
        val main = start()
        val d1 = doe("D1"); val d2 = doe("D2"); val d3 = doe("D3")
        birth(d1, date(2023, 4, 10), 5); birth(d1, date(2023, 6, 30, 15), 7); birth(d1, date(2023, 2, 20), 9)
        birth(d2, date(2023, 3, 5), 6); birth(d2, date(2023, 4, 5), 6); birth(d2, date(2023, 5, 5), 5)
        birth(d3, date(2023, 7, 1, 12), 8)
        prefs.startTimeGetDataStatisticFemaleRabbit = date(2023, 3, 1)
        prefs.endTimeGetDataStatisticFemaleRabbit = date(2023, 6, 30)
        openStatistic(main)
        // Ascending by kits per birth (the stored default); 17 kits over 3 births is 5.7.
        femaleRows(listOf("D3 0 0 0.0", "D2 3 17 5.7", "D1 2 12 6.0"))
        click(view(R.id.ivSort))
        femaleRows(listOf("D1 2 12 6.0", "D2 3 17 5.7", "D3 0 0 0.0"))
        assertTrue(prefs.isDecreaseDataStatisticFemaleRabbit)

        // An earlier start takes in D1's February birth.
        pickDate(R.id.tvStartDate, 2023, 2, 1)
        femaleRows(listOf("D1 3 21 7.0", "D2 3 17 5.7", "D3 0 0 0.0"))
        assertEquals(date(2023, 2, 1), prefs.startTimeGetDataStatisticFemaleRabbit)
    }

    @Test
    fun theEndDayCountsWholeAndTheNextDayDoesNot() {
        val main = start()
        val d1 = doe("D1")
        birth(d1, date(2023, 6, 30, 23), 4); birth(d1, date(2023, 7, 1, 12), 8)
        prefs.startTimeGetDataStatisticFemaleRabbit = date(2023, 6, 1)
        prefs.endTimeGetDataStatisticFemaleRabbit = date(2023, 6, 30)
        openStatistic(main)
        femaleRows(listOf("D1 1 4 4.0"))
        pickDate(R.id.tvEndDate, 2023, 7, 1)
        femaleRows(listOf("D1 2 12 6.0"))
    }

    @Test
    fun pickersAreBoundedByEachOtherAndByToday() {
        val main = start()
        prefs.startTimeGetDataStatisticFemaleRabbit = date(2023, 3, 1)
        prefs.endTimeGetDataStatisticFemaleRabbit = date(2023, 6, 30)
        openStatistic(main)
        click(view(R.id.tvStartDate))
        assertEquals(date(2023, 6, 29), (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker.maxDate)
        click(view(R.id.tvEndDate))
        val end = (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker
        assertEquals(date(2023, 3, 2), end.minDate)
        assertTrue(end.maxDate > System.currentTimeMillis() - 60_000)
    }

    @Test
    fun withNoStoredRangeItRunsFromTheStartOfTheYearToToday() {
        val main = start()
        val d1 = doe("D1")
        val yearStart = Utils2.startOfYear(Calendar.getInstance())
        birth(d1, yearStart + 3_600_000L, 6); birth(d1, yearStart - day, 9)
        openStatistic(main)
        femaleRows(listOf("D1 1 6 6.0"))
        assertEquals(Utils2.formatTimeWithPattern(yearStart, "dd MMM yyyy"), view<TextView>(R.id.tvStartDate).text.toString())
        assertEquals(Utils2.formatTimeWithPattern(Utils2.getToday(), "dd MMM yyyy"), view<TextView>(R.id.tvEndDate).text.toString())
    }

    @Test
    fun historyFillsSearchesMarksATappedRowAndClears() {
        val main = start()
        click(main.findViewById(R.id.btn_history)!!)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, intent.component!!.className)
        activity = Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()
        val rv = view<RecyclerView>(R.id.recyclerView)
        click(view(R.id.btn_get_data))
        waitFor { rv.adapter!!.itemCount == 10_001 && view<View>(R.id.loadingView).visibility == View.GONE }
        waitFor { rowTexts(rv, intArrayOf(R.id.title)).take(2) == listOf("History item 0", "History item 1") }

        val search = view<SearchView>(R.id.searchView)
        val historyAdapter = rv.adapter
        search.isIconified = false
        waitFor { rv.adapter !== historyAdapter }
        search.setQuery("item 9999", false)
        waitFor { rowTexts(rv, intArrayOf(R.id.title)) == listOf("History item 9999") }
        click(rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.title)!!)
        waitFor { rowTexts(rv, intArrayOf(R.id.title)) == listOf("History item 9999 clicked") }
        waitFor { count("SELECT COUNT(*) FROM History WHERE title = 'History item 9999 clicked'") == 1 }

        search.setQuery("", false)
        search.isIconified = true
        assertTrue(rv.adapter === historyAdapter)
        click(view(R.id.btn_clear_data))
        waitFor { rv.adapter!!.itemCount == 0 && count("SELECT COUNT(*) FROM History") == 0 }
    }
}
