package com.mm.droid.livetv.btvapk.ui

import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import com.mm.droid.livetv.btvapk.R
import com.mm.droid.livetv.btvapk.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @get:Rule val backend = TestBackend()
    private val context get() = RuntimeEnvironment.getApplication()

    private val plans = """{"success":true,"planos":[{"id":1,"nome":"Mensal","valor":30.0,"dias":30,"descricao":"1 tela"},
        {"id":3,"nome":"Anual","valor":250.0,"dias":365,"descricao":null}]}"""

    /** The recharge screen with its plans listed and laid out. */
    private fun recharge(): RecargaActivity {
        backend.on("get_planos_recarga.php", plans)
        val screen = Robolectric.buildActivity(RecargaActivity::class.java).setup().get()
        backend.await(stepMs = 20) { screen.binding.rvPlanos.childCount == 2 }
        return screen
    }

    private fun row(screen: RecargaActivity, position: Int) =
        screen.binding.rvPlanos.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun plansLoadAndShow() {
        val screen = recharge()
        val second = row(screen, 1)
        assertEquals("Anual", second.findViewById<TextView>(R.id.tvNomePlano)!!.text)
        assertEquals("365 dias de acesso", second.findViewById<TextView>(R.id.tvDescricaoPlano)!!.text)
    }

    @Test
    fun choosingAPlanShowsThePixCodeAndItsQr() {
        val pix = "00020126360014br.gov.bcb.pix0114+551190000000052040000530398654053.005802BR6304"
        backend.on("gerar_pagamento_pix.php", """{"success":true,"pix_copia_cola":"$pix","whatsapp":"+55 11 90000-0000"}""")
        val screen = recharge()
        row(screen, 1).performClick()
        backend.await { screen.binding.btnCopiarPix.isEnabled }
        assertTrue(backend.requested("gerar_pagamento_pix.php").single().body.readUtf8().contains("\"plano_id\":\"3\""))
        assertEquals(View.VISIBLE, screen.binding.ivQrCode.visibility)
        assertEquals(512, (screen.binding.ivQrCode.drawable as BitmapDrawable).bitmap.width)
        assertEquals("+55 11 90000-0000", screen.binding.tvWhatsappNumber.text)
        // The chosen plan stays marked while the copy button has focus.
        assertTrue(row(screen, 1).isSelected && !row(screen, 0).isSelected)
        screen.binding.btnCopiarPix.performClick()
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        assertEquals(pix, clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun failedPixShowsItsMessage() {
        backend.on("gerar_pagamento_pix.php", """{"success":false,"message":"Plano inválido."}""")
        val screen = recharge()
        row(screen, 0).performClick()
        backend.await { backend.requested("gerar_pagamento_pix.php").isNotEmpty() && screen.binding.pbPixLoading.visibility == View.GONE }
        assertEquals("Erro: Plano inválido.", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, screen.binding.ivQrCode.visibility)
    }

    @Test
    fun myAccountShowsTheSessionAndLogoutClearsIt() {
        val session = context.getSharedPreferences("ApolloVivoTvSession", Context.MODE_PRIVATE)
        session.edit().putBoolean("isLoggedIn", true).putString("username", "cliente")
            .putString("activationCode", "ABC123").putString("accountStatus", "Active")
            .putString("expDate", "4102444800").commit()
        val screen = Robolectric.buildActivity(MinhaContaActivity::class.java).setup().get()
        assertEquals("ABC123", screen.binding.tvCodigoAtivacao.text)
        assertEquals("Active", screen.binding.tvPlano.text)
        assertEquals("01/01/2100", screen.binding.tvValidadeConta.text)
        screen.binding.btnSairConta.performClick()
        assertNull(session.getString("username", null))
        assertEquals(false, session.getBoolean("isLoggedIn", false))
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun myAccountReadsTheDateThatLiveTvsAccountCheckStores() {
        context.getSharedPreferences("ApolloVivoTvSession", Context.MODE_PRIVATE).edit()
            .putString("expDate", "01/01/2100").commit()
        val screen = Robolectric.buildActivity(MinhaContaActivity::class.java).setup().get()
        assertEquals("01/01/2100", screen.binding.tvValidadeConta.text)
        assertTrue(screen.binding.tvRenovacao.text.endsWith(" dias"))
    }
}
