/*
 * Works out which activation code the app uses. A code saved through YLDefaultManager comes first.
 * If none is saved, a code for the device locale from the raw properties resource is used, and
 * failing that, the string resource. That fallback is cached in memory until clear() resets both
 * it and the saved code. checkChangeLocale compares the locale's code with the one last applied
 * and keeps YLDefaultManager.local in step. setActivationCode either saves a code directly or
 * passes it, with this manager, to the application in a DispatchTask.
 */
package li.yapp.sdk.config

import android.content.Context
import app.dispatch2.DispatchTask
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import java.util.Locale
import java.util.Properties

open class YLActivationCodeManager(private val context: Context) {

    companion object {
        const val NATIVE_START_URL = "native://?code="

        private var sharedInstance: YLActivationCodeManager? = null
        @JvmStatic
        fun getInstance(context: Context): YLActivationCodeManager {
            if (this.sharedInstance == null) {
                this.sharedInstance = YLActivationCodeManager(context)
            }
            return this.sharedInstance!!
        }
    }

    internal val defaultManager = YLDefaultManager.getInstance(context)

    private var cachedActivationCode: String? = null

    open val defaultLocale: Locale get() = context.resources.configuration.locales[0]

    private fun findCodeForLocale(locale: Locale): String? {
        val map = codesFromLanguage()
        // Tries the full language_country key first, then the language alone: for ja_JP, "ja_JP"
        // is looked up before "ja".
        return map[locale.language + "_" + locale.country] ?: map[locale.language]
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun checkChangeLocale() {
        findCodeForLocale(this.defaultLocale).let { code ->
            if (code.isNullOrEmpty()) return
            // YLDefaultManager.local holds the last code applied this way, so nothing happens
            // while the locale maps to the same code.
            if (code != defaultManager.local) {
                // The saved override and cache are dropped only when the properties map more than
                // one locale; with a single mapping, a saved code survives locale changes.
                if (1 < codesFromLanguage().size) {
                    clear()
                }
                defaultManager.local = code
            }
        }
    }

    fun clear() {
        defaultManager.activationCode = ""
        cachedActivationCode = null
    }

    /**
     * Reads and parses the raw resource on every call, with no caching; keys and values are taken
     * as strings.
     */
    open fun codesFromLanguage(): Map<String, String> = context.resources.openRawResource(R.raw.codes_from_language).use { inputStream ->

        val prop = Properties()
        prop.load(inputStream)

        prop.entries.associate {
            val key = it.key as String
            val value = it.value as String
            key to value
        }

    }

    val activationCode: String
        get() = defaultManager.activationCode.ifEmpty { this.originalActivationCode }

    val originalActivationCode: String
        get() {
            // Filled once; a later locale change only affects this value after clear() empties the
            // cache.
            if (cachedActivationCode.isNullOrEmpty()) {
                cachedActivationCode = context.getString(R.string.activation_code)

                // リソースを上書き
                findCodeForLocale(this.defaultLocale)?.let {
                    if (it.isNotEmpty()) {
                        cachedActivationCode = it
                    }
                }
            }
            // At this point the cache holds either the string resource or a non-empty locale code.
            return cachedActivationCode as String
        }

    fun setActivationCode(value: String?) {
        value?.let { newCode ->
            val application = context.applicationContext as? YLApplication ?: return
            val isPreview = application.isPreview
            if (isPreview) {
                defaultManager.activationCode = newCode
            } else {
                // Outside preview, only a code equal to the original is saved here; any other code
                // goes to getAndSetupTabbarJSON and is not saved by this method.
                if (newCode == originalActivationCode) {
                    defaultManager.activationCode = newCode
                } else {
                    application.getAndSetupTabbarJSON(
                        DispatchTask(
                            newCode,
                            this
                        )
                    )
                }
            }

        }
    }
}
