/*
 * Feeds a RecyclerView with either plans or football games, fixed by the public constructor used.
 * The plan constructor sets mode 0 and stores the click listener, and the game constructor sets
 * mode 1 with FootballGameFunctions.GAME_VALIDATOR as the callback. Items and callback are held as
 * Any and cast back to Plano or FootballGame at bind time, so the list must hold only the type
 * that matches the mode. Plan rows report clicks and mark the chosen row, while game rows render
 * date, logos, score and a status badge from each game's fields.
 */
package app.livetv.callbacks

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.epg.FootballGameViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mm.droid.livetv.btvapk.R
import com.mm.droid.livetv.btvapk.data.FootballGame
import com.mm.droid.livetv.btvapk.data.GameStatus
import com.mm.droid.livetv.btvapk.data.Plano
import java.util.Locale

/**
 * The private primary constructor keeps mode and callback paired, so outside code can only choose
 * one of the two pairings below.
 */
class PlanAndGameAdapter private constructor(
    val mode: Int,
    val items: List<Any>,
    val callback: Any
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // ── Construtor para Planos ────────────────────────────────────────────
    constructor(planos: List<Any>, listener: (Plano) -> Unit) :
            this(mode = 0, items = planos, callback = listener)

    // ── Construtor para Jogos ─────────────────────────────────────────────
    constructor(games: List<Any>) :
            this(mode = 1, items = games, callback = FootballGameFunctions.GAME_VALIDATOR)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            // viewType is ignored, so every row in one adapter uses the same layout. Mode 0 uses
            // item_plano and any other mode uses item_football_game.
            0 -> PlanViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_plano, parent, false)
            )
            else -> FootballGameViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_football_game, parent, false)
            )
        }
    }

    /**
     * Binding switches on mode, not on the holder's class, so the holder or item cast throws
     * ClassCastException if an item of the other type is in the list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val h = holder as PlanViewHolder
                val plano = items[position] as Plano
                h.nameText.text = plano.nome
                // A null description falls back to the day count, so dias 30 gives "30 dias de
                // acesso".
                h.descriptionText.text = plano.descricao ?: "${plano.dias} dias de acesso"
                // The decimal separator follows the device locale: valor 19.9 prints "R$ 19,90"
                // under a comma locale and "R$ 19.90" under an English one.
                h.priceText.text = String.format(Locale.getDefault(), "R$ %.2f", plano.valor)
                h.itemView.setOnClickListener { v ->
                    // The chosen plan stays marked after focus moves on to the copy button.
                    (v.parent as? ViewGroup)?.children?.forEach { it.isSelected = it == v }
                    (callback as (Plano) -> Unit)(plano)
                }
                // A focused row grows to 105% over 150 ms and shrinks back when it loses focus.
                // The listener is set on every bind, so reused rows keep the same behaviour.
                h.itemView.setOnFocusChangeListener { v, hasFocus ->
                    v.animate().scaleX(if (hasFocus) 1.05f else 1.0f)
                        .scaleY(if (hasFocus) 1.05f else 1.0f)
                        .setDuration(150).start()
                }
            }
            else -> {
                val holder = holder as FootballGameViewHolder
                val game = items[position] as FootballGame
                val ctx = holder.itemView.context

                // Data e hora do jogo
                val displayDate = game.fullDate.substring(0, 5).replace("-", "/")
                holder.competitionName.text = game.competitionName
                // The date is the first five characters of fullDate with dashes turned into
                // slashes, and substring throws if fullDate is shorter than that. The time keeps
                // only the text before the first " - ", and without that separator the whole time
                // string is used.
                holder.competitionDate.text = "$displayDate ${game.time.split(" - ")[0]}"

                // Logo da competição
                val compLogoRes = when (game.competitionCode) {
                    "bra.1"                   -> R.drawable.logo_brasileirao_serie_a
                    "bra.2"                   -> R.drawable.logo_brasileirao_serie_a
                    "uefa.champions"          -> R.drawable.logo_champions_league
                    "uefa.europa"             -> R.drawable.logo_europa_league
                    "conmebol.libertadores"   -> R.drawable.logo_litebertadores
                    "eng.1"                   -> R.drawable.logo_premier_league
                    "esp.1"                   -> R.drawable.logo_liga_espana
                    "ger.1"                   -> R.drawable.logo_bundesliga
                    "ita.1"                   -> R.drawable.logo_serie_a
                    "fra.1"                   -> R.drawable.logo_ligue1
                    "usa.1"                   -> R.drawable.logo_mls
                    else                      -> R.drawable.ic_tv_default
                }
                // Competition codes not listed in the when above, including an unknown or empty
                // code, fall back to ic_tv_default.
                holder.competitionLogo.setImageResource(compLogoRes)

                // ── Time da casa ──────────────────────────────────────
                holder.homeName.text = game.homeTeamName

                // Logo do time da casa
                val homeUrl = game.homeTeamLogo
                // Glide is asked to load only a non-empty URL. A null or empty one sets the
                // default icon directly, so a recycled row never keeps the previous game's logo.
                // The placeholder and error images are that same icon.
                if (homeUrl != null && homeUrl.isNotEmpty()) {
                    Glide.with(ctx).load(game.homeTeamLogo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_tv_default)
                        .error(R.drawable.ic_tv_default)
                        .into(holder.homeLogo)
                } else {
                    holder.homeLogo.setImageResource(R.drawable.ic_tv_default)
                }

                // Time visitante
                holder.awayName.text = game.awayTeamName

                // Logo do time visitante
                val awayUrl = game.awayTeamLogo
                // Same rule as the home logo, applied to the away logo.
                if (awayUrl != null && awayUrl.isNotEmpty()) {
                    Glide.with(ctx).load(game.awayTeamLogo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_tv_default)
                        .error(R.drawable.ic_tv_default)
                        .into(holder.awayLogo)
                } else {
                    holder.awayLogo.setImageResource(R.drawable.ic_tv_default)
                }

                // ── Status do jogo: placar (ou "VS") e selo de status ──

                when (game.status) {
                    // Only LIVE and FINISHED print a score, with a missing side shown as 0, so
                    // homeScore 2 and awayScore null give "2 - 0". Each branch sets text, colour,
                    // background and visibility, so nothing carries over from a recycled row.
                    GameStatus.LIVE -> {
                        holder.scoreText.text =
                            "${game.homeScore ?: "0"} - ${game.awayScore ?: "0"}"
                        holder.scoreText.setTextColor(Color.parseColor("#EF4444"))
                        holder.statusBadge.text = "AO VIVO"
                        holder.statusBadge.setBackgroundResource(R.drawable.bg_badge_neon_red)
                        holder.statusBadge.visibility = View.VISIBLE
                    }
                    GameStatus.FINISHED -> {
                        holder.scoreText.text =
                            "${game.homeScore ?: "0"} - ${game.awayScore ?: "0"}"
                        holder.scoreText.setTextColor(Color.parseColor("#9CA3AF"))
                        holder.statusBadge.text = "Encerrado"
                        holder.statusBadge.setBackgroundResource(R.drawable.bg_badge_soft_red)
                        holder.statusBadge.visibility = View.VISIBLE
                    }
                    GameStatus.POSTPONED -> {
                        holder.scoreText.text = "VS"
                        holder.scoreText.setTextColor(Color.parseColor("#F97316"))
                        holder.statusBadge.text = "Adiado"
                        holder.statusBadge.setBackgroundResource(R.drawable.bg_badge_soft_red)
                        holder.statusBadge.visibility = View.VISIBLE
                    }
                    else -> {
                        // Any other status value shows "VS" with the "Em breve" badge.
                        holder.scoreText.text = "VS"
                        holder.scoreText.setTextColor(Color.parseColor("#F97316"))
                        holder.statusBadge.text = "Em breve"
                        holder.statusBadge.setBackgroundResource(R.drawable.bg_badge_neon_blue)
                        holder.statusBadge.visibility = View.VISIBLE
                    }
                }

                // The click hands the game to the stored callback, which in mode 1 is
                // FootballGameFunctions.GAME_VALIDATOR cast to a function of FootballGame.
                holder.itemView.setOnClickListener {
                    (callback as (FootballGame) -> Unit)(game)
                }
            }
        }
    }
}
