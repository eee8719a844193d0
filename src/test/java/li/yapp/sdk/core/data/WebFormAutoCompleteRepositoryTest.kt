/*
 * Exercises the repository directly against the platform AccountManager. Each page gets one
 * account, named by the page address without its query or any deeper path, whose stored JSON comes
 * back as fields. Nothing is stored until the encryption keys are set. The second test plants an
 * account whose name is the encrypted address and checks that a load finds it and renames it to
 * the plain page.
 */
package li.yapp.sdk.core.data

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import org.robolectric.RuntimeEnvironment
import li.yapp.sdk.core.domain.entity.WebFormAutoCompleteSetting
import li.yapp.sdk.core.domain.entity.WebFormAutoCompleteSetting.Item.Field
import li.yapp.sdk.model.YLSecurity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The web tab's saved form values: which page gets which values back, kept encrypted in accounts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebFormAutoCompleteRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val accounts = AccountManager.get(context)
    private val repository = WebFormAutoCompleteRepository(context, accounts)
    private val page = "http://local.yapp.li/asset/form.html"

    /**
     * Supplies the two keys the repository needs. The first test calls it only after showing that
     * a save without keys adds no account, and the second test builds its encrypted account with
     * the same pair.
     */
    private fun configure() = repository.setEncryptionSettings(
        WebFormAutoCompleteSetting.EncryptionSettings("0123456789abcdef", "fedcba9876543210"))

    @Test
    fun valuesSavedForAPageComeBackForThatPageOnly() {
        // Without the feed's keys nothing is kept.
        repository.saveSettingForUrlWithJson(page, """{"name":"Ann"}""")
        assertEquals(0, accounts.getAccountsByType("li.yapp.sdk").size)

        configure()
        // The page is saved with a query, yet the account is named by the bare page, so any query
        // or deeper path under that page matches it.
        repository.saveSettingForUrlWithJson("$page?step=1", """{"name":"Ann","mail":"ann@example.com"}""")
        val stored = accounts.getAccountsByType("li.yapp.sdk").single()
        assertEquals(page, stored.name)

        val expected = listOf(Field("name", "Ann"), Field("mail", "ann@example.com"))
        assertEquals(expected, repository.loadSettingForUrl("$page?step=2")!!.fields)
        assertEquals(expected, repository.loadSettingForUrl("$page/confirm")!!.fields)
        // An address that only begins with the page's text finds nothing, and neither does the
        // same path on another host.
        assertNull(repository.loadSettingForUrl("${page}x"))
        assertNull(repository.loadSettingForUrl("http://example.com/asset/form.html"))

        // A second save for the page replaces its values instead of adding an account.
        repository.saveSettingForUrlWithJson(page, """{"name":"Bob"}""")
        assertEquals(listOf(Field("name", "Bob")), repository.loadSettingForUrl(page)!!.fields)
        assertEquals(1, accounts.getAccountsByType("li.yapp.sdk").size)
    }

    @Test
    fun anAccountNamedByTheEncryptedUrlIsFoundAndRenamedToThePage() {
        configure()
        val security = YLSecurity()
        // The account name is the page encrypted with the first key, and its password is the JSON
        // encrypted with the second, the same pair that configure() gives the repository.
        val legacy = Account(security.encrypt("0123456789abcdef", null, page), "li.yapp.sdk")
        accounts.addAccountExplicitly(legacy, security.encrypt("fedcba9876543210", null, """{"name":"Ann"}"""), null)

        assertEquals(listOf(Field("name", "Ann")), repository.loadSettingForUrl(page)!!.fields)
        // After the load, the lone account carries the plain page as its name, and the encrypted
        // name is gone.
        assertEquals(listOf(page), accounts.getAccountsByType("li.yapp.sdk").map { it.name })
    }
}
