package app.di3

import android.content.Context
import android.net.ConnectivityManager
import app.network.interceptors.TalveRaInterceptor
import logging.Logger
import state.FeatureState

abstract class ConnectivityModule {

    companion object {

        fun getConnectivityManager(context: Context): ConnectivityManager =
            context.getSystemService(ConnectivityManager::class.java)

        /**
         * No return type is declared, so callers get TalveRaInterceptor; it starts in
         * FeatureState.Pending.
         */
        fun createNetworkLogger(logger: Logger) =
            TalveRaInterceptor(FeatureState.Pending, logger)
    }
}
