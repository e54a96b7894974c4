/*
 * Robolectric tests that drive the language picker, the privacy policy screen and the about
 * screen. Each activity is built with setup, so it is created, started and resumed before its
 * views are read. The language tests tick a box, then read the stored code back through
 * LanguagePrefs and look for German text on screens. The page tests check which URL the WebView
 * last loaded and that the bundled asset behind that URL holds the expected heading.
 */
package com.dalmevel.app

import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import com.dalmevel.app.activity.AboutActivity
import com.dalmevel.app.activity.LangActivity
import com.dalmevel.app.activity.MainActivity
import com.dalmevel.app.activity.PolicyActivity
import com.dalmevel.app.helper.LanguagePrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Language (job 8), privacy policy (job 9) and about (job 10). */
@RunWith(RobolectricTestRunner::class)
class ScreensTest : AppTestBase() {

    @Test
    fun chosenLanguageIsSavedAndShown() {
        val lang = Robolectric.buildActivity(LangActivity::class.java).setup().get()
        assertTrue(lang.findViewById<CheckBox>(ResourceIds.lang_chk_EN).isChecked)
        lang.findViewById<CheckBox>(ResourceIds.lang_chk_DE).performClick()
        assertEquals("de", LanguagePrefs::Companion.get().getLanguage(context))
        assertTrue(lang.findViewById<CheckBox>(ResourceIds.lang_chk_DE).isChecked)
        // The boxes act as a single choice: ticking German must clear English.
        assertEquals(false, lang.findViewById<CheckBox>(ResourceIds.lang_chk_EN).isChecked)
        // The test expects this activity's own resources to give German text right after the
        // click, without the activity being rebuilt.
        assertEquals("Sprache", lang.getString(R.string.language))

        // A MainActivity built after the choice must also come up in German, as its log button
        // label shows.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Protokoll", main.findViewById<Button>(ResourceIds.main_btn_log).text.toString())
    }

    @Test
    fun tickingTheCheckedBoxKeepsItChecked() {
        val lang = Robolectric.buildActivity(LangActivity::class.java).setup().get()
        val english = lang.findViewById<CheckBox>(ResourceIds.lang_chk_EN)
        // A plain CheckBox click would untick the box, so this checks that the screen keeps
        // English ticked and the stored code stays en.
        english.performClick()
        assertTrue(english.isChecked)
        assertEquals("en", LanguagePrefs::Companion.get().getLanguage(context))
    }

    private fun assertShippedPage(webView: WebView, url: String, title: String) {
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        val asset = url.removePrefix("file:///android_asset/")
        assertTrue(context.assets.open(asset).bufferedReader().readText().contains("<h1>$title</h1>"))
    }

    @Test
    fun privacyPolicyLoadsTheShippedPageWithJavaScript() {
        val policy = Robolectric.buildActivity(PolicyActivity::class.java).setup().get()
        val webView = policy.findViewById<WebView>(ResourceIds.policy_web_view)
        assertTrue(webView.settings.javaScriptEnabled)
        assertShippedPage(webView, policy.getString(R.string.privacy_policy_url), "Privacy policy")
    }

    @Test
    fun aboutLoadsTheShippedPage() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertShippedPage(about.findViewById(ResourceIds.about_web_view), about.getString(R.string.about_url), "About")
    }
}
