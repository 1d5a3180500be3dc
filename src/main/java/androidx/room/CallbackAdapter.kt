package androidx.room

import B2.j0_2
import Q.G0_2
import R.z_2
import S2.T_2
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.media.browse.MediaBrowser
import android.os.Parcel
import android.os.SystemClock
import android.service.media.MediaBrowserService
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.ActionMenuView
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.mm.droid.livetv.btvapk.R
import com.mm.droid.livetv.btvapk.data.AppConfigResponse
import com.mm.droid.livetv.btvapk.data.TesteGratisResponse
import com.mm.droid.livetv.btvapk.ui.LiveActivity
import com.mm.droid.livetv.btvapk.ui.LoginActivity
import com.mm.droid.livetv.btvapk.ui.SplashActivity
import com.mm.droid.livetv.btvapk.ui.SplashTestActivity
import l.Z0_2
import java.io.Serializable
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Holds one of several callback behaviours in a single class; `kind` picks the branch, and `owner`
 * must be of the type that branch casts it to, or the cast throws ClassCastException.
 */
class CallbackAdapter : Q.u_2, S2.f_2<Any?>, z_2, j1.a_2, l.z0_2, k.x_2, k.j_2, l.U_2, m0.c_2, w1.g {
    // --- CAMPOS ---
    @JvmField
    val kind: Int
    @JvmField
    val owner: Any?

    // --- CONSTRUTORES ---
    constructor(i: Int, owner: Any?) {
        this.kind = i
        this.owner = owner
    }

    /**
     * Kind 26 keeps the group's overlay as its owner.
     */
    constructor(group: ViewGroup) : this(26, group.overlay)

    constructor(textView: TextView?) : this(
        4,
        d0.h_2(textView.also { x0.a_2.l("textView cannot be null", it) })
    )

    constructor(editText: EditText?) : this(
        3,
        d0.a_2(editText.also { x0.a_2.l("editText cannot be null", it) })
    )

    /**
     * Kind 22 gets a J2.o_2 built with a minutes unit; every other kind starts with an empty
     * insertion-ordered map.
     */
    constructor(i: Int) : this(
        i,
        when (i) {
            22 -> J2.o_2(I2.d.h, TimeUnit.MINUTES)
            else -> LinkedHashMap<Any?, Any?>()
        }
    )

    // --- MÉTODOS PRIVADOS ---
    private fun restoreMenuItem(module: k.l_2) {}

    private fun dismissMenuItem(module: k.l_2) {}

    // --- OVERRIDES ---
    override fun a(i: Int) {
    }

    override fun b(menu: k.l_2, allMenusAreClosing: Boolean) {
        // A closing sub-menu also closes its parent menu
        if (menu is k.E_2) {
            menu.C.k().c(false)
        }
        // Every closing menu is also reported to the presenter's callback, if one is set.
        val callback = (this.owner as l.k_2).h
        callback?.b(menu, allMenusAreClosing)
    }

    /**
     * Called when an item is hovered; any earlier pending hover action is cancelled before a new
     * one is scheduled.
     */
    override fun c(menu: k.l_2, item: k.n_2) {
        val owner = this.owner as k.f_2
        // A null token removes every pending callback on this handler, not just those for one
        // menu.
        owner.j.removeCallbacksAndMessages(null)
        val showingMenus = owner.l_3
        val size = showingMenus.size
        var index = 0
        while (true) {
            // Linear search; -1 means the menu is not among those showing, and nothing is
            // scheduled.
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showingMenus[index] as k.e_2).b) {
                break
            }
            index++
        }
        if (index == -1) return

        // The menu shown after the hovered one, if any
        val nextIndex = index + 1
        val nextInfo = if (nextIndex < showingMenus.size) showingMenus[nextIndex] as k.e_2 else null

        val handler = owner.j
        val callback = RunnableAdapter(this, nextInfo, item, menu, 2)
        // The action runs 200 ms after the hover. For example, a hover at uptime 5000 ms runs at
        // 5200 ms unless it is cancelled first.
        val uptimeMillis = SystemClock.uptimeMillis() + 200

        // The menu is the token, so j() can cancel just this menu's pending action.
        handler.postAtTime(callback, menu, uptimeMillis)
    }

    /**
     * Maps a profile install result to its name. Codes not listed, such as 9, get an empty name.
     */
    override fun d(resultCode: Int, throwable: Serializable?) {
        val str = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only not-found, I/O and parse results are logged as errors. The result code is always
        // set afterwards.
        if ((resultCode == 6 || resultCode == 7) || resultCode == 8) {
            Log.e("ProfileInstaller", str, throwable as Throwable?)
        }
        (this.owner as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * Returns true only when swiping is allowed; the view is then moved one full width sideways
     * and made fully transparent.
     */
    override fun e(view: View): Boolean {
        val owner = this.owner as SwipeDismissBehavior<*>
        val canSwipe = owner.w(view)
        if (canSwipe) {
            // Layout direction 1 is right-to-left
            val isRtl = Q.J_2.d(view) == 1

            val side = owner.g
            // Side 0 in right-to-left or side 1 in left-to-right moves it left. For example, width
            // 300, side 0, left-to-right gives +300.
            view.offsetLeftAndRight(
                if ((side == 0 && isRtl) || (side == 1 && !isRtl)) -view.width else view.width
            )
            view.setAlpha(0.0f)
            return true
        }
        return false
    }

    override fun f(menu: k.l_2): Boolean {
        val presenter = this.owner as l.k_2
        val presenterMenu = presenter.f
        // The presenter's own root menu is never forwarded; only sub-menus are.
        if (menu === presenterMenu) return false

        // The sub-menu's item value is recorded before the callback sees it.
        presenter.B = (menu as k.E_2).D.d
        val callbackVar = presenter.h
        return if (callbackVar != null) callbackVar.f(menu) else false
    }

    override fun g(menu: k.l_2, item: MenuItem): Boolean {
        when (kind) {
            19 -> {
                // ActionMenuView case
                val view = owner as ActionMenuView
                val listener = view.D
                if (listener != null) {
                    val clickListener = listener as Z0_2
                    for (provider in ((clickListener.d.J_3.e) as CopyOnWriteArrayList<*>)) {
                        j0_2.s(provider)
                        throw NullPointerException()
                    }
                }
                return false
            }
            27 -> {
                val view = owner as NavigationBarView
                return false
            }
            else -> {
                val view = owner as NavigationView
                return false
            }
        }
    }

    override fun h(i: Int) {
    }

    override fun i(menu: k.l_2) {
        when (kind) {
            19 -> {
                val view = owner as ActionMenuView
                view.y?.i(menu)
            }
        }
    }

    override fun j(menu: k.l_2, item: k.n_2) {
        (owner as k.f_2).j.removeCallbacksAndMessages(menu)
    }

    override fun k(call: S2.c_2<Any?>, t: Throwable) {
        when (kind) {
            7 -> {
                val activity = owner as LiveActivity
                // Failures arriving after the activity is gone are ignored.
                if (activity.destroyed || activity.isFinishing) return

                val defaultBanners = listOf(
                    "https://image.tmdb.org/t/p/w500/1E5baAaEse26fej7uHcjOgEE2t2.jpg",
                    "https://image.tmdb.org/t/p/w500/8Vt6mWEReuy4Of61Lnj5Xj704m8.jpg"
                )

                // On failure the built-in default banners are shown instead.
                LiveActivity.setupBanner(activity, defaultBanners)
            }
            8 -> {
                Log.e("LOGIN_CONFIG", "Falha na conexão: ${t.message}", t)
                // Only host and connection failures show the connection error; other failures are
                // only logged.
                if (t is UnknownHostException || t is ConnectException) {
                    LoginActivity.showConnectionError(owner as LoginActivity)
                }
            }
            else -> {
                // Case default group (SplashTestActivity)
                val activity = owner as SplashTestActivity
                // Re-enables the buttons and clears testRequested so the user can ask again.
                activity.binding.progressTest.visibility = View.GONE
                activity.binding.btnAproveiteAgora.isEnabled = true
                activity.binding.tvJaTenhoConta.isEnabled = true
                activity.testRequested = false
                Toast.makeText(activity, "Erro de comunicação com o servidor.", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun n(view: View, windowInsets: G0_2): G0_2 {
        // Stays null unless Q.I_2.b holds, so the stored insets are cleared in that case.
        var finalInsets: G0_2? = null
        when (kind) {
            5 -> {
                val layoutParams = owner as AppBarLayout
                if (Q.I_2.b(layoutParams)) finalInsets = windowInsets

                // Only update when the insets changed
                if (!P.a_2.a(layoutParams.j, finalInsets)) {
                    layoutParams.j = finalInsets
                    // Drawing is needed only when y is set and there is a top inset.
                    layoutParams.setWillNotDraw(!(layoutParams.y != null && layoutParams.topInset > 0))
                    layoutParams.requestLayout()
                }
                return windowInsets
            }
            6 -> {
                val layoutParams = owner as CollapsingToolbarLayout
                if (Q.I_2.b(layoutParams)) finalInsets = windowInsets

                if (!P.a_2.a(layoutParams.D, finalInsets)) {
                    layoutParams.D = finalInsets
                    layoutParams.requestLayout()
                }
                return windowInsets.a.c()
            }
            else -> {
                val layoutParams = owner as ScrimInsetsFrameLayout
                // Created once and reused on every later insets pass.
                if (layoutParams.e == null) {
                    layoutParams.e = Rect()
                }
                // Rect.set takes left, top, right, bottom, so b, d, c and a are passed in that
                // order.
                layoutParams.e.set(
                    windowInsets.b(),
                    windowInsets.d(),
                    windowInsets.c(),
                    windowInsets.a()
                )

                layoutParams.e(windowInsets)

                val insetsOrAction = windowInsets.a
                layoutParams.setWillNotDraw(
                    if (!insetsOrAction.j().equals(I.c_2.e)) layoutParams.d_2 == null else true
                )

                Q.I_2.k(layoutParams)
                return insetsOrAction.c()
            }
        }
    }

    // Sends parcelled media items (a list or a single one) to the browser result
    @Suppress("UNCHECKED_CAST")
    fun sendResult(obj: Any?) {
        val result = owner as MediaBrowserService.Result<Any?>
        if (obj is List<*>) {
            val list2 = ArrayList<MediaBrowser.MediaItem>(obj.size)
            for (parcel in obj) {
                val parcel2 = parcel as Parcel
                // Each parcel is rewound to position 0 before it is read, since writing leaves the
                // position at the end.
                parcel2.setDataPosition(0)
                val mediaItem = MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel2)
                list2.add(mediaItem)
                // Recycled once read; the parcel must not be used again after this.
                parcel2.recycle()
            }
            result.sendResult(list2)
        } else if (obj is Parcel) {
            val parcel3 = obj
            parcel3.setDataPosition(0)
            val mediaItem2 = MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel3)
            result.sendResult(mediaItem2)
            parcel3.recycle()
        } else {
            // Anything that is neither a list nor a parcel, including null, is sent as null.
            result.sendResult(null)
        }
    }

    override fun p(call: S2.c_2<Any?>, response: T_2<Any?>) {
        when (kind) {
            7 -> {
                val activity = owner as LiveActivity
                // Unsuccessful responses and late responses for a finished activity are ignored.
                if (activity.destroyed || activity.isFinishing || !response.a.l()) return

                val data = response.b as AppConfigResponse?
                val config = data?.getConfig()

                val banners = config?.getBanners()
                if (banners != null && !banners.isEmpty()) {
                    LiveActivity.setupBanner(activity, banners)
                } else {
                    // An empty or missing banner list falls back to the same defaults as the
                    // failure path.
                    LiveActivity.setupBanner(
                        activity,
                        listOf(
                            "https://image.tmdb.org/t/p/w500/1E5baAaEse26fej7uHcjOgEE2t2.jpg",
                            "https://image.tmdb.org/t/p/w500/8Vt6mWEReuy4Of61Lnj5Xj704m8.jpg"
                        )
                    )
                }

                val qrCodeUrl = config?.getQrCodeUrl()
                val showQrCode = config?.getShowQrCode() ?: 0

                // The QR code is loaded only when the flag is exactly 1 and a URL is present.
                if (showQrCode == 1 && !qrCodeUrl.isNullOrEmpty()) {
                    val binding = activity.binding
                    val ivQr = binding.menuPage.root.findViewById<ImageView>(R.id.iv_qr_code)
                    if (ivQr != null) {
                        // Skipping the memory cache means an earlier image held in memory for the
                        // same URL is not reused.
                        com.bumptech.glide.d.d(activity).e(activity).load(qrCodeUrl)
                            .apply(V0.h_2().skipMemoryCache(true).diskCacheStrategy(G0.o_2.b).placeholder(R.drawable.placeholder))
                            .into(ivQr)
                    }
                }
            }
            8 -> {
                if (response.a.l()) {
                    val data = response.b as AppConfigResponse?
                    if (data != null) {
                        val config = data.getConfig()
                        config?.let { conf ->
                            val activity = owner as LoginActivity
                            val prefs = activity.getSharedPreferences("ApolloVivoTvSession", Context.MODE_PRIVATE)
                            prefs.edit().apply {
                                // Missing values are stored as defaults, so later reads find a
                                // string.
                                putString("appName", conf.getAppName() ?: "EVO")
                                putString("backgroundUrl", conf.getBackgroundUrl() ?: "")
                                putString("logoUrl", conf.getLogoUrl() ?: "")
                                apply()
                            }
                        }
                    }
                }
            }
            else -> {
                val activity = owner as SplashTestActivity
                // The progress indicator is hidden on every outcome, before the result is checked.
                activity.binding.progressTest.visibility = View.GONE

                val data = response.b as TesteGratisResponse?
                if (response.a.l() && data != null && data.getSuccess()) {
                    val username = data.getUsername()
                    val password = data.getPassword()
                    val serverUrl = data.getServerUrl()

                    // Credentials are stored only when username, password and server URL are all
                    // non-empty.
                    if (!username.isNullOrEmpty() && !password.isNullOrEmpty() && !serverUrl.isNullOrEmpty()) {
                        val prefs = activity.getSharedPreferences("ApolloVivoTvSession", Context.MODE_PRIVATE)
                        prefs.edit().apply {
                            putBoolean("isLoggedIn", true)
                            putString("username", data.getUsername())
                            putString("password", data.getPassword())
                            putString("serverUrl", data.getServerUrl())
                            apply()

                            putString("activationCode", data.getCode() ?: "")
                            apply()

                            val exp = data.getExpDate()
                            val status = data.getStatus()
                            if (exp != null) putString("expDate", exp)
                            if (status != null) putString("accountStatus", status)
                            apply()
                        }

                        activity.getSharedPreferences("PreferenciasApp", Context.MODE_PRIVATE)
                            .edit().putBoolean("is_test_screen_shown", true).apply()

                        Toast.makeText(activity, "Teste ativado! Entrando...", Toast.LENGTH_SHORT).show()
                        // Finishing right after the start removes this screen from the back stack;
                        // the return skips the error dialog.
                        activity.startActivity(Intent(activity, SplashActivity::class.java))
                        activity.finish()
                        return
                    }

                    SplashTestActivity.showErrorDialog(
                        activity,
                        "Erro de Dados",
                        "O teste foi gerado, mas os dados de acesso falharam. Tente novamente."
                    )
                } else {
                    activity.binding.btnAproveiteAgora.isEnabled = true
                    activity.binding.tvJaTenhoConta.isEnabled = true
                    activity.testRequested = false

                    // The server's message is preferred over the generic text.
                    val msg = data?.getMessage() ?: "Erro ao gerar o teste."
                    SplashTestActivity.showErrorDialog(activity, "Aviso", msg)
                }
            }
        }
    }
}
