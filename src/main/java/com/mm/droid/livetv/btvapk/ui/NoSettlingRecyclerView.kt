/*
 * Combines a focus listener on attached rows with runnables posted after each key release and
 * whenever scrolling stops. They all share the view's last focused position and key flag.
 */
package com.mm.droid.livetv.btvapk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import app.livetv.callbacks.NoSettlingFocusListener
import app.livetv.callbacks.NoSettlingFocusRunnable
import app.livetv.callbacks.NoSettlingScrollRunnable

/**
 * A RecyclerView for the remote: no item animations, and a row that loses focus while the list
 * scrolls hands it back to the last focused position instead of letting it escape the list.
 */
class NoSettlingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    var lastFocusedPosition = 0
    /**
     * True while a key is held: set on each key down and cleared by any other key action.
     */
    var isKeyNavigating = false

    init {
        itemAnimator = null
        addOnChildAttachStateChangeListener(NoSettlingFocusListener(this))
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        isKeyNavigating = event.action == KeyEvent.ACTION_DOWN
        val handled = super.dispatchKeyEvent(event)
        // Posted rather than run inline, so the check happens after the key's scroll and layout
        // have been applied.
        if (event.action == KeyEvent.ACTION_UP) post(NoSettlingScrollRunnable(this, 1))
        return handled
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) post(NoSettlingScrollRunnable(this, 0))
    }

    /** Focuses the last focused row again if focus left the list while it was shown. */
    fun restoreLostFocus() {
        // Acts only when nothing in the window holds focus, so it never takes focus away from
        // another view.
        if (isShown && !hasFocus() && focusedChild == null && rootView.findFocus() == null) {
            post(NoSettlingFocusRunnable(this, lastFocusedPosition, 1))
        }
    }
}
