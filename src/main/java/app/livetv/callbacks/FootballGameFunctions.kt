/*
 * One Function1 over a football game whose result depends on type: 0 always gives Unit, 1 gives a
 * sort key by status, and any other type gives the game's fullDate.
 */
package app.livetv.callbacks

import com.mm.droid.livetv.btvapk.data.FootballGame
import com.mm.droid.livetv.btvapk.data.GameStatus

class FootballGameFunctions(private val type: Int) : Function1<FootballGame, Any> {
    override fun invoke(game: FootballGame) =
        when (type) {
            0 -> Unit
            // LIVE sorts first (0), SCHEDULED next (1), and every other status last (2).
            1 -> when (game.status) {
                GameStatus.LIVE -> 0
                GameStatus.SCHEDULED -> 1
                else -> 2
            }
            else -> game.fullDate
        }

    companion object {
        val GAME_VALIDATOR = FootballGameFunctions(0)
        val STATUS_ORDER = FootballGameFunctions(1)
        val DATE_EXTRACTOR = FootballGameFunctions(2)
    }
}
