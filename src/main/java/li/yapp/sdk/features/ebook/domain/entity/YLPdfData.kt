/*
 * Holds a PDF's id, title, URL and UTM key-value pairs.
 */
package li.yapp.sdk.features.ebook.domain.entity

data class YLPdfData(val id : String, val title : String, val url : String, val utms : List<Pair<String,String>>)
