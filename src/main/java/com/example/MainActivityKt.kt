/*
 * Initializes Firebase if needed, then installs an App Check provider. Debug builds first save any
 * token passed in the launch intent and then install the debug provider. Release builds install
 * the reCAPTCHA provider, using a site key looked up by name among the string resources. Every
 * failure path only logs, so the caller continues either way.
 */
@file:JvmName("MainActivityKt")

package com.example

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.debug.DebugAppCheckProviderFactory
import com.google.firebase.appcheck.recaptcha.RecaptchaAppCheckProviderFactory

private const val DEBUG_SECRET_KEY = "com.google.firebase.appcheck.debug.DEBUG_SECRET"
private const val DEBUG_STORE_PREFIX = "com.google.firebase.appcheck.debug.store."
private const val DEBUG_TOKEN_EXTRA = "FIREBASE_APPCHECK_DEBUG_TOKEN"
private const val RECAPTCHA_SITE_KEY_RES = "recaptcha_site_key"
private const val TAG = "AppCheckInit"

fun configureAppCheck(context: Context, intent: Intent?) {
    try {
        // Ensure Firebase is initialized
        if (FirebaseApp.getApps(context).isEmpty()) {
            // The default app is initialized only when no app exists yet, so a repeated call does
            // not initialize it a second time.
            FirebaseApp.initializeApp(context)
        }

        if (BuildConfig.DEBUG) {
            // 1. Extract token from Launch Intent extras if one was passed
            val adbInputToken = intent?.getStringExtra(DEBUG_TOKEN_EXTRA)
            // A null intent, a missing extra or an empty string all skip the write, but the debug
            // factory below is still installed.
            if (!adbInputToken.isNullOrEmpty()) {
                // commit() writes synchronously, so the token is stored before the debug factory
                // is installed below.
                val persistenceKey = FirebaseApp.getInstance().persistenceKey
                // Store secret in the App Check debug store preferences
                context.getSharedPreferences(DEBUG_STORE_PREFIX + persistenceKey, Context.MODE_PRIVATE)
                    .edit()
                    .putString(DEBUG_SECRET_KEY, adbInputToken)
                    .commit()
                Log.d(TAG, "App Check debug secret configured successfully.")
            } else {
                Log.w(TAG, "No debug token found in Intent extra.")
            }

            // 2. Install DebugAppCheckProviderFactory
            val debugFactory = DebugAppCheckProviderFactory.getInstance()
            FirebaseAppCheck.getInstance().installAppCheckProviderFactory(debugFactory)
            Log.d(TAG, "DebugAppCheckProviderFactory installed.")
        } else {
            // Release builds use the reCAPTCHA provider with the site key from resources
            val siteKeyResId = context.resources.getIdentifier(
                RECAPTCHA_SITE_KEY_RES,
                "string",
                context.packageName
            )
            // getIdentifier returns 0 when this package has no string resource with that name.
            if (siteKeyResId != 0) {
                val siteKey = context.getString(siteKeyResId)
                // A blank key leaves a release build with no provider factory installed.
                if (siteKey.isNotBlank()) {
                    val recaptchaFactory = RecaptchaAppCheckProviderFactory.getInstance(siteKey)
                    FirebaseAppCheck.getInstance().installAppCheckProviderFactory(recaptchaFactory)
                    Log.d(TAG, "RecaptchaAppCheckProviderFactory installed.")
                } else {
                    Log.e(TAG, "recaptcha_site_key resource string is blank.")
                }
            } else {
                Log.e(TAG, "recaptcha_site_key string resource not found in package.")
            }
        }
    } catch (e: Exception) {
        // Any exception is logged and swallowed, so onCreate still goes on to set the content.
        Log.e(TAG, "Failed to initialize Firebase App Check", e)
    }
}
