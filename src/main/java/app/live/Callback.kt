/*
 * Declares a callback interface whose single run method takes no arguments and returns nothing.
 */
package app.live

interface Callback {
    fun run()
}
