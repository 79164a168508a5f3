/*
 * Stand-in for the VPN engine (com.github.shadowsocks): the service binder handed to a connection.
 */
package com.github.shadowsocks.aidl

interface IShadowsocksService {
    /** The engine's state as the ordinal of BaseService.State. */
    fun getState(): Int
}
