// Stand-in for Firebase App Check, which no reachable registry serves: one instance per
// FirebaseApp that holds the installed provider factory; it fetches no tokens.
package com.google.firebase.appcheck

import com.google.firebase.FirebaseApp

class FirebaseAppCheck private constructor() {
    private var providerFactory: AppCheckProviderFactory? = null

    /**
     * Only stores the factory, unlike App Check, which creates a provider from it.
     */
    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) {
        providerFactory = factory
    }

    companion object {
        private val instances = mutableMapOf<String, FirebaseAppCheck>()

        /** The default FirebaseApp's instance; throws, as FirebaseApp does, when there is none. */
        @JvmStatic
        fun getInstance(): FirebaseAppCheck = synchronized(instances) {
            instances.getOrPut(FirebaseApp.getInstance().persistenceKey) { FirebaseAppCheck() }
        }
    }
}
