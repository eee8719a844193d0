/*
 * Shows a list dialog of share targets and carries out the chosen one: sending text or an image to
 * another app through the system chooser, or saving an image to the device's pictures. newInstance
 * packs the inputs into arguments, and onCreateDialog reads them back and builds the list. A click
 * either goes straight to shareTo or, for the camera item, first asks for storage permission. In
 * that case the choice waits in pendingItemTitle until onRequestPermissionsResult replays it.
 * shareTo starts the image load or share, then tells the listener right away, without waiting for
 * the image to finish loading.
 */
package li.yapp.sdk.view.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import li.yapp.sdk.R
import li.yapp.sdk.databinding.CellShareMenuBinding
import li.yapp.sdk.helper.YLPermissionHelper
import li.yapp.sdk.model.YLShareItem
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.util.UriUtil
import li.yapp.sdk.util.YLFileUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * シェアメニュー表示ダイアログ
 */
class YLShareMenuDialog : DialogFragment() {
    /**
     * アイテムを選択した時のイベントを通知するeventListener
     */
    var listener: OnShareItemClickListener? = null

    /**
     * タイトル
     */
    private var title = ""

    /**
     * Second fallback for the category passed to the listener, used only when title is empty.
     */
    private var itemId = ""

    /**
     * 画像のurl　画像をシェアするときに使用
     */
    private var imageUrlString = ""

    /**
     * MIMETYPE 画像をシェアするときに使用
     */
    private var mimeType = ""

    /**
     * 現在表示中画面で表示されているWEBのURL
     */
    private var shareUrlString = ""
    /**
     * 画像シェアメニューを表示するか、しないか
     */
    private var canImageShare = false

    /**
     * リスト表示するシェアアイテム
     */
    private var shareItems: ArrayList<YLShareItem> = arrayListOf()

    /**
     * Holds the clicked item's label while a permission request is in flight, so
     * onRequestPermissionsResult can replay it; null means nothing is pending.
     */
    private var pendingItemTitle : String? = null

    /**
     * 権限取得が必要なリスト
     */
    private val requiredPermissions : List<YLPermissionHelper.Permission> = listOf(YLPermissionHelper.Permission.WRITE_EXTERNAL_STORAGE)

    /**
     * タイトルとシェアしたいURLのテキストを取得
     */
    private fun getShareText():String{
        // Adds the URL on a new line only when there is one, e.g. title "News" with no URL gives
        // "News", and with URL u gives "News\nu".
        return if (shareUrlString.isEmpty()) { title } else { "$title\n$shareUrlString"}
    }

    /**
     * 画像保存結果のアラートを表示
     */
    private fun showWallPaperAlert(context: Context, path: String?) {
        // Reports either the saved location (path non-null) or a failure message.
        val alert = AlertDialog.Builder(context)
        alert.setTitle(context.getString(R.string.notification))
        if (path != null) {
            alert.setMessage(context.getString(R.string.image_saved, path))
        } else {
            alert.setMessage(context.getString(R.string.image_not_saved))
        }
        alert.setPositiveButton(context.getString(R.string.close), null)
        // Not cancelable, so only the close button dismisses the result alert.
        alert.setCancelable(false)
        alert.create().show()
    }

    /**
     * 選択されたアイテムに合わせてシェアした場合の処理
     * @param title シェアメニューのタイトル
     * @param activity シェアメニューを表示しているアクティビティ
     */
    fun shareTo(title : String, activity: FragmentActivity){
        // Actions are picked by comparing the label with localized strings, so these must be the
        // same resources used to build the list in onCreateDialog.
        if (title == activity.getString(R.string.share_menu_other_app)){
            //他のアプリ
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            // If image sharing is off or there is no image URL, only the page URL is shared. If
            // that is empty too, no intent is started.
            if (canImageShare && imageUrlString.isNotEmpty()) {
                //画像シェア可能かつ、画像のURLがある場合は画像をローカルに保存してシェア
                val context = activity
                val yappImageLoader = YLGlideSupport.with(context)
                yappImageLoader
                        .load(imageUrlString, object:CustomTarget<Bitmap>(){
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                //保存して共有
                                try {
                                    // The file name comes from the URL's last path segment, or a
                                    // default name when the URL has none.
                                    val name = Uri.parse(imageUrlString).lastPathSegment ?: YLFileUtil.getDefaultImageFileName()
                                    //画像を保存して共有
                                    UriUtil.createPicturesFile(activity, name, "image/jpeg") { uri ->
                                        activity.contentResolver.openOutputStream(uri, "w")?.use { os ->
                                            resource.compress(Bitmap.CompressFormat.JPEG, 100, os)
                                        }
                                    }
                                    // A second copy goes into the cache "images" folder because
                                    // the shared stream URI is built from this file through
                                    // FileProvider, not from the pictures entry written above.
                                    val cacheDir = File(context.cacheDir, "images")
                                    val cacheFile = File(cacheDir, name)
                                    if (!cacheDir.exists()) {
                                        cacheDir.mkdirs()
                                    }

                                    // Overwrites any cached file that has the same name.
                                    FileOutputStream(cacheFile).use { os ->
                                        resource.compress(Bitmap.CompressFormat.JPEG, 100, os)
                                    }

                                    // The authority string must match the FileProvider declared
                                    // for the app, or this call fails.
                                    val imageUri = FileProvider.getUriForFile(
                                            context,
                                            context.getString(R.string.fileProvider_authorities),
                                            cacheFile)

                                    intent.putExtra(Intent.EXTRA_TEXT, getShareText())
                                    // Replaces the "text/plain" type set earlier, since the intent
                                    // now carries an image stream alongside the text.
                                    intent.type = mimeType
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    // This adds to the earlier flags, so the read grant added just
                                    // above is kept alongside the new-task flag.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.putExtra(Intent.EXTRA_STREAM, imageUri)
                                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_menu_title)))

                                } catch (e: IOException) {
                                    // Only IOException is caught here; the user sees a toast and
                                    // nothing is shared.
                                    Toast.makeText(context, R.string.no_data_found, Toast.LENGTH_LONG).show()
                                }

                            }

                            // Nothing holds the bitmap beyond onResourceReady, so there is nothing
                            // to release here.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                //please implement when need
                            }
                        })
            }
            else if (shareUrlString.isNotEmpty()){
                //画像のURLがない場合は画像シェア許可がなくても、WebViewのURLのみでいい
                intent.putExtra(Intent.EXTRA_TEXT, getShareText())
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_menu_title)))
            }
        }
        else if ( title== activity.getString(R.string.share_menu_camera)){
            //カメラロールに保存
            val yappImageLoader = YLGlideSupport.with(activity)
            yappImageLoader
                    .load(imageUrlString, object:CustomTarget<Bitmap>(){
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // The camera-roll copy always uses the default file name, and the
                            // alert shows the content URI string, not a file path.
                            UriUtil.createPicturesFile(activity, YLFileUtil.getDefaultImageFileName(), "image/jpeg", { uri: Uri ->
                                //カメラロールに保存
                                val os = activity.contentResolver.openOutputStream(uri, "w")
                                os?.use {
                                    resource.compress(Bitmap.CompressFormat.JPEG, 100, it)
                                }

                                //カメラロールへの保存が完了したら
                                showWallPaperAlert(activity, uri.toString())
                            })
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            //please implement when need
                        }
                    })

        }

        // Runs as soon as the load or share is started, before any bitmap arrives. The category is
        // the first non-empty of title, itemId or imageUrlString, e.g. an empty title and itemId
        // "42" give "42". The second argument is the chosen menu label.
        listener?.onItemClick(when {
            this.title.isNotEmpty() -> this.title
            this.itemId.isNotEmpty() -> this.itemId
            this.imageUrlString.isNotEmpty() -> this.imageUrlString
            else -> ""

        }, title)
    }


    /**
     * ダイアログ表示時の処理
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments are read again on every dialog creation, so the dialog keeps its inputs after
        // recreation. Missing keys fall back to empty or false.
        arguments?.let { args->
            canImageShare = args.getBoolean(ARGS_CAN_IMAGE_SHARE, false)
            title = args.getString(ARGS_TITLE, "")
            itemId = args.getString(ARGS_ID, "")
            imageUrlString = args.getString(ARGS_IMAGE_URL_STRING, "")
            mimeType = args.getString(ARGS_MIME_TYPE, "")
            shareUrlString = args.getString(ARGS_SHARE_URL_STRING, "")
        }


        val builder = AlertDialog.Builder(context)
                .setTitle(getString(R.string.share_menu_title))

        //リスト
        val listView = ListView(context)
        // The list and click handling are set up only when a context is attached.
        context?.let {
            val adapter = YLShareMenuAdapter(it)
            // A fresh list is made each time, so recreating the dialog does not duplicate entries.
            shareItems = arrayListOf()
            shareItems.add(YLShareItem(R.drawable.action_share, it.getString(R.string.share_menu_other_app)))
            //画像シェア許可時
            if (canImageShare){
                shareItems.add(YLShareItem(R.drawable.action_camera, it.getString(R.string.share_menu_camera)))
            }
            adapter.setListItems(shareItems)
            listView.adapter = adapter
            /**
             * シェアIDに合わせて処理を振り分け
             */
            listView.setOnItemClickListener { parent, _, position, _ ->
                // SharedItem configrationを変更した場合は、ここに処理を追加
                val itemAdapter = parent.adapter as YLShareMenuAdapter

                // Without an activity the click is ignored and the dialog stays open.
                val activity = this@YLShareMenuDialog.activity ?: return@setOnItemClickListener

                val item = itemAdapter.getItem(position)
                // Stored before the permission request, because the grant arrives later in
                // onRequestPermissionsResult.
                pendingItemTitle = item.title
                //カメラに保存するときは権限が必要
                if (item.title == activity.getString(R.string.share_menu_camera)){
                    // The request is made on every camera click. When permission is not yet held,
                    // the click stops here and the dialog stays open until the result comes back.
                    YLPermissionHelper.requestPermissions(this@YLShareMenuDialog, requiredPermissions, code = YLPermissionHelper.REQUEST_CODE_PERMISSION)
                    if (!YLPermissionHelper.hasPermissions(parent.context, listOf(YLPermissionHelper.Permission.WRITE_EXTERNAL_STORAGE))){
                        //権限なし
                        return@setOnItemClickListener
                    }
                }
                // On a direct share, the pending label is cleared and the dialog closed.
                shareTo(item.title, activity)
                pendingItemTitle = null
                dismiss()
            }
        }
        builder.setView(listView)

        // ダイアログショーしたい画面でこれを返す
        return builder.create()
    }

    /**
     * Handles only this dialog's request code. On grant it replays the pending action, and on
     * denial it shows an explanation dialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == YLPermissionHelper.REQUEST_CODE_PERMISSION){
            if (!YLPermissionHelper.isGranted(grantResults)) {
                // 権限が許可されなかった場合に表示させたいダイアログを表示
                val activity = activity ?: return
                YLPermissionHelper.showMessageDialog(
                        activity,
                        childFragmentManager,
                        getString(R.string.notification),
                        getString(R.string.not_found_storage_permission)
                )
            } else {
                val itemTitle = pendingItemTitle
                val activity = activity
                if (itemTitle != null && activity != null) {
                    shareTo(itemTitle, activity)
                }
            }
            // Cleared on both grant and denial, so a later result cannot replay an old choice.
            pendingItemTitle = null
        }
        else{
            // Other request codes go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

    }

    /**
     * シェアメニュー表示アダプター
     */
    class YLShareMenuAdapter(context: Context) : BaseAdapter() {

        /**
         * Cells are built with data binding from this inflater.
         */
        private val inflater = LayoutInflater.from(context)

        /**
         * 表示に使用するアイテム
         */
        private var listItems: ArrayList<YLShareItem> = arrayListOf()

        override fun getCount(): Int {
            return this.listItems.count()
        }

        /**
         * A new cell stores its binding in the root view's tag, and a recycled cell reuses it from
         * there.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val item = getItem(position)
            val binding = if (convertView == null) {
                CellShareMenuBinding.inflate(inflater, parent, false).apply {
                    root.tag = this
                }
            } else {
                convertView.tag as CellShareMenuBinding
            }
            // Binding the item fills in the cell's icon and label.
            binding.item = item
            return binding.root
        }

        /**
         * Throws for a position outside the list.
         */
        override fun getItem(position: Int): YLShareItem = this.listItems[position]

        /**
         * Uses the position as the id, since items have no id of their own.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        /**
         * Keeps the given list object itself and does not refresh the view. onCreateDialog calls
         * this before attaching the adapter.
         */
        fun setListItems(listItems: ArrayList<YLShareItem>) {
            this.listItems = listItems
        }

    }

    /**
     * アイテムを選択した時のイベントを通知するリスナー
     */
    interface OnShareItemClickListener {
        /**
         * category is the fallback value picked in shareTo, and title is the label of the tapped
         * menu item.
         */
        fun onItemClick(category: String, title: String)
    }

    companion object {
        const val SHARE_MENU_DIALOG_TAG = "SHARE_MENU_DIALOG_TAG"

        const val ARGS_TITLE = "ARGS_TITLE"
        const val ARGS_ID = "ARGS_ID"
        const val ARGS_IMAGE_URL_STRING = "ARGS_IMAGE_URL_STRING"
        const val ARGS_MIME_TYPE = "ARGS_MIME_TYPE"
        const val ARGS_SHARE_URL_STRING = "ARGS_SHARE_URL_STRING"
        const val ARGS_CAN_IMAGE_SHARE = "ARGS_CAN_IMAGE_SHARE"

        /**
         * YLShareMenuDialogを作成して返す
         */
        @JvmStatic
        fun newInstance(canImageShare:Boolean, title: String, id: String, imageUrlString: String, mimeType: String, shareUrlString: String): YLShareMenuDialog {
            // Inputs go through arguments so onCreateDialog can read them back after the fragment
            // is recreated.
            val args = Bundle().apply {
                putBoolean(ARGS_CAN_IMAGE_SHARE, canImageShare)
                putString(ARGS_TITLE, title)
                putString(ARGS_ID, id)
                putString(ARGS_IMAGE_URL_STRING, imageUrlString)
                putString(ARGS_MIME_TYPE, mimeType)
                putString(ARGS_SHARE_URL_STRING, shareUrlString)
            }
            return YLShareMenuDialog().apply {
                arguments = args
            }
        }
    }
}
