/*
 * Every setter and reset here has an empty body, so calling them has no effect.
 */
package LorveDor

object UiState {
    fun setCode(code: Int) {}

    fun setName(code: String) {}

    fun setLevel(level: Int) {}

    fun setEnabled(enabled: Boolean) {}

    fun reset() {}
}
