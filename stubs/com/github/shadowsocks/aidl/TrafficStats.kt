/*
 * Stand-in for the VPN engine (com.github.shadowsocks): traffic figures of the running connection.
 */
package com.github.shadowsocks.aidl

/** Rates in bytes a second, totals in bytes, and how long the connection has run since it was started, in ms. */
class TrafficStats(
    val txRate: Long = 0,
    val rxRate: Long = 0,
    val txTotal: Long = 0,
    val rxTotal: Long = 0,
    val duration: Long = 0,
)
