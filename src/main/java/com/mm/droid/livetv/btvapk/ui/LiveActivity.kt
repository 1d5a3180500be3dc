/*
 * Hosts the live TV screen. An ExoPlayer plays streams whose URLs are built from credentials in
 * the session preferences, while overlays show a category and channel list, an EPG sidebar, a menu
 * with search and favorites, and a football scores page. Every channel list is filtered from
 * allStreams through hiddenCategoryIds and the adult keyword test. The session flag adultUnlocked
 * decides whether a locked channel opens directly or through a PIN dialog, and onCreate and
 * onDestroy both reset it to false. playStream is the hub: it records the channel, refreshes the
 * playing mark in the lists, rebuilds the media source, and starts EPG, logo and speed work.
 * Remote keys arrive in dispatchKeyEvent, which routes them by which page is visible, and timers
 * on main-thread handlers hide overlays, commit typed channel numbers and refresh the EPG until
 * onDestroy clears them.
 */
package com.mm.droid.livetv.btvapk.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.TrafficStats
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.mm.droid.livetv.btvapk.data.ApiClient
import com.mm.droid.livetv.btvapk.data.CheckCodeRequest
import com.mm.droid.livetv.btvapk.data.FootballGame
import com.mm.droid.livetv.btvapk.data.FootballLeagues
import com.mm.droid.livetv.btvapk.data.GameStatus
import com.mm.droid.livetv.btvapk.data.SoccerEvent
import com.mm.droid.livetv.btvapk.data.SoccerScoreboardResponse
import com.mm.droid.livetv.btvapk.data.XtreamCategory
import com.mm.droid.livetv.btvapk.data.XtreamStream
import com.mm.droid.livetv.btvapk.data.local.EpgEntity
import com.mm.droid.livetv.btvapk.databinding.ActivityLiveBinding
import app.livetv.callbacks.BannerAdapter
import app.livetv.callbacks.CallbackAdapter
import app.livetv.callbacks.runEpgMaintenance
import app.livetv.callbacks.ChannelLoadCallback
import app.livetv.callbacks.ChannelScrollTask
import app.livetv.callbacks.ClickDispatcher
import app.livetv.callbacks.CodeInputWatcher
import app.livetv.callbacks.AnimatorUpdateHandler
import app.livetv.callbacks.EditFocusRunnable
import app.livetv.callbacks.EpgLoadCoroutine
import app.livetv.callbacks.EpgScrollListener
import app.livetv.callbacks.loadEpgSidebar
import app.livetv.callbacks.preloadEpg
import app.livetv.callbacks.FootballGameFunctions
import app.livetv.callbacks.LiveActionCallback
import app.livetv.callbacks.LiveActivityTask
import app.livetv.callbacks.LiveKeyListener
import app.livetv.callbacks.LiveMenuClickListener
import app.livetv.callbacks.LiveMonitorTask
import app.livetv.callbacks.LivePlayerListener
import app.livetv.callbacks.setUpLiveScreen
import app.livetv.callbacks.MenuFocusListener
import app.livetv.callbacks.PinDialogClickListener
import app.livetv.callbacks.PlanAndGameAdapter
import app.livetv.callbacks.storeFavorite
import app.livetv.callbacks.StreamItemClickListener
import app.livetv.callbacks.StreamItemLongClickListener
import app.livetv.callbacks.TvChannelsListAdapter
import app.epg.DateAdapter
import app.epg.EpgDate
import app.epg.ProgramAdapter
import app.config.ServerUrls
import app.tasks.IndexedActionRunnable
import runners.BannerRunnable
import app.controllers.DialogController
import app.live.DispatchLambda
import callbacks.CodeStatusCallback
import app.delegates.MixedDelegate
import com.mm.droid.livetv.btvapk.R
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Callback

class LiveActivity : AppCompatActivity() {

    lateinit var binding: ActivityLiveBinding
    lateinit var channelsAdapter: TvChannelsListAdapter
    /**
     * searchAdapter and menuFavoritesAdapter are assigned outside this class, so every use here
     * checks ::isInitialized first. channelsAdapter is checked only in playStream, and
     * filterChannels reaches it only after ready is true.
     */
    lateinit var searchAdapter: TvChannelsListAdapter
    lateinit var menuFavoritesAdapter: TvChannelsListAdapter
    /**
     * null means all safe channels. "FAVORITES" is a marker that playStream and toggleFavorite
     * test so they redraw the favorites list instead of filtering. Any other value is a category
     * id passed to filterChannels.
     */
    var currentCategory: String? = null
    /**
     * Set by playStream when no full page is open, and by selectCategory. filterChannels consumes
     * it once: it posts a scroll task 100 ms later and then clears the flag.
     */
    var pendingScroll = false
    /**
     * Until this is true, filterChannels and startEpgUpdates return at once, and playStream skips
     * refreshing the visible list.
     */
    var ready = false
    var selectedPosition = 0

    var player: ExoPlayer? = null
    /**
     * Counts in-place prepare retries in retryPlayback. It goes back to 0 only when it reaches
     * maxRetries and the stream is rebuilt through playStream.
     */
    var retryCount = 0
    /**
     * Set as the first step of onDestroy, so retryPlayback and setupBanner stop doing work once
     * teardown has begun.
     */
    var destroyed = false
    /**
     * Kept with its handler so that onDestroy can remove the pending banner post.
     */
    var bannerRunnable: BannerRunnable? = null
    var bannerHandler: Handler? = null

    // true while the channel list overlay is shown
    var overlayVisible = true
    /**
     * Delay used by scheduleMenuHide. controlsTimeoutMs below is the delay used by
     * scheduleOverlayHide; both are 10 s.
     */
    val overlayTimeoutMs = 10000L
    /**
     * Carries the overlay-hide task, the menu-hide task and the speed task. onDestroy removes
     * everything still queued on it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Each of these fields holds the last task posted, so a reschedule removes it before posting a
     * new one, leaving at most one pending of each kind.
     */
    var hideOverlayRunnable: LiveActivityTask? = null
    var hideMenuRunnable: LiveActivityTask? = null
    val controlsTimeoutMs = 10000L

    /**
     * Kept so that a new loading or spinner animation can cancel the previous one, and so that
     * onDestroy can cancel both.
     */
    var dotAnimator: ValueAnimator? = null
    var spinnerAnimator: ObjectAnimator? = null
    var speedRunnable: LiveMonitorTask? = null
    /**
     * Baseline for the speed task: total bytes received and the wall-clock time, both captured at
     * the end of playStream.
     */
    var lastRxBytes = 0L
    var lastSpeedTime = 0L
    var loadControl: DefaultLoadControl? = null

    /**
     * Digits typed on the remote. Each digit restarts a 4 s timer on numberHandler, and onDestroy
     * empties the buffer.
     */
    val channelNumberBuffer = StringBuilder()
    val numberHandler = Handler(Looper.getMainLooper())
    var numberInputRunnable: LiveActivityTask? = null
    val numberDelayMs = 4000L

    /**
     * Entries are matched as plain substrings of the lowercased name, not as whole words, so a
     * name such as "Hotel TV" matches "hot".
     */
    val adultKeywords = listOf(
        "adult", "adulto", "adultos", "+18", "18+", "xxx", "sexo", "sexy", "hot", "erotic",
        "erotico", "erótico", "porn", "porno", "prive", "privé", "venus", "red light", "for man",
        "playboy", "brazzers", "pornhub", "hustler", "penthouse", "sexy hot", "private tv", "redlight",
        "red lips", "sextreme", "xy max", "xy mix", "xy plus"
    )

    val searchQuery = StringBuilder()
    /**
     * Master list of channels. Its index order gives the channel number shown in playStream (index
     * + 1) and the order used by zapChannel.
     */
    var allStreams: List<XtreamStream> = emptyList()
    /**
     * Category ids treated as adult in every check, alongside names that match the keyword list.
     */
    var hiddenCategoryIds: Set<String> = emptySet()

    /**
     * -1 until showEpgSidebar records a list position. A later call keeps this value unless a
     * focused row gives a new one.
     */
    var focusedIndex = -1

    /**
     * -1 while nothing is playing or the stream had no id. zapChannel, retryPlayback and the
     * playing marks in the adapters look channels up by this id.
     */
    var currentStreamId = -1
    var currentChannelName = ""
    var currentChannelLogo = ""
    var currentStream: XtreamStream? = null

    /**
     * Taken from the stream in showEpgSidebar. hasArchive adds past dates to the date list, and
     * both values are passed to ProgramAdapter.
     */
    var hasArchive = false
    var archiveDays = 0

    val epgHandler = Handler(Looper.getMainLooper())
    /**
     * onResume posts this 30 s later and onPause removes it.
     */
    val epgRunnable = LiveMonitorTask(this, 0)
    /**
     * Programmes for the current channel. updateEpgSidebar filters them by calendar day.
     */
    var epgEntities: List<EpgEntity> = emptyList()

    val maxRetries = 5

    /**
     * Builds the key used in the logo URL. For example, "Canal Única |HD| 2" is lowercased, and
     * NFD then splits "ú" into "u" plus an accent that is removed. The lazy pattern drops "|hd|",
     * whitespace goes next, and any character outside a-z and 0-9 is removed, giving
     * "canalunica2". A null name gives "".
     */
    fun normalizeName(input: String?): String {
        if (input == null) return ""
        var s = input.lowercase(Locale.ROOT)
        s = Normalizer.normalize(s, Normalizer.Form.NFD)
        s = s.replace(Regex("[\\p{InCombiningDiacriticalMarks}]"), "")
        s = s.replace(Regex("\\|.*?\\|"), "")
        s = s.replace(Regex("\\s+"), "")
        s = s.replace(Regex("[^a-z0-9]"), "")
        return s
    }

    /**
     * Maps a scoreboard event to a FootballGame. It returns null when the event has no
     * competition, no competitor list, or no home or away side. Any exception thrown while
     * building the game is logged and also yields null.
     */
    fun toFootballGame(event: SoccerEvent, leagueCode: String): FootballGame? {
        try {
            val competition = event.competitions?.firstOrNull() ?: return null
            val competitors = competition.competitors ?: return null
            val home = competitors.firstOrNull { it.homeAway == "home" } ?: return null
            val away = competitors.firstOrNull { it.homeAway == "away" } ?: return null

            val dateString = event.date ?: ""
            // The pattern expects minute precision with a literal Z. A value that has seconds, or
            // the empty string used for a missing date, fails to parse and falls back to the
            // current time.
            val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.getDefault())
            isoFormat.timeZone = TimeZone.getTimeZone("UTC")
            val parsedDate: Date? = try {
                isoFormat.parse(dateString)
            } catch (e: Exception) {
                Date()
            }

            val state = event.status?.type?.state
            // "in" means LIVE and "post" means FINISHED. Any other state, including null, means
            // SCHEDULED.
            val gameStatus = when (state) {
                "in" -> GameStatus.LIVE
                "post" -> GameStatus.FINISHED
                else -> GameStatus.SCHEDULED
            }

            val gameId = event.id ?: ""
            val brLocale = Locale("pt", "BR")
            // parse either returns a Date or throws, and a throw is replaced by the current time,
            // so this value is set on every path that reaches here.
            val gameDate = parsedDate!!
            // Labels use Brazilian Portuguese names but the device's default time zone, although
            // parsing used UTC. On a UTC-3 device, 19:00Z shows as 16:00 - 18:00.
            val dayMonth = SimpleDateFormat("d.MM", brLocale).format(gameDate)
            val weekday = SimpleDateFormat("EEE", brLocale).format(gameDate).replace(".", "")
            // Game window shown as start time plus two hours
            val timeRange = SimpleDateFormat("HH:mm", brLocale).format(gameDate) + " - " +
                    SimpleDateFormat("HH:mm", brLocale).format(Date(7200000 + gameDate.time))
            val fullDate = SimpleDateFormat("dd-MM-yyyy", brLocale).format(gameDate)

            // Falls back to the raw code when the league is not in FootballLeagues.
            val leagueName = FootballLeagues.leagues.firstOrNull { it.code == leagueCode }?.name ?: leagueCode

            // Takes the first name across all broadcasts, and null when there are none.
            val channel = competition.broadcasts
                ?.flatMap { it.names ?: emptyList() }
                ?.firstOrNull()

            // displayName is preferred, then name, then "???". Missing logos become "".
            val homeName = home.team?.displayName ?: home.team?.name ?: "???"
            val homeLogo = home.team?.logo ?: ""
            val homeScore = home.score
            val awayName = away.team?.displayName ?: away.team?.name ?: "???"
            val awayLogo = away.team?.logo ?: ""
            val awayScore = away.score
            val detail = event.status?.type?.shortDetail

            // Arguments are positional, so their order must match the FootballGame constructor.
            // The ninth argument is always null here.
            return FootballGame(
                gameId, dayMonth, weekday, timeRange, fullDate, leagueName, leagueCode, channel, null,
                homeName, homeLogo, homeScore, awayName, awayLogo, awayScore, gameStatus, detail
            )
        } catch (e: Exception) {
            Log.e("LiveActivity", "Erro convertendo jogo: ", e)
        }
        return null
    }

    /**
     * Null names count as not adult. The name is lowercased with the ROOT locale before the
     * substring test.
     */
    fun isAdultName(name: String?): Boolean {
        if (name == null) return false
        val lowercaseName = name.lowercase(Locale.ROOT)
        return adultKeywords.any { keyword -> lowercaseName.contains(keyword) }
    }

    /**
     * The same test as isAdultName, for a name that is known to be non-null.
     */
    fun containsAdultKeyword(name: String): Boolean {
        val lowercaseName = name.lowercase(Locale.ROOT)
        return adultKeywords.any { keyword -> lowercaseName.contains(keyword) }
    }

    /**
     * Plays the stream directly when it is neither in a hidden category nor adult by name, or when
     * adultUnlocked is set. Because && binds tighter than ||, an unlocked session plays even
     * hidden-category streams. Any other stream goes through the PIN dialog.
     */
    fun selectStream(stream: XtreamStream) {
        val prefs = getSharedPreferences("ApolloVivoTvSession", MODE_PRIVATE)
        if (!hiddenCategoryIds.contains(stream.categoryId) && !isAdultName(stream.name) ||
            prefs.getBoolean("adultUnlocked", false)) {
            playStream(stream)
            revealControls()
            // When the menu page is open while a channel starts, showMenu lays the channel list
            // out again.
            if (binding.menuPage.root.visibility == View.VISIBLE) {
                showMenu()
            }
        } else {
            val pinStore = MixedDelegate(this)
            // With no parentalPin stored, only a hint toast is shown and nothing plays.
            if (pinStore.prefs.getString("parentalPin", null) == null) {
                Toast.makeText(this, "Crie uma senha na categoria adulta primeiro.", Toast.LENGTH_LONG).show()
            } else {
                // Errors while inflating or showing the dialog are logged and swallowed, and the
                // channel stays unplayed.
                try {
                    val dialogView = layoutInflater.inflate(R.layout.dialog_pin, null)
                    val pinInput = dialogView.findViewById<EditText>(R.id.pinInput)
                    val confirmButton = dialogView.findViewById<TextView>(R.id.btnConfirm)
                    val titleView = dialogView.findViewById<TextView>(R.id.dialogTitle)
                    val messageView = dialogView.findViewById<TextView>(R.id.dialogSubtitle)
                    titleView?.text = "CANAL BLOQUEADO"
                    messageView?.text = "Este é um canal adulto. Digite a sua senha de segurança para liberar o acesso."

                    val pinDialog = AlertDialog.Builder(this).setView(dialogView).setCancelable(true).create()
                    pinDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                    pinInput.addTextChangedListener(CodeInputWatcher(confirmButton, 1))
                    confirmButton.setOnClickListener(PinDialogClickListener(pinInput, pinStore, this, pinDialog, stream))
                    pinDialog.show()
                    // WRAP_CONTENT, applied after show for the same reason as the exit
                    // dialog.
                    pinDialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Posted to the dialog view so it runs once the view is attached and laid out.
                    dialogView.post(EditFocusRunnable(pinInput, 1))
                } catch (e: Exception) {
                    Log.e("LiveActivity", "Erro ao abrir dialog de PIN: ", e)
                }
            }
        }
    }

    /**
     * Hides every panel and page and leaves only the player running. showMenu calls this first and
     * then shows the list panels again.
     */
    fun showPlayerOnly() {
        binding.rvCategories.visibility = View.GONE
        binding.lvChannels.visibility = View.GONE
        binding.previewCard.visibility = View.GONE

        binding.footballPage.root.visibility = View.GONE
        binding.menuPage.root.visibility = View.GONE
        binding.abaSuporte.visibility = View.GONE
        binding.epgSidebar.root.visibility = View.GONE
        binding.bgPainelTransparente.visibility = View.GONE
        binding.linhaVertical.visibility = View.GONE
        binding.playerView.visibility = View.VISIBLE
        player?.playWhenReady = true
    }

    /**
     * Acts only while the overlay is shown. It clears overlayVisible first so repeated calls do
     * nothing, fades the overlay out over 200 ms while the controls fade in from alpha 0 over 300
     * ms, and then schedules the controls' auto-hide.
     */
    fun revealControls() {
        if (overlayVisible) {
            overlayVisible = false
            binding.overlayContainer.animate().alpha(0f).setDuration(200)
                .withEndAction(LiveActivityTask(this, 4)).start()
            binding.playerControlsOverlay.visibility = View.VISIBLE
            binding.playerControlsOverlay.alpha = 0f
            binding.playerControlsOverlay.animate().alpha(1f).setDuration(300).start()
            scheduleOverlayHide()
        }
    }

    fun hideControls() {
        binding.playerControlsOverlay.animate().alpha(0f).setDuration(300)
            .withEndAction(LiveActivityTask(this, 6)).start()
    }

    /**
     * Runs preloadEpg on the IO dispatcher. It does nothing before ready, and filterChannels,
     * showFavorites and onResume all call it.
     */
    fun startEpgUpdates() {
        if (!ready) return
        lifecycleScope.launch(Dispatchers.IO) { preloadEpg() }
    }

    /**
     * Shows the programmes of the calendar day that contains date, in the device's time zone. The
     * bounds are in seconds because the EpgEntity timestamps are compared in seconds. A programme
     * that starts at 23:30 the day before and runs into this day is not listed.
     */
    fun updateEpgSidebar(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        val dayStart = calendar.timeInMillis / 1000

        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        val dayEnd = calendar.timeInMillis / 1000

        // Both bounds are inclusive, and the result is sorted by start time for the adapter and
        // the scroll position.
        val filtered = epgEntities.filter { it.start_timestamp >= dayStart && it.start_timestamp <= dayEnd }.sortedBy { it.start_timestamp }

        if (filtered.isNotEmpty()) {
            val nowSeconds = System.currentTimeMillis() / 1000
            // The first programme whose start and stop bracket the current time. It is only found
            // when the chosen day contains the present moment.
            val activeProgram = filtered.firstOrNull { it.start_timestamp <= nowSeconds && it.stop_timestamp >= nowSeconds }

            val adapter = ProgramAdapter(filtered, LiveActionCallback(this, 0), LiveActionCallback(this, 1), LiveActionCallback(this, 2), hasArchive, archiveDays)

            with(binding.epgSidebar.rvEpgPrograms) {
                layoutManager = LinearLayoutManager(this@LiveActivity)
                this.adapter = adapter
            }

            val oldSelected = adapter.selectedId
            val newSelected = activeProgram?.id
            adapter.selectedId = newSelected

            if (oldSelected != null) {
                val oldIndex = adapter.programs.indexOfFirst { it.id == oldSelected }
                if (oldIndex != -1) adapter.notifyItemChanged(oldIndex)
            }
            if (newSelected != null) {
                val newIndex = adapter.programs.indexOfFirst { it.id == newSelected }
                if (newIndex != -1) adapter.notifyItemChanged(newIndex)
            }

            // Scrolls so the running programme is visible. Nothing scrolls when no programme is
            // running.
            activeProgram?.let { program ->
                val position = filtered.indexOf(program)
                if (position >= 0) {
                    binding.epgSidebar.rvEpgPrograms.scrollToPosition(position)
                }
            }
        } else {
            // A day with no programmes clears the adapter, so rows from the previous day do not
            // stay on screen.
            binding.epgSidebar.rvEpgPrograms.adapter = null
        }
    }

    /**
     * Turns the channel panel into a list beside the EPG sidebar. It records focus, hides
     * categories and the preview, anchors the list to the parent's start, and wires key listeners.
     * It then builds the date strip: archiveDays past dates, oldest first, followed by 7 dates
     * starting today. With 3 archive days that is 10 entries, with today at index 3. When the
     * stream has no id, the sidebar stays shown with its old contents and nothing loads.
     */
    fun showEpgSidebar(stream: XtreamStream) {
        val sidebarRoot = binding.epgSidebar.root

        val currentlyVisible = binding.lvChannels.firstVisiblePosition
        val focused = binding.lvChannels.focusedChild
        // The focused row's position is preferred. The first visible position is used only when no
        // position has ever been recorded.
        if (focused != null) {
            val pos = binding.lvChannels.getPositionForView(focused)
            if (pos != -1) focusedIndex = pos
        }
        if (focusedIndex == -1) focusedIndex = currentlyVisible

        binding.rvCategories.visibility = View.GONE
        binding.previewCard.visibility = View.GONE

        // Anchors the list to the parent's left edge instead of the right of rvCategories.
        // hideEpgSidebar and showMenu restore the default anchoring.
        val newParams = binding.lvChannels.layoutParams as ConstraintLayout.LayoutParams
        newParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        newParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
        binding.lvChannels.layoutParams = newParams

        sidebarRoot.visibility = View.VISIBLE

        binding.epgSidebar.rvEpgPrograms.setOnKeyListener(LiveKeyListener(this, 1))
        binding.epgSidebar.rvEpgDates.setOnKeyListener(LiveKeyListener(this, 2))

        val streamId = stream.streamId ?: return
        currentStream = stream
        hasArchive = stream.tvArchive == 1
        archiveDays = stream.tvArchiveDuration ?: 0

        val archiveDates = mutableListOf<EpgDate>()
        val todayCal = Calendar.getInstance()

        if (hasArchive) {
            for (i in archiveDays downTo 1) {
                val cal = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -i) }
                archiveDates.add(EpgDate(cal.time, false))
            }
        }
        for (i in 0 until 7) {
            val cal = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, i) }
            // Only the entry for i = 0 matches. Day of year is compared together with the year so
            // that the same day number in another year does not count.
            val isToday = cal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR) &&
                    cal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)
            archiveDates.add(EpgDate(cal.time, isToday))
        }

        val dateAdapter = DateAdapter(archiveDates, LiveActionCallback(this, 3))

        with(binding.epgSidebar.rvEpgDates) {
            layoutManager = LinearLayoutManager(this@LiveActivity)
            this.adapter = dateAdapter

            val todayPos = dateAdapter.selectedPosition
            scrollToPosition(todayPos)

            post(IndexedActionRunnable(todayPos, 3, this))
        }

        // The programmes load on the IO dispatcher, separately from the date strip set up above.
        lifecycleScope.launch(Dispatchers.IO) { loadEpgSidebar(streamId) }
    }

    /**
     * Removes the sidebar's key listeners so its lists stop handling keys while hidden, and
     * re-anchors the channel list to the right of rvCategories.
     */
    fun hideEpgSidebar() {
        binding.epgSidebar.root.visibility = View.GONE
        binding.epgSidebar.rvEpgPrograms.setOnKeyListener(null)
        binding.epgSidebar.rvEpgDates.setOnKeyListener(null)

        binding.rvCategories.visibility = View.VISIBLE
        binding.previewCard.visibility = View.VISIBLE

        val newParams = binding.lvChannels.layoutParams as ConstraintLayout.LayoutParams
        newParams.startToStart = ConstraintLayout.LayoutParams.UNSET
        newParams.startToEnd = R.id.rvCategories
        binding.lvChannels.layoutParams = newParams

        binding.lvChannels.post(LiveActivityTask(this, 1))
    }

    /**
     * A null id lists every stream that is neither hidden nor adult by name. A specific id lists
     * every stream in that category with no adult check, so gating happens later in selectStream.
     */
    fun filterChannels(categoryId: String?) {
        if (!ready) return
        currentCategory = categoryId

        val filteredList: List<XtreamStream> = if (categoryId == null) {
            allStreams.filter { stream ->
                !hiddenCategoryIds.contains(stream.categoryId) && !isAdultName(stream.name)
            }
        } else {
            allStreams.filter { stream ->
                stream.categoryId == categoryId
            }
        }

        channelsAdapter.setStreams(filteredList)
        startEpgUpdates()

        if (pendingScroll) {
            binding.lvChannels.postDelayed(ChannelScrollTask(filteredList, this, 1), 100)
            pendingScroll = false
        }
    }

    /**
     * Matches names case-insensitively as substrings. Hidden and adult streams are always left
     * out, even when unlocked, and a blank query empties the results.
     */
    fun filterSearch(query: String) {
        if (!::searchAdapter.isInitialized) return
        if (query.isBlank()) {
            searchAdapter.setStreams(emptyList())
            return
        }

        val results = allStreams.filter { stream ->
            val matchesSearch = stream.name?.contains(query, ignoreCase = true) == true
            val isSafe = !hiddenCategoryIds.contains(stream.categoryId) && !isAdultName(stream.name)
            matchesSearch && isSafe
        }
        searchAdapter.setStreams(results)
    }

    /**
     * Switches the channel list to favorites. When there are none, it shows a toast but still sets
     * the empty list and posts the scroll task.
     */
    fun showFavorites() {
        currentCategory = "FAVORITES"
        val favorites = allStreams.filter { it.isFavorite }

        if (favorites.isEmpty()) {
            Toast.makeText(this, "Nenhum canal favoritado ainda", Toast.LENGTH_SHORT).show()
        }

        channelsAdapter.setStreams(favorites)
        startEpgUpdates()

        binding.lvChannels.postDelayed(ChannelScrollTask(favorites, this, 0), 100)
    }

    /**
     * Rebuilds the menu's favorites list and swaps between the list and the "no favorites"
     * message. It does nothing until that adapter exists.
     */
    fun refreshFavoritesList() {
        if (!::menuFavoritesAdapter.isInitialized) return
        val favorites = allStreams.filter { it.isFavorite }
        menuFavoritesAdapter.setStreams(favorites)

        if (favorites.isEmpty()) {
            binding.menuPage.tvNoFavoritesMsg.visibility = View.VISIBLE
            binding.menuPage.lvMenuFavorites.visibility = View.GONE
        } else {
            binding.menuPage.tvNoFavoritesMsg.visibility = View.GONE
            binding.menuPage.lvMenuFavorites.visibility = View.VISIBLE
        }
    }

    /**
     * Adult streams cannot be toggled unless adultUnlocked is set. Otherwise the flag is flipped
     * in memory, the id set in app_favorites is updated, storeFavorite runs on the IO dispatcher,
     * and the visible lists are redrawn.
     */
    fun toggleFavorite(stream: XtreamStream) {
        val prefs = getSharedPreferences("ApolloVivoTvSession", MODE_PRIVATE)
        val isAdultUnlocked = prefs.getBoolean("adultUnlocked", false)
        val isAdult = hiddenCategoryIds.contains(stream.categoryId) || isAdultName(stream.name)

        if (isAdult && !isAdultUnlocked) {
            Toast.makeText(this, "🔒 Desbloqueie a categoria adulta para favoritar.", Toast.LENGTH_LONG).show()
            return
        }

        val newState = !stream.isFavorite
        stream.isFavorite = newState

        // A stream with a null id is not written to the id set, but its flag still flips and
        // storeFavorite still receives it.
        val streamKey = stream.streamId?.toString() ?: ""
        if (streamKey.isNotEmpty()) {
            val favPrefs = getSharedPreferences("app_favorites", MODE_PRIVATE)
            // The stored set is copied before editing because the instance that getStringSet
            // returns must not be modified.
            val favSet = favPrefs.getStringSet("favorite_stream_ids", mutableSetOf())?.toMutableSet() ?: mutableSetOf()
            if (newState) favSet.add(streamKey) else favSet.remove(streamKey)
            favPrefs.edit().putStringSet("favorite_stream_ids", favSet).apply()
        }

        lifecycleScope.launch(Dispatchers.IO) { storeFavorite(this@LiveActivity, stream, newState) }

        val msg = if (newState) "⭐ ${stream.name} adicionado aos favoritos" else "☆ ${stream.name} removido dos favoritos"
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

        // Removing a favorite while viewing favorites rebuilds that list so the channel
        // disappears. In every other case the adapters are redrawn and the selected row is
        // restored by a posted task.
        if (currentCategory == "FAVORITES" && !newState) {
            showFavorites()
        } else {
            val pos = binding.lvChannels.selectedItemPosition
            channelsAdapter.notifyDataSetChanged()
            if (::searchAdapter.isInitialized) searchAdapter.notifyDataSetChanged()
            if (::menuFavoritesAdapter.isInitialized) menuFavoritesAdapter.notifyDataSetChanged()
            if (pos >= 0) binding.lvChannels.post(IndexedActionRunnable(pos, 2, this))
        }
    }

    /**
     * If username, password or serverUrl is missing, it returns before any state changes.
     * Otherwise a serverUrl of "base/" gives "base/live/<username>/<password>/<id>.ts", and a
     * missing id becomes -1.
     */
    fun playStream(stream: XtreamStream) {
        val prefs = getSharedPreferences("ApolloVivoTvSession", MODE_PRIVATE)
        val editor = prefs.edit()

        val userData = mapOf(
            "username" to prefs.getString("username", null),
            "password" to prefs.getString("password", null),
            "serverUrl" to prefs.getString("serverUrl", null),
            "expDate" to prefs.getString("expDate", null),
            "status" to prefs.getString("accountStatus", null)
        )

        val username = userData["username"]
        val password = userData["password"]
        val serverUrl = userData["serverUrl"]

        if (username == null || password == null || serverUrl == null) return

        val base = serverUrl.removeSuffix("/")
        val mainUrl = "$base/live/$username/$password/${stream.streamId ?: -1}.ts"

        // Only safe channels are saved as last played, so restoreLastChannel never finds an adult
        // id stored by this method.
        if (!hiddenCategoryIds.contains(stream.categoryId) && !isAdultName(stream.name)) {
            editor.putInt("KEY_LAST_PLAYED_STREAM_ID", stream.streamId ?: -1)
            editor.apply()
        }

        currentStreamId = stream.streamId ?: -1
        currentChannelName = stream.name ?: ""
        currentChannelLogo = stream.streamIcon ?: ""

        // Each adapter is redrawn only when its playing mark actually changes.
        if (::channelsAdapter.isInitialized && channelsAdapter.playingStreamId != currentStreamId) {
            channelsAdapter.playingStreamId = currentStreamId
            channelsAdapter.notifyDataSetChanged()
        }
        if (::searchAdapter.isInitialized && searchAdapter.playingStreamId != currentStreamId) {
            searchAdapter.playingStreamId = currentStreamId
            searchAdapter.notifyDataSetChanged()
        }
        if (::menuFavoritesAdapter.isInitialized && menuFavoritesAdapter.playingStreamId != currentStreamId) {
            menuFavoritesAdapter.playingStreamId = currentStreamId
            menuFavoritesAdapter.notifyDataSetChanged()
        }

        // When ready, the current list is rebuilt so the new playing mark shows. A pending scroll
        // is requested only when no full page covers the list.
        if (ready) {
            val isMenuOpen = binding.menuPage.root.visibility == View.VISIBLE
            val isFootballOpen = binding.footballPage.root.visibility == View.VISIBLE
            val isSuporteOpen = binding.abaSuporte.visibility == View.VISIBLE

            if (!isMenuOpen && !isFootballOpen && !isSuporteOpen) {
                pendingScroll = true
            }

            if (currentCategory == "FAVORITES") {
                showFavorites()
            } else {
                filterChannels(currentCategory)
            }
        }

        // HTTP source with a 15 s connect timeout and a 20 s read timeout. It allows
        // cross-protocol redirects, sends a fixed user agent, and asks for identity encoding with
        // no caching.
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setUserAgent("IPTVSmartersPro")
            .setConnectTimeoutMs(15000)
            .setReadTimeoutMs(20000)
            .setDefaultRequestProperties(mapOf(
                "Accept" to "*/*",
                "Accept-Encoding" to "identity",
                "Connection" to "keep-alive",
                "Cache-Control" to "no-cache"
            ))

        val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)
        val mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(mainUrl))

        showLoading()

        // The old media is stopped and cleared before the new source is set. When player is null,
        // as after onDestroy, nothing plays but the labels below still update.
        player?.let {
            it.stop()
            it.clearMediaItems()
            it.setMediaSource(mediaSource)
            it.prepare()
            it.playWhenReady = true
        }

        // The channel number is the position in allStreams, padded to three digits: index 6 gives
        // "007", and an id that is not found gives "000".
        val currentPos = allStreams.indexOfFirst { it.streamId == currentStreamId }

        val numberPrefix = (currentPos + 1).toString().padStart(3, '0')
        binding.tvPlayerChannelName.text = "$numberPrefix $currentChannelName"

        val glideInstance = Glide.with(this)
        // The previous load is cleared first so a late response for the old channel cannot land on
        // this view.
        glideInstance.clear(binding.ivPlayerChannelLogo)
        binding.ivPlayerChannelLogo.setImageDrawable(null)

        val normalizedName = normalizeName(currentChannelName)
        // The primary logo comes from the logo server and the normalized name with a .webp
        // extension. The stream's own icon, when present, is its error fallback. Otherwise the
        // image falls back to a transparent drawable.
        val finalLogoUrl = "${ServerUrls.getLogoUrl(this)}$normalizedName.webp"

        // Decodes at 120x90 in RGB_565 and caches on disk.
        val optimizedOptions = RequestOptions()
            .override(120, 90)
            .format(DecodeFormat.PREFER_RGB_565)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .placeholder(ColorDrawable(Color.TRANSPARENT))
            .error(ColorDrawable(Color.TRANSPARENT))

        val serverLogoRequest = if (currentChannelLogo.isNotEmpty()) {
            val serverHeaders = LazyHeaders.Builder()
            glideInstance.load(GlideUrl(currentChannelLogo, serverHeaders.build())).apply(optimizedOptions)
        } else null

        val logoHeaders = LazyHeaders.Builder()
        glideInstance.load(GlideUrl(finalLogoUrl, logoHeaders.build()))
            .apply(optimizedOptions)
            .let { request ->
                if (serverLogoRequest != null) request.error(serverLogoRequest).into(binding.ivPlayerChannelLogo)
                else request.into(binding.ivPlayerChannelLogo)
            }

        // The clock text is set once per channel change, not updated continuously.
        val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
        binding.tvPlayerCurrentTime.text = sdf.format(Date())

        // The current channel's EPG loads on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) { EpgLoadCoroutine(this@LiveActivity).load() }

        // Baseline for the speed task, which is posted immediately on mainHandler.
        lastRxBytes = TrafficStats.getTotalRxBytes()
        lastSpeedTime = System.currentTimeMillis()
        speedRunnable = LiveMonitorTask(this, 1).also { mainHandler.post(it) }

        // One turn takes 2 s, repeats forever and runs at a linear pace. The previous spinner is
        // cancelled after the new one starts.
        val iconAnim = ObjectAnimator.ofFloat(binding.ivSpeedIcon, "rotation", 0f, 360f)
        iconAnim.duration = 2000
        iconAnim.repeatCount = ObjectAnimator.INFINITE
        iconAnim.interpolator = LinearInterpolator()
        iconAnim.start()
        spinnerAnimator?.cancel()
        spinnerAnimator = iconAnim
    }

    /**
     * Keeps at most one pending controls-hide task and posts it controlsTimeoutMs (10 s) from now.
     */
    fun scheduleOverlayHide() {
        hideOverlayRunnable?.let { mainHandler.removeCallbacks(it) }
        hideOverlayRunnable = LiveActivityTask(this, 3)
        mainHandler.postDelayed(hideOverlayRunnable!!, controlsTimeoutMs)
    }

    /**
     * The pending menu-hide task is always removed. A new one is posted only when none of the four
     * pages is open, so an open page keeps the overlay up.
     */
    fun scheduleMenuHide() {
        hideMenuRunnable?.let { mainHandler.removeCallbacks(it) }
        if (binding.menuPage.root.visibility == View.VISIBLE ||
            binding.footballPage.root.visibility == View.VISIBLE ||
            binding.epgSidebar.root.visibility == View.VISIBLE ||
            binding.abaSuporte.visibility == View.VISIBLE) return
        hideMenuRunnable = LiveActivityTask(this, 0)
        mainHandler.postDelayed(hideMenuRunnable!!, overlayTimeoutMs)
    }

    fun attachKeypadClicks(view: View) {
        // Any TextView counts, including buttons and edit fields, except the search query field.
        // Its current text becomes the key value. Groups are walked recursively.
        if (view is TextView && view.id != R.id.tvSearchQuery) {
            val value = view.text.toString()
            view.setOnClickListener(ClickDispatcher(2, value, this))
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                attachKeypadClicks(view.getChildAt(i))
            }
        }
    }

    /**
     * Restarts the 4 s timer on every digit. For example, "1" and then "2" within 4 s leave "12"
     * in the buffer when the task runs.
     */
    fun scheduleNumberCallback() {
        numberInputRunnable?.let { numberHandler.removeCallbacks(it) }
        numberInputRunnable = LiveActivityTask(this, 7)
        numberHandler.postDelayed(numberInputRunnable!!, numberDelayMs)
    }

    /**
     * Hides all three menu sections and then shows only the given view.
     */
    fun showMenuSection(view: View) {
        binding.menuPage.layoutMenuAppMovel.visibility = View.GONE
        binding.menuPage.layoutMenuPesquisar.visibility = View.GONE
        binding.menuPage.layoutMenuFavoritos.visibility = View.GONE
        view.visibility = View.VISIBLE
    }

    /**
     * Exactly one button is selected when the id is one of these five. Any other id clears all of
     * them.
     */
    fun selectMenuButton(selectedBtnId: Int) {
        binding.btnMenu.isSelected = (selectedBtnId == R.id.btnMenu)
        binding.btnCanais.isSelected = (selectedBtnId == R.id.btnCanais)
        binding.btnFutebol.isSelected = (selectedBtnId == R.id.btnFutebol)
        binding.btnRecarregar.isSelected = (selectedBtnId == R.id.btnRecarregar)
        binding.btnMinhaConta.isSelected = (selectedBtnId == R.id.btnMinhaConta)
    }

    /**
     * Returns to the channel list layout. It hides everything, shows the list panels again with
     * the default anchoring, marks Canais as selected, and sets where DPAD_DOWN leads from each
     * top button. It then schedules the menu auto-hide.
     */
    fun showMenu() {
        showPlayerOnly()

        val defaultParams = binding.lvChannels.layoutParams as ConstraintLayout.LayoutParams
        defaultParams.startToStart = ConstraintLayout.LayoutParams.UNSET
        defaultParams.startToEnd = R.id.rvCategories
        binding.lvChannels.layoutParams = defaultParams

        binding.rvCategories.visibility = View.VISIBLE
        binding.lvChannels.visibility = View.VISIBLE
        binding.previewCard.visibility = View.VISIBLE
        binding.bgPainelTransparente.visibility = View.VISIBLE
        binding.linhaVertical.visibility = View.VISIBLE
        binding.playerView.visibility = View.VISIBLE
        player?.playWhenReady = true

        selectMenuButton(R.id.btnCanais)

        binding.btnMenu.nextFocusDownId = R.id.rvCategories
        binding.btnCanais.nextFocusDownId = R.id.lvChannels
        binding.btnFutebol.nextFocusDownId = R.id.football_page
        binding.btnRecarregar.nextFocusDownId = View.NO_ID
        binding.btnMinhaConta.nextFocusDownId = View.NO_ID

        binding.lvChannels.post(LiveActivityTask(this, 5))

        scheduleMenuHide()
    }

    fun zapChannel(direction: Int) {
        val currentIndex = allStreams.indexOfFirst { it.streamId == currentStreamId }
        if (currentIndex == -1) return

        // floorMod wraps in both directions. In a list of 50 channels, index 0 with -1 gives 49,
        // and index 49 with +1 gives 0. An empty list never reaches here because indexOfFirst
        // returns -1 first.
        val nextIndex = Math.floorMod(currentIndex + direction, allStreams.size)

        val nextStream = allStreams[nextIndex]

        val isNextAdult = hiddenCategoryIds.contains(nextStream.categoryId) || isAdultName(nextStream.name)
        val prefs = getSharedPreferences("ApolloVivoTvSession", MODE_PRIVATE)
        val isUnlocked = prefs.getBoolean("adultUnlocked", false)

        if (isNextAdult && !isUnlocked) {
            Toast.makeText(this, "🔒 Próximo canal bloqueado.", Toast.LENGTH_SHORT).show()
            // Each skip widens the step in the same direction, measured from the playing channel.
            // From index 5 going down with 6 locked, the next try is 5 + 2 = 7, then 8. A toast is
            // shown for every locked channel passed. The search stops after one full turn.
            val nextDir = if (direction > 0) direction + 1 else direction - 1
            if (Math.abs(nextDir) <= allStreams.size) zapChannel(nextDir)
            return
        }

        playStream(nextStream)
    }

    /**
     * Shows the loading view above its siblings and starts a 400 ms reversing dot animation. The
     * previous animator is cancelled after the new one starts.
     */
    fun showLoading() {
        binding.loadingContainer.visibility = View.VISIBLE
        binding.loadingContainer.bringToFront()

        val d1 = binding.dot1
        val d2 = binding.dot2

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(AnimatorUpdateHandler(d1, d2, 0))
        }
        animator.start()
        dotAnimator?.cancel()
        dotAnimator = animator
    }

    /**
     * Cancels the dots but keeps the reference, which the next showLoading cancels again.
     */
    fun hideLoading() {
        binding.loadingContainer.visibility = View.GONE
        dotAnimator?.cancel()
    }

    /**
     * Does nothing after onDestroy. Otherwise the first banner step runs 5 s after setup, on a new
     * main-looper handler stored for teardown.
     */
    fun setupBanner(imageList: List<String>) {
        if (destroyed) return
        val adapter = BannerAdapter(imageList)
        binding.bannerViewpager.adapter = adapter
        val handler = Handler(Looper.getMainLooper())
        bannerHandler = handler
        bannerRunnable = BannerRunnable(10, this, imageList).also {
            handler.postDelayed(it, 5000)
        }
    }

    /**
     * Tries the saved id first when that stream exists and is not adult. Next it tries the first
     * safe stream, and finally the first stream of any kind. An empty list plays nothing.
     */
    fun restoreLastChannel() {
        val prefs = getSharedPreferences("ApolloVivoTvSession", MODE_PRIVATE)
        val lastId = prefs.getInt("KEY_LAST_PLAYED_STREAM_ID", -1)

        if (lastId != -1) {
            val lastStream = allStreams.find { it.streamId == lastId }
            if (lastStream != null) {
                val isAdult = hiddenCategoryIds.contains(lastStream.categoryId) || isAdultName(lastStream.name)
                if (!isAdult) {
                    playStream(lastStream)
                    return
                }
            }
        }

        val firstSafeStream = allStreams.firstOrNull { stream ->
            !hiddenCategoryIds.contains(stream.categoryId) && !isAdultName(stream.name)
        }

        if (firstSafeStream != null) {
            playStream(firstSafeStream)
        } else if (allStreams.isNotEmpty()) {
            playStream(allStreams.first())
        }
    }

    fun selectCategory(categoryName: String, categories: List<XtreamCategory>) {
        pendingScroll = true

        if (categoryName == "TODOS") {
            filterChannels(null)
        } else {
            val selectedCategory = categories.firstOrNull { it.categoryName == categoryName }
            filterChannels(selectedCategory?.categoryId)
        }
    }

    /**
     * Fades the overlay in over 200 ms and hides the controls at once, but only while the overlay
     * is hidden. The menu-hide timer is rescheduled on every call.
     */
    fun showOverlay() {
        if (!overlayVisible) {
            overlayVisible = true

            binding.overlayContainer.alpha = 0f
            binding.overlayContainer.visibility = View.VISIBLE
            binding.overlayContainer.animate().alpha(1f).setDuration(200).start()

            binding.playerControlsOverlay.visibility = View.GONE

            binding.lvChannels.post(LiveActivityTask(this, 2))
        }
        scheduleMenuHide()
    }

    /**
     * Shows the empty layout for no matches. Otherwise it sorts by the status key from
     * FootballGameFunctions, with the date string as tie-break, and sets a fresh adapter.
     */
    fun showFootballList(matches: List<FootballGame>, recyclerView: RecyclerView, emptyLayout: LinearLayout) {
        if (matches.isEmpty()) {
            emptyLayout.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            emptyLayout.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE

            val sortedMatches = matches.sortedWith(compareBy<FootballGame>({ FootballGameFunctions.STATUS_ORDER(it) as Int }, { FootballGameFunctions.DATE_EXTRACTOR(it) as String }))
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = PlanAndGameAdapter(sortedMatches)
        }
    }

    /**
     * Stops when any of the three views is missing from the football page. For "all", eight league
     * requests run in parallel, and each callback gets the same counter, the full league list and
     * the same result list. A single league gets a fresh counter and a one-element list.
     */
    fun loadFootballScores(leagueCode: String) {
        val progressBar = binding.footballPage.root.findViewById<ProgressBar>(R.id.progressBar)
        val scoresRv = binding.footballPage.root.findViewById<RecyclerView>(R.id.rvFootballGames)
        val emptyTv = binding.footballPage.root.findViewById<LinearLayout>(R.id.empty_container)

        if (progressBar == null || scoresRv == null || emptyTv == null) return

        progressBar.visibility = View.VISIBLE
        emptyTv.visibility = View.GONE
        scoresRv.visibility = View.GONE

        if (leagueCode == "all") {
            val allMatches = ArrayList<FootballGame>()
            val leaguesToFetch = listOf("bra.1", "bra.2", "eng.1", "esp.1", "ita.1", "ger.1", "fra.1", "uefa.champions")
            // Shared counter of finished league requests
            val requestsDone = Ref.IntRef()

            leaguesToFetch.forEach { code ->
                val callback = ChannelLoadCallback(requestsDone, leaguesToFetch, progressBar, this, allMatches, scoresRv, emptyTv, code)
                @Suppress("UNCHECKED_CAST")
                ApiClient.espnService.getSoccerScoreboard(code).enqueue(callback as Callback<SoccerScoreboardResponse>)
            }
        } else {
            val callback = ChannelLoadCallback(Ref.IntRef(), listOf(leagueCode), progressBar, this, ArrayList<FootballGame>(), scoresRv, emptyTv, leagueCode)
            @Suppress("UNCHECKED_CAST")
            ApiClient.espnService.getSoccerScoreboard(leagueCode).enqueue(callback as Callback<SoccerScoreboardResponse>)
        }
    }

    /**
     * Re-prepares the current media in place up to maxRetries times. On the next call the count
     * resets and the stream is rebuilt through playStream. Nothing here resets the count after
     * successful playback.
     */
    fun retryPlayback() {
        if (destroyed || player == null) return

        if (retryCount >= maxRetries) {
            Log.w("LiveActivity", "🔄 Limite de retentativas atingido. Reiniciando player completo...")
            retryCount = 0
            val stream = allStreams.find { it.streamId == currentStreamId }
            if (stream != null) {
                playStream(stream)
            }
            return
        }

        retryCount++

        player!!.prepare()
        player!!.playWhenReady = true
    }

    override fun onBackPressed() {
        if (binding.abaSuporte.visibility == View.VISIBLE ||
            binding.menuPage.root.visibility == View.VISIBLE ||
            binding.footballPage.root.visibility == View.VISIBLE ||
            binding.epgSidebar.root.visibility == View.VISIBLE) {
            // The EPG sidebar is closed before any page, and any open page returns to the channel
            // list.
            if (binding.epgSidebar.root.visibility == View.VISIBLE) {
                hideEpgSidebar()
            } else {
                showMenu()
            }
        } else {

            // With no page open, Back asks before leaving. Focus starts on Cancel, so pressing OK
            // right away only dismisses the dialog.
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_exit)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)

            val btnConfirm = dialog.findViewById<View>(R.id.bt_confirm)
            val btnCancel = dialog.findViewById<View>(R.id.bt_cancel)
            btnConfirm?.setOnClickListener(ClickDispatcher(1, dialog, this))
            btnCancel?.setOnClickListener { dialog.dismiss() }

            dialog.show()
            // WRAP_CONTENT, set after show because the dialog sizes its window while
            // showing.
            dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            btnCancel?.requestFocus()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Each press is handled once, on ACTION_DOWN, not again on release.
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (binding.footballPage.root.visibility == View.VISIBLE) {
                // On the football page DPAD_RIGHT and DPAD_LEFT move focus between the league
                // menu and the scores list.
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    val menuRv = binding.footballPage.root.findViewById<RecyclerView>(R.id.rvLeaguesVertical)
                    val scoresRv = binding.footballPage.root.findViewById<RecyclerView>(R.id.rvFootballGames)
                    if (menuRv != null && scoresRv != null && menuRv.hasFocus() && scoresRv.visibility == View.VISIBLE) {
                        focusFootballList(scoresRv)
                        return true
                    }
                } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    val scoresRv = binding.footballPage.root.findViewById<RecyclerView>(R.id.rvFootballGames)
                    val menuRv = binding.footballPage.root.findViewById<RecyclerView>(R.id.rvLeaguesVertical)
                    if (scoresRv != null && menuRv != null && scoresRv.hasFocus()) {
                        focusFootballList(menuRv)
                        return true
                    }
                }
            }

            // DPAD_LEFT with the sidebar shown closes it before the when below can handle the key.
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (binding.epgSidebar.root.visibility == View.VISIBLE) {
                    hideEpgSidebar()
                    return true
                }
            }

            when (event.keyCode) {
                // BACK is handled here first; unhandled cases fall through to super and reach
                // onBackPressed.
                KeyEvent.KEYCODE_BACK -> {
                    if (binding.abaSuporte.visibility == View.VISIBLE ||
                        binding.menuPage.root.visibility == View.VISIBLE ||
                        binding.footballPage.root.visibility == View.VISIBLE) {
                        showMenu()
                        return true
                    } else if (binding.epgSidebar.root.visibility == View.VISIBLE) {
                        hideEpgSidebar()
                        return true
                    } else {
                        // With no page open, Back first swaps the overlay for the player controls
                        // and then hides the controls. Only when neither is shown does it reach
                        // super.
                        if (overlayVisible) {
                            revealControls()
                            return true
                        } else if (binding.playerControlsOverlay.visibility == View.VISIBLE) {
                            hideControls()
                            return true
                        }
                    }
                }
                // KEYCODE_0 to KEYCODE_9 are consecutive, so keyCode - KEYCODE_0 is the digit;
                // KEYCODE_5 gives 5. Each digit restarts the 4 s timer.
                in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                    val numStr = (event.keyCode - KeyEvent.KEYCODE_0).toString()
                    channelNumberBuffer.append(numStr)
                    binding.cvChannelNumberIndicator.visibility = View.VISIBLE
                    binding.tvChannelNumberIndicator.text = channelNumberBuffer.toString()
                    scheduleNumberCallback()
                    return true
                }
                // ENTER and DPAD_CENTER open the channel overlay only while it is hidden.
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                    if (!overlayVisible) {
                        showOverlay()
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // With the overlay hidden UP and DOWN zap channels, and left or right shows
                    // the player controls.
                    if (!overlayVisible && (event.keyCode == KeyEvent.KEYCODE_DPAD_UP || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
                        // UP moves to the previous index and DOWN to the next.
                        val direction = if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) -1 else 1
                        zapChannel(direction)
                        return true
                    }
                    // Only LEFT and RIGHT reach here while the overlay is hidden. They show the
                    // controls or keep them up by restarting their hide timer.
                    if (!overlayVisible) {
                        if (binding.playerControlsOverlay.visibility != View.VISIBLE) {
                            binding.playerControlsOverlay.visibility = View.VISIBLE
                            binding.playerControlsOverlay.animate().alpha(1f).setDuration(200).start()
                            scheduleOverlayHide()
                        } else {
                            scheduleOverlayHide()
                        }
                        return true
                    }
                    // While the overlay is shown, arrows only restart the menu-hide timer and then
                    // fall through to super, so focus moves normally.
                    scheduleMenuHide()
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Focuses the first fully visible row, or else the first partly visible one. If that row has
     * no view, the whole list takes focus. Lists without a LinearLayoutManager are left unchanged.
     */
    fun focusFootballList(rv: RecyclerView) {
        val manager = rv.layoutManager as? LinearLayoutManager
        if (manager != null) {
            val firstVisiblePos = manager.findFirstCompletelyVisibleItemPosition()
            val findPos = if (firstVisiblePos != RecyclerView.NO_POSITION) firstVisiblePos else manager.findFirstVisibleItemPosition()
            val view = manager.findViewByPosition(findPos)
            if (view != null) {
                view.requestFocus()
            } else {
                rv.requestFocus()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DISPLAY)
        binding = ActivityLiveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val verifier = DialogController(this, 10)
        val sharedPreferences = getSharedPreferences("ApolloVivoTvSession", MODE_PRIVATE)
        val status = sharedPreferences.getString("accountStatus", null)

        // These three statuses block the account regardless of the expiry date.
        val isDefinitelyBlocked = status == "Disabled" || status == "Expired" || status == "Banned"

        var isDateExpired = false
        val expDateString = sharedPreferences.getString("expDate", null)

        // Empty, "null", "0" and "Ilimitado" mean no expiry, and a date that fails to parse is
        // ignored.
        if (!isDefinitelyBlocked && !expDateString.isNullOrEmpty() && expDateString != "null" && expDateString != "0" && expDateString != "Ilimitado") {
            try {
                val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                val expirationDate = dateFormat.parse(expDateString)
                val today = Date()

                // parse gives midnight at the start of the expiry day, so the account counts as
                // expired from the first moment of that day.
                if (expirationDate != null && expirationDate.before(today)) {
                    isDateExpired = true
                }
            } catch (e: Exception) {
            }
        }

        if (isDefinitelyBlocked || isDateExpired) {
            verifier.show(this, null)
        } else if (!verifier.isOnline()) {
            Toast.makeText(this, "Sem conexão com a internet.", Toast.LENGTH_SHORT).show()
        }

        // Zera o desbloqueio de adulto toda vez que a tela abre.
        // Força o usuário a digitar a senha novamente para ver conteúdo adulto.
        getSharedPreferences("ApolloVivoTvSession", MODE_PRIVATE).edit {
            putBoolean("adultUnlocked", false)
        }

        val renderersFactory = DefaultRenderersFactory(this)
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)

        val trackSelector = DefaultTrackSelector(this)

        // Sets a 15 s minimum and a 50 s maximum buffer. Playback starts with 2.5 s buffered and
        // resumes after a rebuffer with 5 s. Up to 10 s of back buffer is kept, counted from a
        // keyframe.
        loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                15000,
                50000,
                2500,
                5000
            )
            .setBackBuffer(10000, true)
            .build()

        // loadControl was set on the previous statement, so the non-null assertion holds.
        player = ExoPlayer.Builder(this, renderersFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl!!)
            .build()

        binding.playerView.player = player
        player?.addListener(LivePlayerListener(this))
        binding.playerView.setOnClickListener(LiveMenuClickListener(this, 2))

        lifecycleScope.launch(Dispatchers.IO) { runEpgMaintenance() }

        lifecycleScope.launch(Dispatchers.Main) { setUpLiveScreen(this@LiveActivity) }

        binding.lvChannels.setOnScrollListener(EpgScrollListener())

        // One key listener instance serves all three stream lists.
        val liveKeyListener = LiveKeyListener(this, 3)
        binding.lvChannels.setOnKeyListener(liveKeyListener)
        binding.menuPage.lvSearchResults.setOnKeyListener(liveKeyListener)
        binding.menuPage.lvMenuFavorites.setOnKeyListener(liveKeyListener)

        binding.lvChannels.setOnItemClickListener(StreamItemClickListener(this, 1))
        binding.lvChannels.setOnItemLongClickListener(StreamItemLongClickListener(this, 1))
        binding.menuPage.lvSearchResults.setOnItemClickListener(StreamItemClickListener(this, 2))
        binding.menuPage.lvSearchResults.setOnItemLongClickListener(StreamItemLongClickListener(this, 2))
        binding.menuPage.lvMenuFavorites.setOnItemClickListener(StreamItemClickListener(this, 0))
        binding.menuPage.lvMenuFavorites.setOnItemLongClickListener(StreamItemLongClickListener(this, 0))

        // The list takes focus itself before its rows and is not focusable in touch mode. Rows may
        // draw outside the list and its padding.
        with(binding.lvChannels) {
            descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            isFocusable = true
            isFocusableInTouchMode = false
            clipToPadding = false
            clipChildren = false
        }

        binding.btnMenu.setOnClickListener(LiveMenuClickListener(this, 0))
        binding.btnCanais.setOnClickListener(LiveMenuClickListener(this, 1))
        binding.btnFutebol.setOnClickListener(LiveMenuClickListener(this, 3))

        val menuKeyListener = LiveKeyListener(this, 0)
        binding.btnMenu.setOnKeyListener(menuKeyListener)
        binding.btnCanais.setOnKeyListener(menuKeyListener)
        binding.btnFutebol.setOnKeyListener(menuKeyListener)
        binding.btnRecarregar.setOnKeyListener(menuKeyListener)
        binding.btnMinhaConta.setOnKeyListener(menuKeyListener)

        binding.root.post(LiveActivityTask(this, 9))
        ApiClient.getInstance().getAppConfig().enqueue(CallbackAdapter(7, this))
        binding.menuPage.btnMenuPesquisar.setOnFocusChangeListener(MenuFocusListener(this, 0))
        binding.menuPage.btnMenuFavoritos.setOnFocusChangeListener(MenuFocusListener(this, 1))
        binding.menuPage.btnMenuMobile.setOnFocusChangeListener(MenuFocusListener(this, 2))
        binding.menuPage.btnMenuPesquisar.setOnClickListener(LiveMenuClickListener(this, 4))
        binding.menuPage.btnMenuFavoritos.setOnClickListener(LiveMenuClickListener(this, 5))
        binding.menuPage.btnMenuMobile.setOnClickListener(LiveMenuClickListener(this, 6))
        binding.menuPage.btnUpdateQr.setOnClickListener(LiveMenuClickListener(this, 7))
        binding.btnRecarregar.setOnClickListener(LiveMenuClickListener(this, 8))
        binding.btnMinhaConta.setOnClickListener(LiveMenuClickListener(this, 9))
        attachKeypadClicks(binding.menuPage.keyboardGrid)

        // Runs last, after the player exists, because playStream hands its new media source to the
        // player.
        restoreLastChannel()
    }

    /**
     * Stops the periodic EPG task while the screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        epgHandler.removeCallbacks(epgRunnable)
        Log.w("SplashActivity", "▶️▶️▶️ EPG RETOMADO após navegação ▶️▶️▶️")
    }

    /**
     * When online, it checks the stored activation code with the server, or calls the
     * blocked-screen callback with true when there is no code. When offline, it only shows a
     * toast. In both cases playback resumes and EPG refresh restarts.
     */
    override fun onResume() {
        super.onResume()
        Log.w("SplashActivity", "⏸️⏸️⏸️ EPG PAUSADO durante navegação ⏸️⏸️⏸️")

        val networkVerifier = DialogController(this, 10)
        if (!networkVerifier.isOnline()) {
            Toast.makeText(this, "Modo offline ativado.", Toast.LENGTH_SHORT).show()
        } else {
            val blockedScreenCallback = DispatchLambda(5, networkVerifier, this)
            val sharedPrefs = getSharedPreferences("ApolloVivoTvSession", MODE_PRIVATE)
            val activeCode = sharedPrefs.getString("activationCode", null)

            if (!activeCode.isNullOrEmpty()) {
                // ANDROID_ID is sent along with the activation code in the check request.
                val androidIdDevice = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)!!
                val verificationPayload = CheckCodeRequest(activeCode, androidIdDevice)

                ApiClient.getInstance().checkCodeStatus(verificationPayload)
                    .enqueue(
                        CodeStatusCallback(
                            this,
                            networkVerifier,
                            blockedScreenCallback,
                            16
                        )
                    )
            } else {
                blockedScreenCallback.invoke(true)
            }
        }

        player?.playWhenReady = true
        // Removing the task first keeps a single pending EPG task across repeated resumes. It then
        // runs 30 s after the immediate preload.
        epgHandler.removeCallbacks(epgRunnable)
        startEpgUpdates()
        epgHandler.postDelayed(epgRunnable, 30000)
    }

    override fun onStop() {
        super.onStop()
        // Pauses playback. onResume sets playWhenReady back to true.
        player?.playWhenReady = false
    }

    override fun onDestroy() {
        // Set before anything else, so callbacks that run during teardown see it.
        destroyed = true
        super.onDestroy()

        numberHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        epgHandler.removeCallbacksAndMessages(null)

        bannerRunnable?.let { bannerHandler?.removeCallbacks(it) }
        bannerHandler?.removeCallbacksAndMessages(null)
        bannerHandler = null
        bannerRunnable = null
        // Removing the adapter recycles the banner rows, which releases their video players.
        binding.bannerViewpager.adapter = null

        speedRunnable?.let { mainHandler.removeCallbacks(it) }
        dotAnimator?.cancel()
        dotAnimator = null
        spinnerAnimator?.cancel()
        spinnerAnimator = null
        // The player is released and set to null, so later calls that use player?. do nothing.
        player?.release()
        player = null

        channelNumberBuffer.setLength(0)

        // Zera o desbloqueio de adulto ao destruir a tela
        val sharedPrefs = getSharedPreferences("ApolloVivoTvSession", MODE_PRIVATE)
        sharedPrefs.edit {
            putBoolean("adultUnlocked", false)
        }
    }
}
