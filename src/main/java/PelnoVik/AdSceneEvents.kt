package PelnoVik

import android.content.Context

// Entry points that forward to AdActionEvents.sendSceneEvent with fixed type codes.
class AdSceneEvents private constructor() {

    /**
     * The private constructor means INSTANCE below is the only instance.
     */
    companion object {
        @JvmField
        val INSTANCE = AdSceneEvents()

        @JvmStatic
        fun logShowRequest(
            context: Context,
            id: String?,
            adFormat: String
        ) {
            // Type 30 passes the id as type_source and leaves poe and delay to the callee's
            // defaults.
            AdActionEvents.sendSceneEvent(
                context, type = 30, adFormat, type_source = id)
        }

        @JvmStatic
        fun logNoAd(
            context: Context,
            adFormat: String,
            adScenes: String,
            poster: String?,
            delay: Int
        ) {
            // Same arguments as logShowRefused below; only the type code differs, 34 here and 35
            // there.
            AdActionEvents.sendSceneEvent(
                context, type = 34, adFormat, type_source = adScenes, poe = poster, delay = delay)
        }

        @JvmStatic
        fun logShowRefused(
            context: Context,
            adFormat: String,
            adScenes: String,
            poster: String?,
            delay: Int
        ) {
            AdActionEvents.sendSceneEvent(
                context, type = 35, adFormat, type_source = adScenes, poe = poster, delay = delay)
        }
    }

    /**
     * This is fixed at 3, so noFillErrorCode() always returns 3.
     */
    private val noFillCode: Int = 3

    fun noFillErrorCode(): Int = noFillCode


}
