package app.delegates

import Q.G0_2
import Q.M_2
import Q.b0_2
import Q.u_2
import S2.T_2
import S2.c_2
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.lifecycle.L
import androidx.lifecycle.Q_2
import androidx.lifecycle.s_2
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.mm.droid.livetv.btvapk.data.ActivateCodeResponse
import com.mm.droid.livetv.btvapk.data.XtreamLoginResponse
import com.mm.droid.livetv.btvapk.data.XtreamUserInfo
import app.actionbar.o_2
import app.actionbar.w_2
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Shared holder whose [kind] selects which callback, listener or wrapper it acts as.
 */
class MixedDelegate : S2.f_2<Any?>, j.a_2, q0.f_2, u1.g, u_2 {

    var kind: Int
    var owner: Any? = null
    val payload: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Kind 8 starts with two empty lists; every other kind starts with two Rects.
        when (kind) {
            8 -> {
                owner = ArrayList<Any?>()
                payload = ArrayList<Any?>()
            }
            else -> {
                owner = Rect()
                payload = Rect()
            }
        }
    }

    // EditText: attach a watcher and install the shared editable factory.
    constructor(edit: EditText) {
        kind = 0
        owner = edit
        val watcher = EditTextWatcher(edit)
        payload = watcher
        edit.addTextChangedListener(watcher)

        // Double-checked locking creates the shared factory once across all threads and EditTexts.
        if (EditableFactory.instance == null) {
            synchronized(EditableFactory.lock) {
                if (EditableFactory.instance == null) {
                    val factory = EditableFactory()
                    try {
                        // If the class lookup fails, the error is swallowed and changeWatcherClass
                        // stays unset.
                        EditableFactory.changeWatcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            EditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    EditableFactory.instance = factory
                }
            }
        }
        edit.setEditableFactory(EditableFactory.instance)
    }

    // ViewPager insets listener.
    constructor(viewPager: ViewPager) {
        kind = 15
        payload = viewPager
        owner = Rect()
    }

    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    constructor(kind: Int, owner: Any?, payload: Any?) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
    }

    // SQL query without bind arguments.
    constructor(query: String) : this(query, null)

    // SQL query with its bind arguments.
    constructor(query: String, data: Array<Any?>?) {
        kind = 10
        owner = query
        payload = data
    }

    constructor(payload: Any?, owner: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.payload = payload
        this.owner = owner
    }

    // Range guard (value-bounds check).
    constructor(lower: l1.g, upper: l1.g) {
        kind = 7
        // Equal bounds are allowed; a lower bound above the upper one throws.
        if (!(lower.a <= upper.a)) {
            throw java.lang.IllegalArgumentException()
        }
        owner = lower
        payload = upper
    }

    // Session wrapper over the app's SharedPreferences.
    constructor(context: Context) {
        kind = 5
        val prefs = context.getSharedPreferences("ApolloVivoTvSession", Context.MODE_PRIVATE)
        owner = prefs
        // One editor is created per wrapper and reused by every later write through it.
        payload = prefs.edit()
    }

    // Loader manager of a lifecycle owner; its view model is taken from (or put into) the store.
    constructor(lifecycleOwner: s_2, store: Q_2) {
        kind = 6
        owner = lifecycleOwner
        val factory = i0.a_2.d
        val defaultExtras = h0.a_2.b
        // Local and anonymous classes have no canonical name, so no key can be built for them.
        val canonicalName = i0.a_2::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        val viewModels = store.a
        var viewModel: L? = viewModels[key]
        // An entry of another type under the same key is replaced, and a() is called on the
        // displaced entry.
        if (!i0.a_2::class.java.isInstance(viewModel)) {
            val extras = LinkedHashMap<Any?, Any?>()
            extras.putAll(defaultExtras.a)
            extras[androidx.lifecycle.M_2.b] = key
            viewModel = try {
                factory.a(i0.a_2::class.java)
            } catch (e: AbstractMethodError) {
                factory.a(i0.a_2::class.java)
            }
            val previous = viewModels.put(key, viewModel)
            previous?.a()
        }
        payload = viewModel as i0.a_2
    }

    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun n(v: View, windowInsets: G0_2): G0_2 = when (kind) {
        // The stored snapshot is copied into a new object, so changes the callback makes never
        // reach payload.
        0x0E -> {
            val padding = w1.I_2()
            val origSnap = payload as w1.I_2
            padding.a = origSnap.a
            padding.b = origSnap.b
            padding.c = origSnap.c
            padding.d = origSnap.d
            val callback = owner as w1.H_2
            callback.m(v, windowInsets, padding)
        }
        else -> {
            // Dispatch the insets to every page and keep the smallest value each side reports.
            var result = b0_2.j(v, windowInsets)
            if (!result.a.m()) {
                val pad = result.b()
                val rect = owner as Rect
                rect.set(pad, result.d(), result.c(), result.a())
                val viewPager = payload as ViewPager
                val count = viewPager.childCount
                for (i in 0 until count) {
                    val padded = b0_2.b(viewPager.getChildAt(i), result)
                    rect.left = minOf(padded.b(), rect.left)
                    rect.top = minOf(padded.d(), rect.top)
                    rect.right = minOf(padded.c(), rect.right)
                    rect.bottom = minOf(padded.a(), rect.bottom)
                }
                result = result.f(rect.left, rect.top, rect.right, rect.bottom)
            }
            result
        }
    }

    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun e(actionMode: j.b_2, address: k.l_2): Boolean {
        return (owner as j.a_2).e(actionMode, address)
    }

    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun a(actionMode: j.b_2, args: MenuItem): Boolean {
        return (owner as j.a_2).a(actionMode, args)
    }

    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun h(mode: j.b_2, result: Menu): Boolean {
        (payload as w_2).D.let { M_2.c(it) }
        return (owner as j.a_2).h(mode, result)
    }

    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun g(mode: j.b_2) {
        (owner as j.a_2).g(mode)
        (payload as w_2).let { sp ->
            if (sp.z != null) {
                sp.o.decorView.removeCallbacks(sp.A)
            }
            if (sp.y != null) {
                sp.B?.b()
                (b0_2.a(sp.y!!).also { it.a(0.0f) })
                    .also { sp.B = it }
                    .d(o_2(2, this))
            }
            sp.x = null
            M_2.c(sp.D)
            sp.H()
        }
    }

    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun k(call: c_2<Any?>, t: Throwable) {
        when (kind) {
            // Kind 2 restores the progress bar and buttons before branching, so the form is usable
            // again after every failure.
            2 -> {
                val owner = owner as com.mm.droid.livetv.btvapk.ui.LoginActivity
                val pbProgress = owner.binding.loginProgress
                pbProgress.visibility = View.GONE
                owner.binding.loginButtonUserPass.isEnabled = true
                owner.binding.btnAssinar.isEnabled = true
                android.util.Log.e("LOGIN_ACTIVATE", "Erro Retrofit: ${t.message}")

                // Determine if it's a connection error
                if (t is java.net.UnknownHostException || t is java.net.ConnectException) {
                    com.mm.droid.livetv.btvapk.ui.LoginActivity.showConnectionError(owner)
                } else {
                    Toast.makeText(owner, "Erro de comunicação com o servidor.", Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                (this.payload as (Boolean, String) -> Unit).invoke(true, "offline")
            }
        }
    }

    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun p(call: c_2<Any?>, t: T_2<Any?>) {
        when (kind) {
            2 -> {
                val owner = owner as com.mm.droid.livetv.btvapk.ui.LoginActivity
                val pbProgress = owner.binding.loginProgress
                pbProgress.visibility = View.GONE
                owner.binding.loginButtonUserPass.isEnabled = true
                owner.binding.btnAssinar.isEnabled = true
                if (t.a.l()) {
                    val buddyBody: ActivateCodeResponse? = t.b as ActivateCodeResponse?
                    if (buddyBody != null && buddyBody.success && buddyBody.username != null && buddyBody.password != null && buddyBody.serverUrl != null) {
                        buddyBody.serverUrl
                        val prefs = owner.getSharedPreferences("ApolloVivoTvSession", Context.MODE_PRIVATE)
                        val editor = prefs.edit()
                        val url = buddyBody.serverUrl
                        editor.putBoolean("isLoggedIn", true)
                        editor.putString("username", buddyBody.username)
                        editor.putString("password", buddyBody.password)
                        editor.putString("serverUrl", url)
                        editor.apply()
                        // For kind 2 the payload is the activation code that was submitted.
                        editor.putString("activationCode", payload as String)
                        editor.apply()
                        val expDate = buddyBody.expDate
                        val statusCode = buddyBody.status

                        // Absent values leave any previously stored expiry or status in place.
                        if (expDate != null) {
                            editor.putString("expDate", expDate)
                        }
                        if (statusCode != null) {
                            editor.putString("accountStatus", statusCode)
                        }
                        editor.apply()

                        owner.startActivity(Intent(owner, com.mm.droid.livetv.btvapk.ui.SplashActivity::class.java))
                        // finish() takes the login screen off the back stack once the splash
                        // screen starts.
                        owner.finish()
                    } else {
                        val msg = buddyBody?.message ?: "Código inválido ou expirado"
                        Toast.makeText(owner, msg, Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(owner, "Erro ao validar código", Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                val executor = t.a
                val cb = this.payload as (Boolean, String) -> Unit
                if (executor.l()) {
                    val data: XtreamUserInfo? = t.b?.let { (it as XtreamLoginResponse).userInfo }
                    if (data != null) {
                        // A missing status counts as "Active".
                        val status = data.status ?: "Active"
                        var token: String? = data.expDate
                        // Empty, "null" and "0" values skip parsing and are stored exactly as
                        // received.
                        if (token != null && token != "" && token != "null" && token != "0") {
                            token = try {
                                var ms = token.toLong()
                                // Values below 10,000,000,000 are taken as seconds, so 1700000000
                                // becomes 1700000000000 ms; a non-numeric value fails parsing and
                                // is kept as received.
                                if (ms < 10000000000L) ms *= 1000
                                // Formatted in the device's default locale and time zone.
                                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(ms))
                            } catch (e: Exception) {
                                token
                            }
                        }
                        // Here owner must be a MixedDelegate whose payload is a
                        // SharedPreferences.Editor, as the session constructor sets.
                        val owner = ((this.owner as MixedDelegate).payload as SharedPreferences.Editor)
                        if (token != null) owner.putString("expDate", token)
                        owner.putString("accountStatus", status)
                        owner.apply()
                        // Only an exact, case-sensitive "Active" status reports success.
                        cb(status == "Active", status)
                    } else {
                        // Missing user info and unsuccessful responses both report (true,
                        // "offline"), the same first argument as an active account.
                        cb(true, "offline")
                    }
                } else {
                    cb(true, "offline")
                }
            }
        }
    }

    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun l(statement: q0.e_2) {
        // A null argument array binds nothing.
        val args = payload as Array<Any?>?
        if (args != null) {
            var index = 0
            // Bind indices are 1-based, so index is incremented before binding.
            for (arg in args) {
                index++
                when (arg) {
                    null -> statement.u(index)
                    is ByteArray -> statement.L(index, arg)
                    is Float -> statement.w(index, arg.toDouble())
                    is Double -> statement.w(index, arg)
                    is Long -> statement.G(index, arg)
                    is Int -> statement.G(index, arg.toLong())
                    is Short -> statement.G(index, arg.toLong())
                    is Byte -> statement.G(index, arg.toLong())
                    is String -> statement.k(index, arg)
                    is Boolean -> statement.G(index, if (arg) 1L else 0L)
                    else -> throw IllegalArgumentException("Cannot bind $arg at index $index Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
                }
            }
        }
    }

    fun dumpLoaders(prefix: String, writer: PrintWriter) {
        val loaders = (payload as i0.a_2).c
        if (loaders.f > 0) {
            writer.print(prefix); writer.println("Loaders:")
            if (loaders.f > 0) {
                B2.j0_2.s(loaders.e[0])
                writer.print(prefix); writer.print("  #")
                writer.print(loaders.d[0])
                writer.print(": ")
                throw NullPointerException()
            }
        }
    }

    fun getSavedCredentials(): HashMap<String, String?> {
        val prefs = owner as SharedPreferences
        val creds = HashMap<String, String?>().apply {
            put("username", prefs.getString("username", null))
            put("password", prefs.getString("password", null))
            put("serverUrl", prefs.getString("serverUrl", null))
            put("expDate", prefs.getString("expDate", null))
            // The map key "status" is read from the "accountStatus" preference; absent keys map to
            // null.
            put("status", prefs.getString("accountStatus", null))
        }
        return creds
    }

    fun getSavedCredentialsClear() {
        val prefs = owner as SharedPreferences
        val activationCode = prefs.getString("activationCode", null)
        val parentalPin = prefs.getString("parentalPin", null)
        // Both kept values are read before clearing. Editor.clear() takes effect before the puts
        // in the same commit, whatever the call order.
        val e = payload as SharedPreferences.Editor
        e.clear()
        if (activationCode != null) e.putString("activationCode", activationCode)
        if (parentalPin != null) e.putString("parentalPin", parentalPin)
        e.apply()
    }

    override fun toString(): String = when (kind) {
        6 -> {
            val callerName = owner as s_2?
            val sb = StringBuilder(128)
            sb.append("LoaderManager{")
            sb.append(Integer.toHexString(System.identityHashCode(this)))
            sb.append(" in ")
            if (callerName == null) {
                sb.append("null")
            } else {
                var simpleName = callerName.javaClass.simpleName
                // Anonymous classes have an empty simple name, so "a.b.Foo$1" falls back to
                // "Foo$1".
                if (simpleName.length <= 0) {
                    simpleName = callerName.javaClass.name
                    val lastDot = simpleName.lastIndexOf('.')
                    if (lastDot > 0) {
                        simpleName = simpleName.substring(lastDot + 1)
                    }
                }
                sb.append(simpleName)
                sb.append('{')
                sb.append(Integer.toHexString(System.identityHashCode(callerName)))
            }
            sb.append("}}")
            sb.toString()
        }
        11 -> {
            val row = owner as s.f_2?
            var line = "[ "
            if (row != null) {
                // Prints the first nine entries of k.
                for (b in 0 until 9) {
                    line = line + (owner as s.f_2).k[b] + " "
                }
            }
            s.e_2.a(line, "] ").append(owner as s.f_2?).toString()
        }
        else -> super.toString()
    }

    override fun m(): Int {
        val fab = payload as ExtendedFloatingActionButton
        val parent = owner as u1.g
        // Falls back to owner when the FAB has no View parent, or when the parent wraps its
        // content (-2).
        if (fab.parent !is View) return parent.m()
        val parentView = fab.parent as View
        val layoutParams = parentView.layoutParams
        if (layoutParams != null && layoutParams.width == -2) return parent.m()
        val padding = parentView.paddingLeft + parentView.paddingRight
        val margin = if (fab.layoutParams is ViewGroup.MarginLayoutParams) {
            val ml = fab.layoutParams as ViewGroup.MarginLayoutParams
            ml.leftMargin + ml.rightMargin
        } else 0
        // A parent 1080 wide with 16+16 padding and FAB margins of 24+24 gives 1000.
        return parentView.width - margin - padding
    }

    override fun b(): Int {
        val fab = payload as ExtendedFloatingActionButton
        val height = fab.K
        val parent = owner as u1.g
        // K of -1 (match parent) is derived from the parent's height; 0 or -2 defers to owner; any
        // other value is a fixed height.
        return if (height == -1) {
            if (fab.parent !is View) return parent.b()
            val parentView = fab.parent as View
            val layoutParams = parentView.layoutParams
            if (layoutParams != null && layoutParams.height == -2) return parent.b()
            val padding = parentView.paddingTop + parentView.paddingBottom
            val margin = if (fab.layoutParams is ViewGroup.MarginLayoutParams) {
                val ml = fab.layoutParams as ViewGroup.MarginLayoutParams
                ml.topMargin + ml.bottomMargin
            } else 0
            parentView.height - margin - padding
        } else if (height == 0 || height == -2) parent.b() else height
    }

    override fun c(): Int = (payload as ExtendedFloatingActionButton).D

    override fun d(): Int = (payload as ExtendedFloatingActionButton).C

    override fun o(): ViewGroup.LayoutParams {
        val height = (payload as ExtendedFloatingActionButton).K
        // Width always matches the parent; a K of 0 becomes wrap content (-2).
        return ViewGroup.LayoutParams(-1, if (height == 0) -2 else height)
    }

    override fun f(): String = owner as String

    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cv = payload as androidx.cardview.widget.CardView
        // g keeps the requested padding, while the applied padding adds f's offsets, so left 8
        // with f.left 4 gives 12.
        cv.g.set(left, top, right, bottom)
        cv.f.let {
            CardView.a(
                cv,
                left + it.left, top + it.top,
                right + it.right, bottom + it.bottom
            )
        }
    }

}
