/*
 * Retrofit callback for three request flows, chosen by which constructor set stage. Stages 0 and 1
 * store the response body in a shared ObjectRef, set a shared BooleanRef done flag, and pass every
 * ref to SplashActivity.handleSyncResult. The two stages use different argument orders for that
 * call. If the host is unknown or the connection is refused, they instead set
 * activity.transitionDone and call runIfAlive. Stage 2 is one of several scoreboard requests that
 * share an IntRef counter and a result list. Every completion bumps the counter, and the
 * completion that reaches source's size hides the progress bar and shows the list.
 */
package app.livetv.callbacks

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.mm.droid.livetv.btvapk.data.FootballGame
import com.mm.droid.livetv.btvapk.data.SoccerScoreboardResponse
import com.mm.droid.livetv.btvapk.ui.LiveActivity
import com.mm.droid.livetv.btvapk.ui.SplashActivity
import java.io.Serializable
import java.net.ConnectException
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shared request callback; [stage] selects which of the three behaviours runs.
 */
class ChannelLoadCallback : Callback<Any?> {
    /**
     * Set to 0 or 1 by the splash constructors and to 2 by the LiveActivity one. Any value other
     * than 0 or 1 takes the scoreboard path.
     */
    val stage: Int

    /**
     * Each field's real type depends on stage, so every cast in onFailure and onResponse must match
     * the constructor that set it.
     */
    val holder: Serializable
    /**
     * In stages 0 and 1 this is the BooleanRef done flag, set before handleSyncResult runs. In
     * stage 2 it is the ProgressBar that is hidden once all requests finish.
     */
    val progress: Any
    /**
     * SplashActivity in stages 0 and 1. In stage 2 it is the shared mutable list that converted
     * games are appended to and that is finally shown.
     */
    val activity: Any
    /**
     * BooleanRef in stages 0 and 1; LiveActivity in stage 2.
     */
    val owner: Any
    /**
     * In stage 2 this is the list whose size is the number of requests that must complete before
     * the list is shown.
     */
    val source: Any
    val query: String
    /**
     * This and layout are Strings in stages 0 and 1, passed through to handleSyncResult. In stage
     * 2 they are the RecyclerView and LinearLayout handed to showFootballList.
     */
    val recycler: Any
    val layout: Any

    /** Used by SplashActivity. */
    constructor(
        holder: Ref.ObjectRef<Any?>,
        progress: Ref.BooleanRef,
        activity: SplashActivity,
        owner: Ref.BooleanRef,
        source: Ref.ObjectRef<Any?>,
        query: String,
        recycler: String,
        layout: String
    ) {
        this.stage = 0
        this.holder = holder
        this.progress = progress
        this.activity = activity
        this.owner = owner
        this.source = source
        this.query = query
        this.recycler = recycler
        this.layout = layout
    }

    /** Used by SplashActivity; also shows the loading status. */
    constructor(
        holder: Ref.ObjectRef<Any?>,
        activity: SplashActivity,
        progress: Ref.BooleanRef,
        owner: Ref.BooleanRef,
        query: String,
        recycler: String,
        layout: String,
        source: Ref.ObjectRef<Any?>
    ) {
        // This constructor's parameter order (activity second, source last) gives it a different
        // signature from the stage 0 constructor, whose parameter types are otherwise the same.
        this.stage = 1
        this.holder = holder
        this.activity = activity
        this.progress = progress
        this.owner = owner
        this.query = query
        this.recycler = recycler
        this.layout = layout
        this.source = source
    }

    /** LiveActivity (football scoreboard results). */
    constructor(
        holder: Ref.IntRef,
        source: List<*>,
        progress: ProgressBar,
        owner: LiveActivity,
        activity: ArrayList<*>,
        recycler: RecyclerView,
        layout: LinearLayout,
        query: String
    ) {
        // holder counts finished requests and must start below source's size, or the list is shown
        // on the first completion.
        this.stage = 2
        this.holder = holder
        this.source = source
        this.progress = progress
        this.owner = owner
        this.activity = activity
        this.recycler = recycler
        this.layout = layout
        this.query = query
    }

    override fun onFailure(call: Call<Any?>, e: Throwable) {
        @Suppress("UNCHECKED_CAST")
        when (stage) {
            0 -> {
                // Only these two exception types are treated as network unreachable. Any other
                // failure still counts as a completed request.
                if (e is UnknownHostException || e is ConnectException) {
                    // Network unreachable
                    val activity = this.activity as SplashActivity
                    // The flag check keeps a later unreachable failure on the same activity from
                    // calling runIfAlive again.
                    if (!activity.transitionDone) {
                        activity.transitionDone = true
                        SplashActivity.runIfAlive(activity)
                    }
                } else {
                    // Other errors: mark this request as done and continue
                    (progress as Ref.BooleanRef).element = true
                    // Stage 0 passes source first and holder last; keep this order identical to
                    // the call in onResponse.
                    SplashActivity.handleSyncResult(source as Ref.ObjectRef<Any?>, activity as SplashActivity, progress as Ref.BooleanRef, owner as Ref.BooleanRef, query, recycler as String, layout as String, holder as Ref.ObjectRef<Any?>)
                }
            }

            1 -> {
                val activity = this.activity as SplashActivity
                // The status is set before the exception is checked, so every stage 1 failure
                // shows it.
                activity.setStatus("Erro de conex\u00e3o")
                if (e is UnknownHostException || e is ConnectException) {
                    // Network unreachable
                    if (!activity.transitionDone) {
                        activity.transitionDone = true
                        SplashActivity.runIfAlive(activity)
                    }
                } else {
                    // Other errors: mark this request as done and continue
                    (progress as Ref.BooleanRef).element = true
                    // Stage 1 passes holder first and owner before progress; keep this order
                    // identical to the call in onResponse.
                    SplashActivity.handleSyncResult(holder as Ref.ObjectRef<Any?>, activity as SplashActivity, owner as Ref.BooleanRef, progress as Ref.BooleanRef, query, recycler as String, layout as String, source as Ref.ObjectRef<Any?>)
                }
            }

            else -> {
                // Count this request; show the list once all have finished.
                (holder as Ref.IntRef).element++
                if (holder.element >= (source as List<*>).size) {
                    (progress as ProgressBar).visibility = View.GONE
                    (owner as LiveActivity).showFootballList(activity as List<FootballGame>, recycler as RecyclerView, layout as LinearLayout)
                }
            }
        }
    }

    /**
     * In stages 0 and 1, a failed status or a null body leaves holder unchanged, but the done flag
     * is still set and handleSyncResult still runs.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        @Suppress("UNCHECKED_CAST")
        when (stage) {
            0 -> {
                if (response.isSuccessful) {
                    val data = response.body()
                    if (data != null) {
                        (holder as Ref.ObjectRef<Any?>).element = data
                    }
                }
                (progress as Ref.BooleanRef).element = true
                SplashActivity.handleSyncResult(source as Ref.ObjectRef<Any?>, activity as SplashActivity, progress as Ref.BooleanRef, owner as Ref.BooleanRef, query, recycler as String, layout as String, holder as Ref.ObjectRef<Any?>)
            }

            1 -> {
                if (response.isSuccessful) {
                    val categories = response.body()
                    if (categories != null) {
                        (holder as Ref.ObjectRef<Any?>).element = categories
                        // The body must be a List, or this cast throws. For example, a body with
                        // 120 entries shows "120 canais encontrados...".
                        val status = ((holder as Ref.ObjectRef<Any?>).element as List<*>).size.toString() + " canais encontrados..."
                        (activity as SplashActivity).setStatus(status)
                    }
                }
                (progress as Ref.BooleanRef).element = true
                SplashActivity.handleSyncResult(holder as Ref.ObjectRef<Any?>, activity as SplashActivity, owner as Ref.BooleanRef, progress as Ref.BooleanRef, query, recycler as String, layout as String, source as Ref.ObjectRef<Any?>)
            }

            else -> {
                // Count this request and collect its games; show the list once all have finished.
                (holder as Ref.IntRef).element++
                if (response.isSuccessful) {
                    // A null body or null events adds nothing, but the request still counts toward
                    // completion.
                    val scoreboard = response.body() as SoccerScoreboardResponse?
                    scoreboard?.events?.forEach { event ->
                        val result = (owner as LiveActivity).toFootballGame(event, query)
                        // Events for which toFootballGame returns null are dropped.
                        if (result != null) (activity as MutableList<Any?>).add(result)
                    }
                }
                // The count check comes after this response's games are added, so the last
                // request's games are included. For example, with 3 requests where one fails, the
                // third completion to arrive shows the list.
                if (holder.element >= (source as List<*>).size) {
                    (progress as ProgressBar).visibility = View.GONE
                    (owner as LiveActivity).showFootballList(activity as List<FootballGame>, recycler as RecyclerView, layout as LinearLayout)
                }
            }
        }
    }
}
