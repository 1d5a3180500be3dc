package session

/** Whether adult channels were unlocked with the parental PIN during this session. */
object AdultSession {
    @Volatile var unlocked: Boolean = false
}
