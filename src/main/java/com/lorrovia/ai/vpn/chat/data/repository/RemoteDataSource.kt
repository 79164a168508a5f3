/*
 * Holds a single shared RemoteDataSource, created on the first getInstance call.
 */
package com.lorrovia.ai.vpn.chat.data.repository

class RemoteDataSource {

    companion object {
        @Volatile private var instance: RemoteDataSource? = null

        fun getInstance(): RemoteDataSource =
            instance ?: synchronized(this) {
                // Rechecked under the lock so that threads racing past the first check create just
                // one instance.
                instance ?: RemoteDataSource().also { instance = it }
            }
    }
}
