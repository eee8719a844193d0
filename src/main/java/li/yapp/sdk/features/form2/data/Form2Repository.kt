/*
 * Forwards form-related requests to the API service and turns the JSON replies into domain
 * objects. Layout reads pass through the injected mapper. Submissions first flatten each key's
 * values into one request param per value. The response then becomes either a server-error result
 * or a success result carrying the next URL, autocomplete settings, cookies and member data. The
 * class keeps no mutable state beyond its two injected collaborators, so its methods can be called
 * in any order.
 */
package li.yapp.sdk.features.form2.data

import li.yapp.sdk.core.domain.entity.Cookie
import li.yapp.sdk.core.domain.entity.SalesForceMarketingCloudConnection
import li.yapp.sdk.core.domain.entity.WebFormAutoCompleteSetting
import li.yapp.sdk.features.form2.data.api.AddressResponseJSON
import li.yapp.sdk.features.form2.data.api.SendFormInputRequestJSON
import li.yapp.sdk.features.form2.data.api.SendFormInputResponseJSON
import li.yapp.sdk.features.form2.data.api.mapper.FromLayoutInfoMapper
import li.yapp.sdk.features.form2.domain.entity.FormLayoutInfo
import li.yapp.sdk.features.form2.domain.entity.InputErrorInfo
import li.yapp.sdk.model.api.YLService

/**
 * [YLService]を通じてフォーム表示に必要な各種データへアクセスする
 */
class Form2Repository internal constructor(
    private val apiService: YLService,
    private val formLayoutInfoMapper: FromLayoutInfoMapper
) {

    /**
     * Returns the raw response JSON unchanged, unlike the other reads, which map to domain
     * entities.
     */
    suspend fun getAddress(zipCode: String): AddressResponseJSON {
        return apiService.getAddress(zipCode)
    }

    /**
     * フォームの各項目ごとの設定を取得する。
     */
    suspend fun getFormLayoutInfo(formId: String): FormLayoutInfo {
        return apiService
            .getFormLayoutInfo(formId)
            .let(formLayoutInfoMapper::mapToEntity)
    }

    /**
     * 各項目のデータを送信して、フォームを送信する
     */
    suspend fun sendInputValues(
        formId: String,
        inputValues: List<InputValue>
    ): SendInputValuesResult {
        // Each key with N values becomes N params that share the key. For example, key "k" with
        // values ["a","b"] yields two params, and a key with an empty list sends nothing.
        val requestParams = inputValues.map { value ->
            value.values.map {
                SendFormInputRequestJSON.Param(key = value.key, value = it)
            }
        }.flatten()
        val response: SendFormInputResponseJSON = apiService.sendFormInput(
            id = formId,
            request = SendFormInputRequestJSON(params = requestParams)
        )

        // A non-empty error list always wins, so no success fields are read. The entry keyed
        // "summary" becomes the summary, and the first one is used if several exist.
        if (response.errors.isNotEmpty()) {
            // An empty string stands in when the server sends no summary entry.
            val summary = response.errors.find { it.key == "summary" }?.message ?: ""
            val serverErrorInfo = InputErrorInfo(
                summaryMessage = summary,
                messageForInputs = response.errors
                    .filter { it.key != "summary" }
                    .map {
                        InputErrorInfo.Component(
                            key = it.key,
                            message = it.message
                        )
                    }
            )
            return SendInputValuesResult.ServerError(serverErrorInfo)
        }

        // When no credential block is present, both encryption keys fall back to empty strings
        // rather than null.
        val androidCredential = response.androidCredential
        val encryptionSettings = WebFormAutoCompleteSetting.EncryptionSettings(
            overrideUriKey = androidCredential?.overrideUrlKey ?: "",
            credentialJsonKey = androidCredential?.credentialJsonKey ?: "",
        )
        val autoCompleteSetting = WebFormAutoCompleteSetting(
            encryptionSettings = encryptionSettings,
            items = response.autoCompletes.map {
                // Each response field's value is stored as jsId, while its key is kept as the key.
                WebFormAutoCompleteSetting.Item(
                    uri = it.uri,
                    fields = it.fields.map { field ->
                        WebFormAutoCompleteSetting.Item.Field(
                            key = field.key,
                            jsId = field.value
                        )
                    }
                )
            }
        )
        return SendInputValuesResult.Success(
            nextScreenUrl = response.successUri,
            webFormAutoCompleteSetting = autoCompleteSetting,
            registered = response.registration,
            cookies = response.cookies.map {
                Cookie(
                    url = it.uri,
                    value = it.value
                )
            },
            salesForce = response.salesForce?.let {
                SalesForceMarketingCloudConnection(
                    subscriberKey = it.subscriberKey,
                    attributes = it.attributes
                )
            },
            memberId = response.memberId,
        )
    }

    /**
     * Being sealed lets callers handle Success and ServerError exhaustively in a when expression.
     */
    sealed class SendInputValuesResult {
        class Success(
            val nextScreenUrl: String,
            val webFormAutoCompleteSetting: WebFormAutoCompleteSetting,
            val registered: Boolean,
            val cookies: List<Cookie>,
            val salesForce: SalesForceMarketingCloudConnection?,
            val memberId: String,
        ) : SendInputValuesResult()

        class ServerError(
            val errorInfo: InputErrorInfo
        ) : SendInputValuesResult()
    }

    /**
     * One key may carry several values, and sendInputValues expands each value into its own
     * request param.
     */
    data class InputValue(
        val key: String,
        val values: List<String>
    )
}
