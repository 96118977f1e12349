package app.graphics.layer

/** The signed-in user that the events carry, with the user's id ([a]) and category ([b]). */
class UserStorage(private val current: User?, val optedIn: Boolean) {
    class User(@JvmField val a: String, @JvmField val b: String?)

    fun user(): User? = current
}
