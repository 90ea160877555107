// Stand-in for Firebase App Check's reCAPTCHA provider factory, which no reachable registry
// serves: it keeps the site key it was made with and reaches no reCAPTCHA service.
package com.google.firebase.appcheck.recaptcha

import com.google.firebase.appcheck.AppCheckProviderFactory

class RecaptchaAppCheckProviderFactory private constructor(private val siteKey: String) : AppCheckProviderFactory {
    companion object {
        @JvmStatic
        fun getInstance(siteKey: String): RecaptchaAppCheckProviderFactory = RecaptchaAppCheckProviderFactory(siteKey)
    }
}
