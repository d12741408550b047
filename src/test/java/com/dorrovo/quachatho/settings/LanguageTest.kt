package com.dorrovo.quachatho.settings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rabbit.viewmodel.RabbitListFragment
import com.dorrovo.quachatho.AppTest
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import settings.RabbitSettingFragment
import java.util.Locale

/** The language picked in Settings → Language applies to the main menu and to the screens it opens. */
class LanguageTest : AppTest() {
    private val locale = Locale.getDefault()

    @After
    fun tearDown() = Locale.setDefault(locale)

    /** Settings → Language → the row at [position]; the app restarts on the main menu. */
    private fun pick(position: Int) {
        menu(R.id.btn_settings)
        waitFor { top() is RabbitSettingFragment && top().view != null }
        click(R.id.rlLanguage)
        val list = dialog().customView as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        click(list.findViewHolderForAdapterPosition(position)!!.itemView)
        confirm()
        val restart = shadowOf(host).nextStartedActivity
        host = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        idle()
    }

    /** The main menu's rabbits button, then the rabbit list's title. */
    private fun menuAndRabbitList(): List<String> {
        val button = host.findViewById<TextView>(R.id.btn_mother_rabbit)!!.text.toString()
        menu(R.id.btn_mother_rabbit)
        waitFor { top() is RabbitListFragment && top().view != null }
        return listOf(button, text(R.id.tvTitle))
    }

    @Test
    fun pickedLanguageShowsOnTheMainMenuAndTheRabbitList() {
        start()
        pick(1) // Tiếng Việt
        assertEquals(listOf("Đàn thỏ", "Danh sách thỏ"), menuAndRabbitList())
        host.onBackPressed(); idle()
        pick(0) // English
        assertEquals(listOf("Rabbits", "Rabbits"), menuAndRabbitList())
    }
}
