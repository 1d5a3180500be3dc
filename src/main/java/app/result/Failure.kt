package app.result

import java.io.Serializable

class Failure(
    @JvmField
    val exception: Throwable,
) : Serializable {
    /**
     * Equality and hash follow the wrapped exception.
     */
    override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
    override fun hashCode(): Int = exception.hashCode()
    override fun toString(): String = "Failure($exception)"
}
