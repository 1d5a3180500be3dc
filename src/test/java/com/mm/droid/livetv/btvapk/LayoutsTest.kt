package com.mm.droid.livetv.btvapk

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.mm.droid.livetv.btvapk.databinding.*
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every layout in the build inflates through its binding under the app's theme. */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    @Test
    fun bindingsInflateTheirLayouts() {
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        )
        listOf<(LayoutInflater) -> Any>(
            ActivityLoginBinding::inflate, ActivityMinhaContaBinding::inflate, DialogUpdateBinding::inflate,
            ItemBannerBinding::inflate, ItemCategoryBinding::inflate, ItemChannelBinding::inflate,
            ItemEpgDateBinding::inflate, ItemEpgProgramBinding::inflate, ItemFootballGameBinding::inflate,
            ItemLeagueTabNewBinding::inflate, ItemLeagueVerticalBinding::inflate, ItemPlanoBinding::inflate,
            LayoutEpgSidebarBinding::inflate, LayoutFootballPageBinding::inflate,
        ).forEach { assertNotNull(it(inflater)) }
    }

    @Test
    fun numericIdsNameTheBindingsViews() {
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        )
        val date = inflater.inflate(2131558472, null)
        assertSame(ItemEpgDateBinding.bind(date).tvMonth, date.findViewById<View>(2131362483))
        val football = LayoutFootballPageBinding.inflate(inflater)
        assertSame(football.rvFootballGames, football.root.findViewById<View>(2131362331))
        val pin = inflater.inflate(2131558454, null)
        assertTrue(pin.findViewById<View>(2131362016) is EditText)
        assertNotNull(inflater.inflate(2131558453, null).findViewById<View>(2131361898))
    }
}
