/*
 * Drives the statistics and history screens under Robolectric, opening them from the main menu.
 * Rabbits and births are written straight into the database, and the date range goes into
 * preferences before openStatistic. Doe rows are read back as space-joined texts of four columns
 * and awaited until the whole list matches. This lets a refresh that lands after a click or a date
 * pick still pass. The history test follows the menu's intent into an activity it builds itself,
 * then checks the History table after each visible change.
 */
package com.dorrovo.quachatho.stathistory

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.helpers.Utils2
import com.dorrovo.quachatho.AppTest
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.ApplicationModules
import com.dorrovo.quachatho.data.models.Mating
import com.dorrovo.quachatho.ui.history.HistoryActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import statistic.StatisticFragment
import java.util.Calendar

class StatHistoryTest : AppTest() {
    /**
     * Milliseconds in a day (24 × 60 × 60 × 1000).
     */
    private val day = 86_400_000L
    /**
     * This is a getter, so each access reads the helper from ApplicationModules.instant again.
     */
    private val prefs get() = ApplicationModules.instant.preferencesHelper

    @Before
    fun setUp() { start() }

    /** A view anywhere in the activity (the statistics screen's pages, the history screen). */
    private fun <T : View> find(id: Int): T = host.findViewById<T>(id)!!

    /** The rows' texts, once laid out. */
    private fun rowTexts(rv: RecyclerView, ids: IntArray): List<String> {
        // The list is laid out first so holders exist. A position with no bound holder yields "?"
        // for every column, so an off-screen row can never match an expected text.
        layout()
        return (0 until rv.adapter!!.itemCount).map { i ->
            val item = rv.findViewHolderForAdapterPosition(i)?.itemView
            // Column texts are joined by single spaces in the order of ids. For example, code,
            // births, kits and ratio give "D2 3 17 5.7".
            ids.joinToString(" ") { item?.findViewById<TextView>(it)?.text ?: "?" }
        }
    }

    /**
     * clear() zeroes every field, so minutes, seconds and milliseconds are 0. The month is 1-based
     * here and shifted to Calendar's 0-based month. For example, date(2023, 6, 30, 15) is 30 June
     * 2023 15:00.
     */
    private fun date(y: Int, m: Int, d: Int, h: Int = 0) = Calendar.getInstance().apply { clear(); set(y, m - 1, d, h, 0) }.timeInMillis

    /**
     * The type defaults to 1. The summary test counts type 1 as does, type 2 as bucks, and type 3
     * only among rabbits.
     */
    private fun doe(code: String, type: Int = 1) = rabbit(code, type).id

    private fun birth(doeId: Int, time: Long, live: Int) = io {
        // numberChild and numberLiveChild are both set to live, so the kit count read back equals
        // live.
        db.matingDao().insert(Mating(femaleRabbitId = doeId, result = 4, childBirthDate = time, numberChild = live, numberLiveChild = live))
    }

    private fun openStatistic(): StatisticFragment {
        menu(R.id.btnStatistic)
        waitFor { top() is StatisticFragment }
        return top() as StatisticFragment
    }

    /**
     * Returns the first column of the first row, which suits single-value queries such as
     * COUNT(*). use closes the cursor.
     */
    private fun count(sql: String) = io {
        db.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getInt(0) }
    }

    /**
     * This order fixes the word order of each expected row string.
     */
    private val cols = intArrayOf(R.id.tvRabbitCode, R.id.tvNumberGivingBirth, R.id.tvNumberChildren, R.id.tvRatioChildrenGivingBirth)

    private fun femaleRows(expected: List<String>) {
        val rv = find<RecyclerView>(R.id.recyclerView)
        // The first lambda hands waitFor the current rows. The comparison is of the whole list, so
        // the order of rows matters.
        waitFor({ rowTexts(rv, cols) }) { rowTexts(rv, cols) == expected }
    }

    private fun pickDate(textId: Int, y: Int, m: Int, d: Int): DatePickerDialog {
        click(find(textId))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The date picker's month is 0-based, hence m - 1. The positive button then applies the
        // pick.
        picker.updateDate(y, m - 1, d)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return picker
    }

    @Test
    fun statisticsScreenFromTheMenuHasTheDoeAndSummaryTabs() {
        openStatistic()
        val tabs = find<TabLayout>(R.id.tabLayout)
        waitFor { tabs.tabCount == 2 }
        // Tab 0 holds the doe table and tab 1 holds the summary.
        assertEquals(listOf("Does", "Summary"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(find<View>(R.id.tvStartDate).isShown)
        tabs.getTabAt(1)!!.select()
        assertEquals(1, find<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun summaryShowsTheCountsOfRabbitsDoesAndBucks() {
        doe("D1"); doe("D2"); doe("D3"); doe("B1", 2); doe("B2", 2); doe("K1", 3)
        openStatistic()
        find<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // The summary view sits on the second page and may be null until laid out, so each check
        // lays out and uses safe calls.
        waitFor { layout(); host.findViewById<TextView>(R.id.tvData)?.text?.toString() == "Rabbits: 6\nDoes: 3\nBucks: 2" }
    }

    @Test
    fun doeStatisticsCountBirthsInTheRangeGiveTheRatioAndReSort() {
        val d1 = doe("D1"); val d2 = doe("D2"); val d3 = doe("D3")
        // The range is 1 March to 30 June. D1's 10 April (5) and 30 June 15:00 (7) births count,
        // giving 2 births and 12 kits. The 20 February birth falls before the start.
        birth(d1, date(2023, 4, 10), 5); birth(d1, date(2023, 6, 30, 15), 7); birth(d1, date(2023, 2, 20), 9)
        birth(d2, date(2023, 3, 5), 6); birth(d2, date(2023, 4, 5), 6); birth(d2, date(2023, 5, 5), 5)
        // D3's only birth, on 1 July, is past the end. D3 still gets a row, reading 0 births, 0
        // kits and a 0.0 ratio.
        birth(d3, date(2023, 7, 1, 12), 8)
        prefs.startTimeGetDataStatisticFemaleRabbit = date(2023, 3, 1)
        prefs.endTimeGetDataStatisticFemaleRabbit = date(2023, 6, 30)
        openStatistic()
        // Ascending by kits per birth (the stored default); 17 kits over 3 births is 5.7.
        femaleRows(listOf("D3 0 0 0.0", "D2 3 17 5.7", "D1 2 12 6.0"))
        // The sort icon flips the order to descending and stores that choice.
        click(find(R.id.ivSort))
        femaleRows(listOf("D1 2 12 6.0", "D2 3 17 5.7", "D3 0 0 0.0"))
        assertTrue(prefs.isDecreaseDataStatisticFemaleRabbit)

        // An earlier start takes in D1's February birth.
        pickDate(R.id.tvStartDate, 2023, 2, 1)
        // D1 now has 3 births and 5 + 7 + 9 = 21 kits, a ratio of 7.0. The order stays descending
        // after the date change.
        femaleRows(listOf("D1 3 21 7.0", "D2 3 17 5.7", "D3 0 0 0.0"))
        assertEquals(date(2023, 2, 1), prefs.startTimeGetDataStatisticFemaleRabbit)
    }

    @Test
    fun theEndDayCountsWholeAndTheNextDayDoesNot() {
        val d1 = doe("D1")
        birth(d1, date(2023, 6, 30, 23), 4); birth(d1, date(2023, 7, 1, 12), 8)
        prefs.startTimeGetDataStatisticFemaleRabbit = date(2023, 6, 1)
        prefs.endTimeGetDataStatisticFemaleRabbit = date(2023, 6, 30)
        openStatistic()
        // The end is stored as midnight on 30 June, yet the 23:00 birth counts, so the whole end
        // day is in range.
        femaleRows(listOf("D1 1 4 4.0"))
        pickDate(R.id.tvEndDate, 2023, 7, 1)
        femaleRows(listOf("D1 2 12 6.0"))
    }

    @Test
    fun pickersAreBoundedByEachOtherAndByToday() {
        prefs.startTimeGetDataStatisticFemaleRabbit = date(2023, 3, 1)
        prefs.endTimeGetDataStatisticFemaleRabbit = date(2023, 6, 30)
        openStatistic()
        click(find(R.id.tvStartDate))
        // The start picker's latest date is one day before the stored end.
        assertEquals(date(2023, 6, 29), (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker.maxDate)
        click(find(R.id.tvEndDate))
        val end = (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker
        // The end picker's earliest date is one day after the stored start.
        assertEquals(date(2023, 3, 2), end.minDate)
        // The end picker reaches today. The minute of slack covers the time between building the
        // picker and this check.
        assertTrue(end.maxDate > System.currentTimeMillis() - 60_000)
    }

    @Test
    fun withNoStoredRangeItRunsFromTheStartOfTheYearToToday() {
        val d1 = doe("D1")
        val yearStart = Utils2.startOfYear(Calendar.getInstance())
        // The birth one hour after the year starts counts; the one a day before it does not.
        birth(d1, yearStart + 3_600_000L, 6); birth(d1, yearStart - day, 9)
        openStatistic()
        femaleRows(listOf("D1 1 6 6.0"))
        assertEquals(Utils2.formatTimeWithPattern(yearStart, "dd MMM yyyy"), find<TextView>(R.id.tvStartDate).text.toString())
        assertEquals(Utils2.formatTimeWithPattern(Utils2.getToday(), "dd MMM yyyy"), find<TextView>(R.id.tvEndDate).text.toString())
    }

    @Test
    fun historyFillsSearchesMarksATappedRowAndClears() {
        menu(R.id.btn_history)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, intent.component!!.className)
        // Robolectric only records the started intent, so the activity is built from it and
        // becomes the host that find searches.
        host = Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()
        val rv = find<RecyclerView>(R.id.recyclerView)
        click(find(R.id.btn_get_data))
        waitFor { rv.adapter!!.itemCount == 10_001 && find<View>(R.id.loadingView).visibility == View.GONE }
        waitFor { rowTexts(rv, intArrayOf(R.id.title)).take(2) == listOf("History item 0", "History item 1") }

        val search = find<SearchView>(R.id.searchView)
        val historyAdapter = rv.adapter
        search.isIconified = false
        // Expanding the search swaps in another adapter. The original is kept so its return can be
        // checked.
        waitFor { rv.adapter !== historyAdapter }
        search.setQuery("item 9999", false)
        waitFor { rowTexts(rv, intArrayOf(R.id.title)) == listOf("History item 9999") }
        click(rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.title)!!)
        // Tapping the title marks the row with " clicked" and writes that title to the History
        // table.
        waitFor { rowTexts(rv, intArrayOf(R.id.title)) == listOf("History item 9999 clicked") }
        waitFor { count("SELECT COUNT(*) FROM History WHERE title = 'History item 9999 clicked'") == 1 }

        search.setQuery("", false)
        search.isIconified = true
        // Clearing the query and collapsing the search restores the very same adapter instance,
        // checked by identity.
        assertTrue(rv.adapter === historyAdapter)
        click(find(R.id.btn_clear_data))
        waitFor { rv.adapter!!.itemCount == 0 && count("SELECT COUNT(*) FROM History") == 0 }
    }
}
