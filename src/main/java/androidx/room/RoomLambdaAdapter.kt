package androidx.room

import kotlin.jvm.internal.Lambda

class RoomLambdaAdapter(@JvmField val owner: RoomDatabase, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<q0.b_2, Any?> {

    /**
     * The db argument is not used; both branches return null.
     */
    override fun invoke(db: q0.b_2): Any? {
        when (kind) {
            // Kind 0 begins a transaction; any other kind calls a().
            0 -> {
                owner.internalBeginTransaction()
                return null
            }
            else -> {
                owner.a()
                return null
            }
        }
    }
}
