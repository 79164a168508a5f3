/*
 * Stand-in for the VPN engine (com.github.shadowsocks), a device-level VPN service that cannot be had
 * here: the members this app calls, written from its calls.
 */
package com.github.shadowsocks

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object ShadowsocksExecutors {
    private val test: Executor by lazy { Executors.newFixedThreadPool(4) { Thread(it, "engine-test").apply { isDaemon = true } } }

    /** The pool server tests run on. */
    @JvmStatic
    fun getTestExecutor(): Executor = test
}
