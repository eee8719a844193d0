/*
 * Turns a comma-separated list of barcode type names into one bit-flag integer, with one bit per
 * known name.
 */
package li.yapp.sdk.util

import java.util.Locale

object YLBarcodeUtil {

    /**
     * コード設定のバーコードをIntに変換します
     * @param typeString バーコードタイプがカンマ(,)区切りで文字列で指定されたもの
     *
     */
    @JvmStatic
    fun parseBarcodeType(typeString: String?): Int {
        var format = 0

        if (typeString != null && typeString.isNotEmpty()) {
            // Matching ignores case but names are not trimmed, so " qr" is skipped; unknown names
            // add nothing and duplicates set the same bit again. E.g. "QR,EAN13" gives 0x100 or
            // 0x20 = 0x120.
            val list = typeString.split(",")
            for (s in list) {
                if (s.isNotEmpty()) {
                    when (s.lowercase(Locale.US)) {
                        "code128" -> format = format or 0x1
                        "code39" -> format = format or 0x2
                        "code93" -> format = format or 0x4
                        "nw-7" -> format = format or 0x8
                        "datamatrix" -> format = format or 0x10
                        "ean13" -> format = format or 0x20
                        "ean8" -> format = format or 0x40
                        "itf14" -> format = format or 0x80
                        "qr" -> format = format or 0x100
                        "upce" -> format = format or 0x400
                        "pdf417" -> format = format or 0x800
                        "aztec" -> format = format or 0x1000
                    }
                }
            }
        }

        "current codetype = $format".logde()

        // 指定が無い場合はQRコードとする
        return if (format == 0) 0x100 else format
    }

}
