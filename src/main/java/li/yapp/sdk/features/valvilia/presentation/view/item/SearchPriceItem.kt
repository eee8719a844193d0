/*
 * Manages a pair of minimum and maximum price inputs for the search window. Each field's text
 * lives in a MutableLiveData (minPrice, maxPrice) seeded from priceInfo, and the layout is
 * data-bound to this item. When a field gains focus, formatPriceField strips the thousands
 * separators and caps input at 7 characters. When it loses focus, the cap is lifted, the value is
 * shown with commas, and the plain digits go to the matching callback. bind stores the binding and
 * attaches one shared TextWatcher that strips leading zeros, and unbind detaches it and clears the
 * binding, after which the focus handlers do nothing.
 */
package li.yapp.sdk.features.valvilia.presentation.view.item

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.xwray.groupie.databinding.BindableItem
import com.xwray.groupie.databinding.GroupieViewHolder
import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemValviLiaSearchPriceBinding
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchPriceInfo
import java.util.IllegalFormatException
import java.util.Locale

/**
 * 検索ウィンドウで、商品の価格帯を設定するUIシリーズを配置するためのクラスです。
 * SearchPriceコンポーネントのデータを元に表示を行います。
 *
 * @param lifecycleOwner DataBindingのLifecycleOwnerとして利用します。
 * @param priceInfo 表示する価格情報を定義したデータ保持クラスです。
 * @param onMinPriceInputFinished 低価格の入力フォームが入力を終えた時にコールバックされます。
 * @param onMaxPriceInputFinished 高価格の入力フォームが入力を終えた時にコールバックされます。
 * @param onClick ルートの表示が押されたときに呼ばれます。
 */
class SearchPriceItem(
    private val lifecycleOwner: LifecycleOwner,
    private val priceInfo: SearchPriceInfo,
    private val onMinPriceInputFinished: (minPrice: String) -> Unit,
    private val onMaxPriceInputFinished: (maxPrice: String) -> Unit,
    val onClick: () -> Unit
) : BindableItem<ItemValviLiaSearchPriceBinding>() {
    /** バインド中のViewBindingです。 */
    private var binding: ItemValviLiaSearchPriceBinding? = null
    /** 低価格のフォームに入力された文字列を保持します。 */
    val minPrice: MutableLiveData<String> = MutableLiveData(priceInfo.minPrice)
    /** 高価格のフォームに入力された文字列を保存します。 */
    val maxPrice: MutableLiveData<String> = MutableLiveData(priceInfo.maxPrice)

    /**
     * 金額フォームに入力状態に応じたレイアウト設定と金額の3桁区切りを行います。
     * 1. 入力モードの場合は, 3桁区切りを外し, 入力文字数を7ケタに制限します。
     * 2. 入力完了のモードの場合, 入力文字数の制限を外し, 3桁区切り表示を行います。
     *
     * @param view 入力を行う対象のView
     * @param data 入力フォームのデータを管理します。
     * @param hasFocus 入力対象がフォーカスされているか？
     * @param onFinished フォーカスが終了したときに呼ばれるリスナー。3桁区切り","を除去した金額を返します。
     */
    private fun formatPriceField(view: EditText, data: MutableLiveData<String>, hasFocus: Boolean, onFinished: (String) -> Unit) {
        val text: String = data.value ?: ""
        if (hasFocus) {
            // 入力モード
            val selection = view.selectionStart
            // Dropping the commas gives back the raw digits for editing, e.g. "1,234,567" becomes
            // "1234567".
            data.value = text.replace(",", "")

            // フィルター追加
            val filterArray = view.filters.toMutableList()
            // A cap is appended on every focus gain, and the blur branch removes every
            // LengthFilter, so caps do not pile up as long as focus alternates.
            filterArray.add(InputFilter.LengthFilter(7))
            view.filters = filterArray.toTypedArray()

            // Flushes pending data-binding work so that any binding of the new value to the
            // EditText is applied before the cursor is placed in the shorter text.
            binding?.executePendingBindings()
            // Maps the cursor from the comma text to the digit text by counting each four
            // characters as three digits plus a comma: at the end of "123,456" the selection is 7,
            // giving 3 * 1 + 3 = 6.
            val offset = 3 * (selection / 4)
            view.setSelection(offset + (selection % 4))
        } else {
            // 閲覧モード
            // 入力時のフィルターを解除
            val filterArray = mutableListOf<InputFilter>()
            view.filters.forEach {
                if (it !is InputFilter.LengthFilter) {
                    filterArray.add(it)
                }
            }
            view.filters = filterArray.toTypedArray()

            // 3桁区切り表記に
            var str = ""
            try {
                // "%,d" with Locale.US always groups with ","; text that is blank or too large
                // for Int leaves str empty.
                str = String.format(Locale.US, "%,d", text.toInt())
            } catch (e: NumberFormatException) { } catch (e: IllegalFormatException) { }
            // For example, "1234567" is shown as "1,234,567".
            data.value = str
            // The callback gets the unformatted value, e.g. "1234567" while the field shows
            // "1,234,567", and it fires even when the text is empty.
            onFinished(text.replace(",", ""))
        }
    }

    override fun getLayout(): Int = R.layout.item_ec_connect_search_price

    /**
     * 二つ目（MAX）の価格フォームのEditTextでIMEのアクションが発行されたときに呼ばれます。
     * 処理内容
     * ・完了アクションの場合: 入力完了とみなし、フォーカスを解除しソフトウェアキーボードを隠す。
     * ・それ以外の場合: 特定の処理なし。デフォルト処理に任せる。
     *
     * @param v 対象のEditText(MAX)
     * @param actionId IMEが発行したアクション
     */
    fun onMaxPriceEditorAction(v: View, actionId: Int): Boolean {
        // Only IME_ACTION_DONE is consumed; any other action returns false, so the default
        // handling runs.
        var consumed = false
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                hideSoftwareKeyboard(v)
                // Focus is cleared on both fields so neither keeps focus after Done.
                binding?.minPrice?.clearFocus()
                binding?.maxPrice?.clearFocus()
                consumed = true
            }
        }

        return consumed
    }

    /**
     * ソフトウェアキーボードを隠します。
     * @param v キーボードを隠す対象のViewです。
     */
    private fun hideSoftwareKeyboard(v: View) {
        val imm = ContextCompat.getSystemService(v.context, InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * 二つ目（MAX）の価格フォームEditTextのフォーカス状態が変わったときに呼ばれます。
     *
     * @param hasFocus 対象EditTextがフォーカスされたか？
     */
    fun onMaxPriceFocusChange(hasFocus: Boolean) {
        // binding is null between unbind and the next bind, so a focus change in that window is
        // ignored.
        binding?.let {
            formatPriceField(it.maxPrice, maxPrice, hasFocus, onMaxPriceInputFinished)
        }
    }

    /**
     * ひとつ目（MIN）の価格フォームEditTextのフォーカス状態が変わったときに呼ばれます。
     *
     * @param hasFocus 対象EditTextがフォーカスされたか？
     */
    fun onMinPriceFocusChange(hasFocus: Boolean) {
        binding?.let {
            formatPriceField(it.minPrice, minPrice, hasFocus, onMinPriceInputFinished)
        }
    }

    /**
     * [minPrice]/[maxPrice]のTextChangedに共通で登録するTextWatcherです。
     * 現在は先頭が 0 の文字列の場合、0を除去し数値をstring表記にして置き換えます。
     */
    private val editTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // 先頭が 0 の場合、0 を除去する。
            if (s != null && 1 < s.length && s.getOrNull(0) == '0') {
                // Replacing the whole Editable runs afterTextChanged again. That second pass
                // stops, because the result no longer starts with 0 or is a single character.
                s.replace(0, s.length, s.toString().toInt().toString())
            }
        }
    }

    override fun bind(viewBinding: ItemValviLiaSearchPriceBinding, position: Int) {
        // The lifecycle owner lets the layout observe the minPrice and maxPrice LiveData.
        viewBinding.lifecycleOwner = lifecycleOwner
        viewBinding.priceItem = this
        viewBinding.priceInfo = priceInfo
        viewBinding.root.setOnClickListener { onClick() }

        // The binding is stored so the focus and editor handlers can reach both EditTexts.
        binding = viewBinding
        // The same watcher instance goes on both fields, so unbind can remove it by reference.
        viewBinding.minPrice.addTextChangedListener(editTextWatcher)
        viewBinding.maxPrice.addTextChangedListener(editTextWatcher)
    }

    override fun unbind(viewHolder: GroupieViewHolder<ItemValviLiaSearchPriceBinding>) {
        super.unbind(viewHolder)

        // Listeners are removed while binding is still set; clearing it first would leave the
        // watcher on the recycled views.
        binding?.minPrice?.removeTextChangedListener(editTextWatcher)
        binding?.maxPrice?.removeTextChangedListener(editTextWatcher)
        binding = null
    }

    companion object {
        private val TAG = SearchPriceItem::class.simpleName
    }
}
