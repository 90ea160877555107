/*
 * Robolectric tests that launch MainActivity and check its App Check setup. A debug token passed
 * as an intent extra must land in the SharedPreferences file that the App Check debug store keeps
 * for the default FirebaseApp. The debug provider factory must be installed on every launch.
 * Results are read back from that preferences file and from log lines under the AppCheckInit tag.
 */
package com.example

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun clearLog() {
        // Emptied so each test starts with no log lines and sees only its own messages.
        ShadowLog.clear()
    }

    private fun launch(token: String?) {
        val intent = Intent(context, MainActivity::class.java)
        if (token != null) intent.putExtra("FIREBASE_APPCHECK_DEBUG_TOKEN", token)
        // launch returns once the activity has started, so its setup has already run when the
        // scenario is closed.
        ActivityScenario.launch<MainActivity>(intent).close()
    }

    /**
     * Null means no secret was ever written for this app's persistence key.
     */
    private fun storedSecret(): String? =
        context.getSharedPreferences(
            "com.google.firebase.appcheck.debug.store." + FirebaseApp.getInstance().persistenceKey,
            Context.MODE_PRIVATE
        ).getString("com.google.firebase.appcheck.debug.DEBUG_SECRET", null)

    private fun logged(message: String) = ShadowLog.getLogsForTag("AppCheckInit").any { it.msg == message }

    @Test
    fun debugTokenFromLaunchIntentIsStoredAndDebugFactoryInstalled() {
        launch("token-from-adb")

        assertEquals("token-from-adb", storedSecret())
        assertTrue(logged("App Check debug secret configured successfully."))
        assertTrue(logged("DebugAppCheckProviderFactory installed."))
    }

    @Test
    fun launchWithoutTokenKeepsTheEarlierSecret() {
        launch("earlier-token")
        // Cleared so the assertions below see only the second launch's messages; the stored secret
        // is not touched.
        ShadowLog.clear()

        launch(null)

        assertEquals("earlier-token", storedSecret())
        assertTrue(logged("No debug token found in Intent extra."))
        assertTrue(logged("DebugAppCheckProviderFactory installed."))
    }
}
