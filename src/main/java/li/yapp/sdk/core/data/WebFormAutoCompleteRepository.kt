/*
 * Stores per-URL web-form autofill data as AccountManager accounts whose type is the app's
 * package-name string. The account name is the URL without its query, and the account password
 * holds a JSON field map encrypted with credentialJsonKey. Loading and saving return early unless
 * both keys are non-empty. Lookups go through findAccount, which matches an account name by origin
 * and path, by URL prefix, or after decrypting the name with overrideUrlKey; in that last case it
 * renames the account to the plain URL. saveSettings turns each item's fields into JSON and hands
 * them to saveSettingForUrlWithJson.
 */
package li.yapp.sdk.core.data

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.net.Uri
import com.google.gson.reflect.TypeToken
import li.yapp.sdk.R
import li.yapp.sdk.core.domain.entity.WebFormAutoCompleteSetting
import li.yapp.sdk.core.domain.entity.WebFormAutoCompleteSetting.EncryptionSettings
import li.yapp.sdk.core.domain.entity.WebFormAutoCompleteSetting.Item
import li.yapp.sdk.model.YLSecurity
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.util.YLUri

class WebFormAutoCompleteRepository(
    private val context: Context,
    private val accountManager: AccountManager,
) {
    /**
     * Decrypts account names that are stored encrypted. Null or empty in either key disables load
     * and save.
     */
    var overrideUrlKey: String? = null
    var credentialJsonKey: String? = null
    fun isEncryptionConfigured(): Boolean {
        return overrideUrlKey.isNullOrEmpty().not() && credentialJsonKey.isNullOrEmpty().not()
    }
    /**
     * Returns the first account, in the order AccountManager gives, that passes any of the three
     * checks below, tried in turn.
     */
    private fun findAccount(accountType: String, url: String): Account? {
        val accounts = accountManager.getAccountsByType(accountType)
        accounts.forEach { account ->
            if (YLUri(context = context, str = account.name).isSameOriginAndPathOnAccountType(url)) {
                return account
            }
            // URLであるときの処理
            if (matchesUrlPrefix(url, account.name)) {
                return account
            }
            // URLであるときの処理 暗号化
            if (!account.name.startsWith("http")) {
                // Names that do not start with "http" are treated as encrypted URLs.
                val encOverrideUrl = account.name
                val decryptedUrl = YLSecurity().decrypt(overrideUrlKey, null, encOverrideUrl)
                if (
                    YLUri(context = context, str = decryptedUrl).isSameOriginAndPathOnAccountType(url)
                    || matchesUrlPrefix(url, decryptedUrl)
                ) {
                    //　見つけたがAccountの名前に保存するurlの種類を修正する
                    val newAccount = Account(url, accountType)
                    // Migrates the match by copying its encrypted password into a new account
                    // named with the plain target URL, then removing the old one. Later lookups
                    // then match by prefix without decrypting.
                    val password = accountManager.getPassword(account)
                    accountManager.addAccountExplicitly(newAccount, password, null)
                    accountManager.removeAccount(account, null, null, null)
                    return newAccount
                }
            }
        }
        return null
    }

    private fun matchesUrlPrefix(url: String, prefix: String?): Boolean {
        if (prefix.isNullOrEmpty() || !url.startsWith(prefix)) {
            return false
        }
        // An exact match, or a prefix that ends in a slash, needs no boundary check.
        if (url.length == prefix.length || prefix.endsWith("/")) {
            return true
        }
        // The next character must be '/', '?' or '#'. In the format example that character is 'a',
        // so the check returns false.
        return url[prefix.length] in "/?#"
    }

    fun loadSettingForUrl(url: String): WebFormAutoCompleteSetting.Item? {
        if (!isEncryptionConfigured()) {
            return null
        }
        val targetUrl = Uri.parse(url).buildUpon().clearQuery().build().toString()
        val accountType = context.getString(R.string.package_name)
        val account = findAccount(accountType, targetUrl)

        account?.let {
            val encCredentialJson = accountManager.getPassword(it)
            val decodedJson =
                YLSecurity().decrypt(credentialJsonKey, null, encCredentialJson)
            // Expects the decrypted JSON to be a flat string-to-string object, as written by
            // saveSettings.
            val credentials: Map<String, String> =
                YLGsonUtil.gson().fromJson(decodedJson, object : TypeToken<Map<String, String>>() {}.type)

            // Each JSON pair becomes a Field built from the key and the value, where the value is
            // the jsId that saveSettings stored.
            val fields = credentials.entries.map { entry ->
                Item.Field(entry.key, entry.value)
            }
            return Item(targetUrl, fields)
        }
        return null
    }

    /**
     * Removes every account of the package-name type, whether or not the keys are set.
     */
    fun removeAll() {
        val accountType = context.getString(R.string.package_name)
        accountManager.getAccountsByType(accountType)
            .forEach { account ->
                accountManager.removeAccount(account, null, null, null)
            }
    }

    fun saveSettingForUrlWithJson(url: String, json: String) {
        if (!isEncryptionConfigured()) {
            return
        }
        val targetUrl = Uri.parse(url).buildUpon().clearQuery().build().toString()
        val accountType = context.getString(R.string.package_name)
        val account = findAccount(accountType, targetUrl)

        val encryptedJson = YLSecurity().encrypt(credentialJsonKey, null, json)
        // An existing match gets its password replaced; findAccount may already have renamed that
        // account.
        account?.let {
            accountManager.setPassword(account, encryptedJson)
        } ?: kotlin.run {
            // addAccountExplicitly can throw IllegalArgumentException. The exception is caught
            // here, so the save does nothing.
            try {
                val newAccount = Account(targetUrl, accountType)
                accountManager.addAccountExplicitly(newAccount, encryptedJson, null)
            } catch (e: IllegalArgumentException) {
                // Account を作れない場合は何もせず終了
                null
            }
        }
    }

    fun saveSettings(settings: List<Item>) {
        if (!isEncryptionConfigured()) {
            return
        }
        settings.forEach { item ->
            val keyValueMap = item.fields.map { it.key to it.jsId }.toMap()
            saveSettingForUrlWithJson(
                item.uri,
                YLGsonUtil.gson().toJson(keyValueMap)
            )
        }
    }

    /**
     * Sets both keys together. An empty value in either one keeps isEncryptionConfigured false.
     */
    fun setEncryptionSettings(encryptionSettings: EncryptionSettings) {
        overrideUrlKey = encryptionSettings.overrideUriKey
        credentialJsonKey = encryptionSettings.credentialJsonKey
    }
}
