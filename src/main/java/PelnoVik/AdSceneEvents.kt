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
            // Type 30 passes the id as adScenes and leaves reason and reasonCode to the callee's
            // defaults.
            AdActionEvents.sendSceneEvent(
                context, type = 30, adFormat, adScenes = id)
        }

        @JvmStatic
        fun logNoAd(
            context: Context,
            adFormat: String,
            adScenes: String,
            reason: String?,
            reasonCode: Int
        ) {
            // Same arguments as logShowRefused below; only the type code differs, 34 here and 35
            // there.
            AdActionEvents.sendSceneEvent(
                context, type = 34, adFormat, adScenes = adScenes, reason = reason, reasonCode = reasonCode)
        }

        @JvmStatic
        fun logShowRefused(
            context: Context,
            adFormat: String,
            adScenes: String,
            reason: String?,
            reasonCode: Int
        ) {
            AdActionEvents.sendSceneEvent(
                context, type = 35, adFormat, adScenes = adScenes, reason = reason, reasonCode = reasonCode)
        }
    }

    /**
     * This is fixed at 3, so noFillErrorCode() always returns 3.
     */
    private val noFillCode: Int = 3

    fun noFillErrorCode(): Int = noFillCode


}
