/*
 * Keeps process-wide static references to a context and application, which setup fills in along
 * with a debug flag.
 */
package com.lorrovia.ai.vpn.common

import android.app.Application
import android.content.Context

open class BaseApplication : Application() {

    companion object {
        lateinit var context: Context
        lateinit var application: Application

        /**
         * Must run before anything reads context or application, because reading a lateinit
         * property earlier throws.
         */
        fun setup(con: Context, app: Application, flag: Boolean) {
            context = con
            application = app
            JaboticabaTachyphrenia.AppInfo.debug = flag
        }
    }

}
