/*
 * Plays one live channel full-screen. onCreate builds the stream URL from session credentials kept
 * in shared preferences and the stream id from the intent, loads the channel logo, configures an
 * ExoPlayer and starts it through startStream. A main-thread handler runs the PlayerMonitorTask,
 * PlayerDelayedAction and PlayerDbTask work, and scheduleOverlayHide keeps one pending hide action
 * in hideOverlayTask. saveEpgListings writes EPG listings to the database on an IO coroutine and
 * then calls loadPlayerEpg, while setupEpgAdapter picks the current and next programme for
 * PlayerEpgNowNextUpdater. Remote keys reopen the overlay and restart its timer, and onDestroy
 * releases the player and cancels the pending hide and the spinner.
 */
package com.mm.droid.livetv.btvapk.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.net.TrafficStats
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.TextView

import androidx.annotation.OptIn
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import app.livetv.callbacks.AnimatorUpdateHandler
import app.livetv.callbacks.ClickDispatcher
import app.livetv.callbacks.loadPlayerEpg
import app.livetv.callbacks.PlayerEpgNowNextUpdater
import app.livetv.callbacks.PlayerDbTask
import app.livetv.callbacks.PlayerDelayedAction
import app.livetv.callbacks.PlayerEventListener
import app.livetv.callbacks.PlayerMonitorTask

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.mm.droid.livetv.btvapk.R
import com.mm.droid.livetv.btvapk.data.XtreamEpgListing
import com.mm.droid.livetv.btvapk.data.local.AppDatabase
import com.mm.droid.livetv.btvapk.data.local.EpgEntity
import com.mm.droid.livetv.btvapk.databinding.ActivityPlayerBinding

import app.config.ServerUrls

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Locale

class PlayerActivity : AppCompatActivity() {

    /**
     * Delay in milliseconds before the posted hide action runs. Each scheduleOverlayHide call
     * restarts the full 5000 ms.
     */
    val OVERLAY_TIMEOUT_MS = 5000L

    lateinit var binding: ActivityPlayerBinding
    /**
     * Nullable so onDestroy can clear it. Every use in this class goes through a safe call, so
     * nothing here touches a released player.
     */
    var player: ExoPlayer? = null

    var retryCount = 0
    val maxRetries = 2

    /**
     * Bound to the main looper, so every posted task runs on the UI thread, where it may touch
     * views through binding.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the one pending hide action so that scheduleOverlayHide and onDestroy can cancel that
     * same Runnable instance with removeCallbacks.
     */
    var hideOverlayTask: PlayerDelayedAction? = null

    /**
     * An empty value means the credentials or the stream id were missing. startStream then shows
     * the error dialog instead of preparing the player.
     */
    var streamUrl = ""
    var channelName = ""
    var channelIconUrl = ""

    /**
     * These two fields hold the baseline for the network sample: the device's total received-bytes
     * counter and the wall-clock time. onCreate sets both just before the first PlayerMonitorTask
     * is posted.
     */
    var lastSpeedSampleTime = 0L
    var lastRxBytes = 0L
    /**
     * Kept so onDestroy can cancel the dot animator, which repeats without end.
     */
    var spinnerAnimator: ValueAnimator? = null

    @OptIn(UnstableApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be assigned before anything else runs, because dispatchKeyEvent,
        // startStream's error path and the posted tasks reach views through it.
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // -------------------------------------------------------------------------------------
        // DADOS DO CANAL
        // -------------------------------------------------------------------------------------
        val streamId = intent.getIntExtra("stream_id", 0)
        // A missing name shows as "Unknown". A missing icon stays empty, and the fallback logo
        // request is then never built.
        channelName = intent.getStringExtra("stream_name") ?: "Unknown"
        channelIconUrl = intent.getStringExtra("stream_icon") ?: ""

        // Reads the session from private preferences. Any key that is absent stays null in the
        // map, which blocks URL construction below.
        val session = getSharedPreferences("ApolloVivoTvSession", MODE_PRIVATE)
        val cred = hashMapOf<String, String?>(
            "username" to session.getString("username", null),
            "password" to session.getString("password", null),
            "serverUrl" to session.getString("serverUrl", null),
            "expDate" to session.getString("expDate", null),
            "status" to session.getString("accountStatus", null)
        )

        val username = cred["username"]
        val password = cred["password"]
        val host = cred["serverUrl"]

        streamUrl =
            if (username != null && password != null && host != null && streamId > 0) {
                val cleanHost = host.removeSuffix("/")
                "$cleanHost/live/$username/$password/$streamId.ts"
            } else {
                Log.e("PlayerActivity", "❌ Credenciais inválidas ou Stream ID = 0")
                ""
            }

        binding.tvChannelNumberName.text = "001 $channelName"

        // Clearing first cancels any earlier Glide load aimed at this view before the new request
        // is started below.
        Glide.with(this)
            .clear(binding.ivChannelLogo)

        binding.ivChannelLogo.setImageDrawable(null)

        // -------------------------------------------------------------------------------------
        // LOGO DO CANAL (Glide)
        // -------------------------------------------------------------------------------------
        val fileName = Normalizer.normalize(channelName.lowercase(), Normalizer.Form.NFD)
            .replace("[\\p{InCombiningDiacriticalMarks}]".toRegex(), "")
            .replace("\\|.*?\\|".toRegex(), "") // remove textos entre |...|
            .replace("\\s+".toRegex(), "")
            .replace("[^a-z0-9]".toRegex(), "")

        // For "Canal Ação |HD| 2": lowercase and NFD split the accents, the diacritic pattern
        // removes them, the |...| rule drops "|hd|", then spaces and remaining symbols go, leaving
        // "canalacao2". This name plus ".png" is appended directly to the ServerUrls.getApiUrl
        // result.
        val logoCustomUrl = ServerUrls.getApiUrl(this) + "$fileName.png"

        // The transparent placeholder and error drawables leave the logo area empty while loading
        // and after a failure. DiskCacheStrategy.ALL caches both the source data and the
        // transformed data.
        val options = RequestOptions()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(android.R.color.transparent)
            .error(android.R.color.transparent)

        val urlRequest = Glide.with(this)
            .load(GlideUrl(logoCustomUrl, LazyHeaders.Builder().build()))
            .apply(options)

        // The intent's icon URL becomes a fallback request only when one was supplied.
        val apiRequest = if (channelIconUrl.isNotEmpty()) {
            Glide.with(this)
                .load(GlideUrl(channelIconUrl, LazyHeaders.Builder().build()))
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(android.R.color.transparent)
                        .error(android.R.color.transparent)
                )
        } else null

        // The custom URL is tried first. Glide's error(request) starts the icon request only if
        // the first load fails.
        if (apiRequest != null) urlRequest.error(apiRequest).into(binding.ivChannelLogo)
        else urlRequest.into(binding.ivChannelLogo)

        // mostra o texto EPG no overlay
        binding.tvEpgNow.text = "Agora: Programa Atual"
        binding.tvEpgNext.text = "Depois: Próximo Programa"

        // -------------------------------------------------------------------------------------
        // RENDERIZAR FACTORY
        // -------------------------------------------------------------------------------------
        val renderersFactory = DefaultRenderersFactory(this)
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)

        val trackSelector = DefaultTrackSelector(this)

        // Buffers at least 15 s and at most 50 s of media. Playback starts once 2.5 s are buffered
        // and resumes after a rebuffer at 5 s. The last 10 s already played are kept, retained
        // from the preceding keyframe.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                15000,
                50000,
                2500,
                5000
            )
            .setBackBuffer(10_000, true)
            .build()

        player = ExoPlayer.Builder(this, renderersFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .build()

        // attach no playerview
        binding.playerView.player = player

        // -------------------------------------------------------------------------------------
        // EVENT LISTENER
        // -------------------------------------------------------------------------------------
        player?.addListener(PlayerEventListener(this))

        // Runs only after the player is built and the listener attached, so the listener sees
        // events from prepare. With an empty URL it shows the error dialog and leaves the player
        // unprepared.
        startStream()

        // -------------------------------------------------------------------------------------
        // SPINNER ANIMADOR
        // -------------------------------------------------------------------------------------
        binding.loadingContainer.visibility = View.VISIBLE

        val dot1 = binding.dot1
        val dot2 = binding.dot2

        // Animates from 0 to 360 every 4000 ms at constant speed, forever. Each frame goes to an
        // AnimatorUpdateHandler that holds both dots.
        val animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 4000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener(AnimatorUpdateHandler(dot1, dot2, 1))
            start()
        }

        // Stored so onDestroy can cancel it.
        spinnerAnimator = animator

        // -------------------------------------------------------------------------------------
        // VELOCIDADE DE REDE
        // -------------------------------------------------------------------------------------
        lastRxBytes = TrafficStats.getTotalRxBytes()
        lastSpeedSampleTime = System.currentTimeMillis()

        // Posted only after the baseline above has been taken, and it runs on a later main-loop
        // pass, after onCreate returns.
        handler.post(PlayerMonitorTask(this, 12))

        // -------------------------------------------------------------------------------------
        // HORA ATUAL
        // -------------------------------------------------------------------------------------
        val sdf = SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.getDefault())

        // The same task type with a different mode and the formatter, which renders
        // day/month/year, a dash, then 24-hour hours and minutes in the device locale.
        handler.post(
            PlayerMonitorTask(this, 11, sdf)
        )

        // Rotação do ícone de velocidade
        val speedRotation = ObjectAnimator.ofFloat(
            binding.ivSpeedIcon,
            "rotation",
            0f, 360f
        ).apply {
            // Makes one full turn every 2000 ms and repeats without end.
            duration = 2000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }

        // -------------------------------------------------------------------------------------
        // OVERLAY TIMER
        // -------------------------------------------------------------------------------------
        scheduleOverlayHide()

        // Runs on the main thread 500 ms later, after onCreate has returned, with the stream id
        // read from the intent.
        handler.postDelayed(
            PlayerDbTask(this, streamId, 0),
            500
        )
    }

    // -------------------------------------------------------------------------------------------------
    // CONTROLE DO OVERLAY
    // -------------------------------------------------------------------------------------------------
    /**
     * Interceptador global de teclas do controle remoto.
     * Mostra o overlay ao pressionar qualquer botão; BACK, OK e ENTER fecham o player.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only ACTION_DOWN is handled here, including auto-repeat presses. Key-up events always go
        // to the default dispatch.
        if (event.action == KeyEvent.ACTION_DOWN) {
            // While the overlay is hidden, the first press shows it together with the speed area
            // and restarts the timer. For example, LEFT only reveals the overlay and is consumed,
            // while BACK reveals it and still closes the player below.
            if (binding.controllerOverlay.visibility == View.GONE) {
                binding.speedContainer.visibility = View.VISIBLE
                binding.speedContainer.animate().alpha(1f).setDuration(300).start()
                binding.controllerOverlay.visibility = View.VISIBLE
                binding.controllerOverlay.animate().alpha(1f).setDuration(300).start()
                scheduleOverlayHide()
                
                if (event.keyCode != KeyEvent.KEYCODE_DPAD_CENTER &&
                    event.keyCode != KeyEvent.KEYCODE_ENTER &&
                    event.keyCode != KeyEvent.KEYCODE_BACK) {
                    return true 
                }
            } else {
                // While the overlay is visible, any key only restarts the 5 s timer, and then the
                // close check runs.
                scheduleOverlayHide()
            }

            // The close keys finish the activity and consume the event, so the default BACK
            // handling does not also run.
            if (event.keyCode == KeyEvent.KEYCODE_BACK || 
                event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || 
                event.keyCode == KeyEvent.KEYCODE_ENTER) {
                finish()
                return true
            }
        }
        // All other keys, and every key-up, reach normal dispatch, for example the focused player
        // view.
        return super.dispatchKeyEvent(event)
    }

    /**
     * Aciona o temporizador para esconder o overlay
     */
    fun scheduleOverlayHide() {
        // Removing the previous callback keeps at most one hide pending, so the overlay hides 5 s
        // after the latest press rather than the first.
        hideOverlayTask?.let { handler.removeCallbacks(it) }
        hideOverlayTask = PlayerDelayedAction(this, 0)
        // The !! refers to the value assigned on the line above.
        handler.postDelayed(hideOverlayTask!!, OVERLAY_TIMEOUT_MS)
    }

    // -------------------------------------------------------------------------------------------------
    // SAVE EPG LISTINGS NO BANCO DE DADOS
    // -------------------------------------------------------------------------------------------------
    fun saveEpgListings(streamId: Int, listings: List<XtreamEpgListing>) {

        // The mapping runs on the calling thread; only the insert and the reload move to the IO
        // dispatcher.
        val db = AppDatabase.getDatabase(this)

        // Listings missing either timestamp are dropped. Title and description are Base64-decoded
        // to UTF-8 and trimmed, and a null field is decoded from an empty input. Malformed Base64
        // makes Base64.decode throw, which aborts the whole save before anything is inserted.
        val entities: List<EpgEntity> = listings.mapNotNull { listing ->

            val start = listing.startTimestamp
            val stop = listing.stopTimestamp

            if (start != null && stop != null) {

                val titleDecoded = Base64.decode(
                    listing.title ?: "",
                    Base64.DEFAULT
                ).toString(Charsets.UTF_8).trim()

                val descDecoded = Base64.decode(
                    listing.description ?: "",
                    Base64.DEFAULT
                ).toString(Charsets.UTF_8).trim()

                EpgEntity(
                    stream_id = streamId,
                    title = titleDecoded,
                    description = descDecoded,
                    start_timestamp = start,
                    stop_timestamp = stop,
                    start_str = listing.start ?: "",
                    end_str = listing.end ?: ""
                )

            } else null
        }

        // Launching in lifecycleScope ties the work to this activity's lifecycle.
        // this@PlayerActivity is needed because inside launch, this is the coroutine scope.
        lifecycleScope.launch(Dispatchers.IO) {
            db.epgDao().insertAll(entities)
            loadPlayerEpg(db, streamId, this@PlayerActivity)
        }
    }

    /** Stored listings shown in the overlay's EPG bar: the programme on now and the next one. */
    fun setupEpgAdapter(listings: List<EpgEntity>) {
        // Listing timestamps are compared in seconds. The current programme is the first whose
        // half-open [start, stop) contains now. Next is the earliest start strictly after now,
        // whatever the list order. With now 1000 and listings [900,1100) and [1100,1200), the
        // first is current and the second is next. An empty list gives null for both.
        val now = System.currentTimeMillis() / 1000L
        val current = listings.firstOrNull { now >= it.start_timestamp && now < it.stop_timestamp }
        val next = listings.filter { it.start_timestamp > now }.minByOrNull { it.start_timestamp }
        // run() is called directly on the caller's thread, not posted to the handler.
        PlayerEpgNowNextUpdater(current, this, now, next).run()
    }

    // -------------------------------------------------------------------------------------------------
    // ERROR HANDLING
    // -------------------------------------------------------------------------------------------------
    fun showPlaybackError(error: PlaybackException?) {

        // Inflated without a parent because the dialog supplies the container through setView.
        val view = layoutInflater.inflate(R.layout.dialog_playback_error, null)

        val dialog = AlertDialog.Builder(this)
            .setView(view)
            .setCancelable(true)
            .create()

        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val tvMessage = view.findViewById<TextView>(R.id.tvErrorMessage)
        val btnClose = view.findViewById<Button>(R.id.btnCloseDialog)

        // A null error, which startStream passes when the URL is empty, falls to the else branch
        // and shows "Desconhecido" as the code.
        tvMessage.text =
            when (error?.errorCode) {
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT ->
                    "Falha na conexão com o servidor.\nVerifique sua internet e tente novamente."

                PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS ->
                    "Stream indisponível no momento.\nTente outro canal ou aguarde."

                PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED,
                PlaybackException.ERROR_CODE_DECODER_INIT_FAILED ->
                    "Formato de vídeo não suportado.\nTente outro canal."

                else ->
                    "Não foi possível reproduzir este canal.\nCódigo: ${error?.errorCode ?: "Desconhecido"}"
            }

        // The close button's behaviour comes from a ClickDispatcher that receives both the dialog
        // and the activity.
        btnClose.setOnClickListener(ClickDispatcher(4, dialog, this))

        // Focus is requested after show, once the view is attached to the dialog window, so a
        // D-pad remote lands on the button.
        dialog.show()

        // FOCO PARA TV
        btnClose.requestFocus()
    }

    // -------------------------------------------------------------------------------------------------
    // STREAM START
    // -------------------------------------------------------------------------------------------------
    fun startStream() {

        // sem URL do stream: mostra o erro e não inicia o player
        if (streamUrl.isEmpty()) {
            Log.e("PlayerActivity", "❌ URL do stream está vazia!")
            showPlaybackError(null)
            return
        }

        // cria factory com headers padrão
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setUserAgent("ExampleTV/1.0")
            .setConnectTimeoutMs(15000)
            .setReadTimeoutMs(20000)
            .setDefaultRequestProperties(mapOf(
                "Accept" to "*/*",
                "Accept-Encoding" to "identity",
                "Connection" to "keep-alive",
                "Cache-Control" to "no-cache"
            ))

        // A progressive source reads the URL as one continuous stream. Its HTTP source allows
        // redirects between http and https, uses a 15 s connect timeout and a 20 s read timeout,
        // and asks for unencoded data.
        val mediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(streamUrl))

        // setMediaSource replaces any source already set, and playWhenReady starts output once the
        // 2.5 s start threshold is buffered.
        player?.apply {
            setMediaSource(mediaSource)
            prepare()
            playWhenReady = true
        }
    }

    // -------------------------------------------------------------------------------------------------
    // RELEASE PLAYER
    // -------------------------------------------------------------------------------------------------
    override fun onDestroy() {
        super.onDestroy()
        // The player is set to null after release so that later onPause/onResume calls do nothing.
        player?.release()
        player = null
        // Removes the pending hide so PlayerDelayedAction does not run after destruction.
        hideOverlayTask?.let { handler.removeCallbacks(it) }
        // The animator repeats without end, so without this cancel it would keep calling its
        // update listener.
        spinnerAnimator?.cancel()
    }

    /**
     * Playback pauses in onPause and is set to play again in onResume.
     */
    override fun onPause() {
        super.onPause()
        // Leaves the player prepared with its buffer, so onResume can continue without calling
        // prepare again.
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        // Also runs right after onCreate, when startStream has already set playWhenReady to true.
        player?.playWhenReady = true
    }
}
