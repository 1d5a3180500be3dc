/*
 * RecyclerView adapter for a vertical tab list holding either strings or LeagueTab items,
 * depending on which constructor is used. The kind set by the constructor drives view creation and
 * binding, and it decides how callers cast listener. selectedPosition is shared with the click
 * handlers: ClickDispatcher kind 0 changes it for string tabs, and the companion color helpers
 * read it. Focused rows are white, unfocused selected rows use the highlight color, and the rest
 * use the dim color.
 */
package app.livetv.callbacks

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.epg.ActionClickListener
import app.epg.LeagueFocusListener
import app.epg.LeagueViewHolder
import com.mm.droid.livetv.btvapk.R
import com.mm.droid.livetv.btvapk.data.LeagueTab

// Serves either plain text tabs (kind 0) or league tabs (kind 1)
class ListTabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts at 0, so the first item shows as selected before any click. For kind 1, nothing in
     * this adapter changes it.
     */
    var selectedPosition = 0
    val kind: Int
    val items: List<*>
    /**
     * Holds a (String) -> Unit for kind 0 or a (LeagueTab, Int) -> Unit for kind 1, and callers cast it
     * back to match.
     */
    val listener: Function<*>

    constructor(
        items: ArrayList<String>,
        onItemClick: (String) -> Unit
    ) : super() {
        kind = 0
        this.items = items
        listener = onItemClick
        setHasStableIds(true)
    }

    constructor(
        leagues: List<LeagueTab>,
        onLeagueClick: (LeagueTab, Int) -> Unit
    ) : super() {
        kind = 1
        items = leagues
        listener = onLeagueClick
        setHasStableIds(true)
    }

    /**
     * Ids are just the positions, so they stay stable only while items are not inserted, removed
     * or reordered.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
                val holder = TextViewHolder(view)
                // The listener is attached once per holder when it is created, and it reads the
                // position at click time.
                view.setOnClickListener(ClickDispatcher(0, holder, this))
                return holder
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_league_vertical, parent, false)
                // League rows get their click and focus listeners in bind instead, because those
                // capture the tab and its selection state.
                return LeagueViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (kind) {
            0 -> {
                val tabHolder = holder as TextViewHolder
                tabHolder.title.setText(items[position] as String)
                // Colors the row from its current focus right away, then installs a listener for
                // later focus changes. The listener captures position, but updateFocusColor
                // prefers the live adapter position.
                updateFocusColor(tabHolder, position, this, tabHolder.itemView.isFocused)
                tabHolder.itemView.onFocusChangeListener = HolderFocusListener(tabHolder, position, this)
            }
            else -> {
                val leagueHolder = holder as LeagueViewHolder
                val tab = items[position] as LeagueTab
                leagueHolder.title.setText(tab.name)
                val isSel = position == selectedPosition
                // isSelected is always cleared, so selection shows only through text color.
                leagueHolder.itemView.isSelected = false
                updateLeagueColor(leagueHolder, isSel, leagueHolder.itemView.isFocused)
                leagueHolder.itemView.setOnClickListener(ActionClickListener(this, leagueHolder, tab, 0))
                // isSel is captured at bind time, so this listener sees a selection change only
                // after the row is rebound.
                leagueHolder.itemView.onFocusChangeListener = LeagueFocusListener(leagueHolder, isSel)
            }
        }
    }

    companion object {
        fun updateFocusColor(holder: TextViewHolder, position: Int, adapter: ListTabAdapter, hasFocus: Boolean) {
            // Uses the bound position when the holder currently has no adapter position.
            val pos = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: position
            val isSel = pos == adapter.selectedPosition
            if (hasFocus) {
                holder.title.setTextColor(Color.WHITE)
            } else {
                holder.title.setTextColor(if (isSel) Color.parseColor("#00A2FF") else Color.parseColor("#AAAAAA"))
            }
        }

        /**
         * Focus wins over selection: a focused selected row is white, and an unfocused selected
         * row uses the highlight color.
         */
        fun updateLeagueColor(holder: LeagueViewHolder, isSel: Boolean, hasFocus: Boolean) {
            if (hasFocus) {
                holder.title.setTextColor(Color.WHITE)
            } else if (isSel) {
                holder.title.setTextColor(Color.parseColor("#00A2FF"))
            } else {
                holder.title.setTextColor(Color.parseColor("#AAAAAA"))
            }
        }
    }
}
