/*
 * Asks the network manager for the IClientApi service on every getClient call. Nothing is cached
 * in this class.
 */
package com.quavitor.analytics.manager

import com.quavitor.analytics.network.NetworkManager
import com.quavitor.analytics.network.api.IClientApi

/**
 * Hands out the server API built by the network manager.
 */
internal class ApiManager(private val network: NetworkManager) {

    fun getClient(): IClientApi = network.getService(IClientApi::class.java)
}
