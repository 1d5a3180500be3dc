package app.livetv.callbacks

import android.view.View
import com.mm.droid.livetv.btvapk.ui.LiveActivity

/**
 * [View.OnFocusChangeListener] for the menu entries: when an entry gains focus,
 * shows its page and, for search and favorites, refreshes the content.
 */
class MenuFocusListener(
    val activity: LiveActivity,
    val menuKind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Only gaining focus acts; losing focus leaves the current page as it is.
        if (!hasFocus) return
        val binding = activity.binding

        when (menuKind) {
            0 -> {
                activity.showMenuSection(binding.menuPage.layoutMenuPesquisar)
                // The text typed so far is applied again, so the results match the query when the
                // page returns.
                val currentQuery = activity.searchQuery.toString()
                activity.filterSearch(currentQuery)
            }
            1 -> {
                activity.showMenuSection(binding.menuPage.layoutMenuFavoritos)
                activity.refreshFavoritesList()
            }
            else -> activity.showMenuSection(binding.menuPage.layoutMenuAppMovel)
        }
    }
}
