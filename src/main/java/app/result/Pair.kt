package app.result

import java.io.Serializable

data class Pair(
    val first: Any?,
    val second: Any?,
) : Serializable {
    /**
     * Prints as a tuple such as "(1, null)" instead of "Pair(first=1, second=null)".
     */
    override fun toString(): String = "($first, $second)"
}
