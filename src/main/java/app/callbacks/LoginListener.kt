package app.callbacks

/** A tap on the sign-in row of the settings page. */
interface LoginListener {
    fun onLoginClicked()
}
