// Stand-in for Firebase App Check, which no reachable registry serves: the provider factory type
// that the debug and reCAPTCHA factories share.
package com.google.firebase.appcheck

/**
 * Declares no create method, unlike App Check's interface, which builds a provider for an app.
 */
interface AppCheckProviderFactory
