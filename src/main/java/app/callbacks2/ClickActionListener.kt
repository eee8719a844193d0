/*
 * Dialog button handler whose action depends on which constructor built it. Each constructor fixes
 * kind and stores an untyped target and argument, which onClick casts back to the matching types.
 * The four cases are a fake-entry redirect, a dial intent started from a product detail fragment,
 * a text update on an input item, and address info passed to a callback. The which index is
 * ignored, so every button wired to one instance acts the same.
 */
package app.callbacks2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.features.catalog.presentation.view.YLProductDetailFragment
import li.yapp.sdk.features.form2.domain.entity.components.InputAddressComponentInfo
import li.yapp.sdk.features.form2.presentation.view.item.input.InputTextComponentItem
import li.yapp.sdk.model.YLRedirectConfig

class ClickActionListener : DialogInterface.OnClickListener {
    private val kind: Int
    private val target: Any
    private val argument: Any

    constructor(redirectConfig: YLRedirectConfig, finalNextLink: String) {
        this.kind = 0
        this.target = redirectConfig
        this.argument = finalNextLink
    }
    constructor(line: Uri, fragment: YLProductDetailFragment) {
        this.kind = 1
        this.target = line
        this.argument = fragment
    }
    constructor(item: InputTextComponentItem, text: String) {
        this.kind = 2
        this.target = item
        this.argument = text
    }
    constructor(updateAddress: (InputAddressComponentInfo) -> Unit, info: InputAddressComponentInfo) {
        this.kind = 3
        this.target = updateAddress
        this.argument = info
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
        0 -> {
        val config = (this.target as YLRedirectConfig).newBuilder()
        YLRouter.redirectToUrl(config.fakeEntry(this.argument as String).build())
    }
        1 -> {
        (this.argument as YLProductDetailFragment).startActivity(Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse(this@ClickActionListener.target.toString().replace("//", "").replace("-", ""))
        })
    }
        2 -> {
        (this.target as InputTextComponentItem).updateText(this.argument as String)
    }
        else -> {
        (this.target as (InputAddressComponentInfo) -> Unit).invoke(this.argument as InputAddressComponentInfo)
    }
        }
    }
}
