package PelnoVik

import android.content.Context

// Entry points that forward to AneurinePandy_2.SavorousDisembowelling with fixed type codes.
class KafilaOldfangled_2 private constructor() {

    /**
     * The private constructor means KafilaOldfangled below is the only instance.
     */
    companion object {
        @JvmField
        val KafilaOldfangled = KafilaOldfangled_2()

        @JvmStatic
        fun SavorousDisembowelling(
            context: Context,
            id: String?,
            adFormat: String
        ) {
            // Type 30 passes the id as type_source and leaves poe and delay to the callee's
            // defaults.
            AneurinePandy_2.SavorousDisembowelling(
                context, type = 30, adFormat, type_source = id)
        }

        @JvmStatic
        fun DoerAuguration(
            context: Context,
            adFormat: String,
            adScenes: String,
            poster: String?,
            delay: Int
        ) {
            // Same arguments as BraidedProofs below; only the type code differs, 34 here and 35
            // there.
            AneurinePandy_2.SavorousDisembowelling(
                context, type = 34, adFormat, type_source = adScenes, poe = poster, delay = delay)
        }

        @JvmStatic
        fun BraidedProofs(
            context: Context,
            adFormat: String,
            adScenes: String,
            poster: String?,
            delay: Int
        ) {
            AneurinePandy_2.SavorousDisembowelling(
                context, type = 35, adFormat, type_source = adScenes, poe = poster, delay = delay)
        }
    }

    /**
     * This is fixed at 3, so KafilaOldfangled() always returns 3.
     */
    private val SavorousDisembowelling: Int = 3

    fun KafilaOldfangled(): Int = SavorousDisembowelling


}
