/*
 * Tunes a ListView for remote-control navigation. The list takes focus itself before its rows, and
 * visual effects such as dividers, the selector, fading edges, overscroll glow and the focus
 * highlight are turned off. Up and down focus is held at the first and last items instead of
 * leaving the list, while left and right pass through. A selection change, or regaining focus,
 * calls notifyDataSetChanged when the adapter is a TvChannelsListAdapter, so its rows are rebuilt.
 */
package com.mm.droid.livetv.btvapk.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import app.livetv.callbacks.TvChannelsListAdapter

class TvChannelListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ListView(context, attrs, defStyleAttr) {

    init {
        // 1. FOCO AGRUPADO
        descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS

        isFocusable = true
        isFocusableInTouchMode = true

        // 2. ANTI-REFLEXOS
        overScrollMode = OVER_SCROLL_NEVER
        isScrollingCacheEnabled = false
        isSmoothScrollbarEnabled = false
        setBackgroundColor(Color.TRANSPARENT)
        background = null

        cacheColorHint = 0
        setDivider(null)
        dividerHeight = 0
        isVerticalFadingEdgeEnabled = false
        isHorizontalFadingEdgeEnabled = false
        setFadingEdgeLength(0)
        setSelector(android.R.color.transparent)

        // defaultFocusHighlightEnabled exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            defaultFocusHighlightEnabled = false
        }

        outlineProvider = null
        elevation = 0f

        // 3. ATUALIZA O ITEM DESTACADO AO MUDAR A SELEÇÃO
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Only a TvChannelsListAdapter is refreshed; any other adapter is left alone.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (adapter as? TvChannelsListAdapter)?.notifyDataSetChanged()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun addFocusables(views: ArrayList<View>, direction: Int, focusableMode: Int) {
        super.addFocusables(views, direction, focusableMode)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }

    /**
     * Left and right go to the default search. For up and down, a target outside the list's
     * children is refused at position 0 going up or at the last position going down, and the
     * current view is returned. For example, with 20 channels at position 19, down keeps focus.
     * With no adapter the count is taken as 1.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) {
            return super.focusSearch(focused, direction)
        }

        val nextFocus = super.focusSearch(focused, direction)

        if (nextFocus != null && indexOfChild(nextFocus) == -1) {
            val currentPos = selectedItemPosition
            val count = adapter?.count ?: 1

            val isTopLimit = (direction == FOCUS_UP && currentPos == 0)
            val isBottomLimit = (direction == FOCUS_DOWN && currentPos >= count - 1)

            if (isTopLimit || isBottomLimit) {
                return focused
            }
        }
        return nextFocus
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        val adapter = adapter as? TvChannelsListAdapter
        if (gainFocus) {
            // Posted so the refresh runs after the focus change has finished.
            post { adapter?.notifyDataSetChanged() }
        }
    }
}
