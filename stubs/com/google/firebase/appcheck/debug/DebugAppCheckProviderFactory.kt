// Stand-in for Firebase App Check's debug provider factory, which no reachable registry serves.
package com.google.firebase.appcheck.debug

import com.google.firebase.appcheck.AppCheckProviderFactory

/**
 * Ignores any stored debug secret, unlike App Check's debug provider.
 */
class DebugAppCheckProviderFactory private constructor() : AppCheckProviderFactory {
    companion object {
        private val instance = DebugAppCheckProviderFactory()

        @JvmStatic
        fun getInstance(): DebugAppCheckProviderFactory = instance
    }
}
