/*
 * Wraps Android runtime-permission checks and requests around a fixed set of permissions: callers
 * test whether all are granted, ask for the missing ones from an activity or fragment, then read
 * the callback results with isGranted. The grant check and the should-request check both ignore
 * ACCESS_BACKGROUND_LOCATION below API 29. The request path also drops location permissions that
 * the app's boolean resources switch off. Every request uses REQUEST_CODE_PERMISSION unless a code
 * is passed, so the result callback must compare against that same code.
 */
package li.yapp.sdk.helper

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import li.yapp.sdk.R
import li.yapp.sdk.view.dialog.YLMessageDialog

object YLPermissionHelper {
    // permission request code
    const val REQUEST_CODE_PERMISSION = 10

    /**
     * Maps each supported permission to its Manifest string, which is what the platform check and
     * request calls receive through value.
     */
    enum class Permission constructor(val value: String) {
        ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
        ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
        ACCESS_BACKGROUND_LOCATION(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
        READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
        WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        CAMERA(Manifest.permission.CAMERA),
        RECORD_AUDIO(Manifest.permission.RECORD_AUDIO),
        READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE),
    }

    /**
     * 必要なPermission全て取得済みかどうか
     *
     * @param context context
     * @param permissions Permissionの情報リスト
     * @return すべてのPermissionが許可されているかどうか
     */
    fun hasPermissions(context: Context, permissions: List<Permission>): Boolean {
        "[hasPermissions] context=$context, permissions=$permissions"

        // Keeps only entries that apply and are denied; below API 29 the background-location entry
        // is skipped, so it never blocks the result there, and an empty input list yields true.
        val denyList = permissions
                // ACCESS_BACKGROUND_LOCATION is checked only on API 29 and later
                .filter { (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || it != Permission.ACCESS_BACKGROUND_LOCATION) && ContextCompat.checkSelfPermission(context, it.value) == PackageManager.PERMISSION_DENIED }

        return denyList.isEmpty()
    }

    /**
     * 許可処理結果を取得
     *
     * @param grantResults  Permission 許可処理結果
     * @return すべて許可された場合はtrue
     */
    fun isGranted(grantResults: IntArray): Boolean {
        "[grantResults] grantResults=$grantResults"

        // Any single denied entry makes the result false; an empty array yields true.
        val denyList = grantResults.toList()
                .filter { it == PackageManager.PERMISSION_DENIED }

        return denyList.isEmpty()
    }


    /**
     * 必要なPermissionを許可リクエストダイアログを出すべきかどうか
     *
     * @param activity      アクティビティ
     * @param permissions   Permissionの情報リスト
     * @return ダイアログを出すべきである場合はtrue
     */
    fun isShouldRequestPermission(activity: Activity, permissions: List<Permission>): Boolean {
        "[isShouldRequestPermission] activity=$activity, permissions=$permissions"

        // With nothing to check there is nothing to ask for, so no request dialog is needed.
        if (permissions.isEmpty()) return false

        // A permission counts when it is denied and the platform reports no rationale should be
        // shown for it. That holds both before it was ever requested and after the user has
        // blocked further prompts.
        val denyPermissions = permissions
                // ACCESS_BACKGROUND_LOCATION is checked only on API 29 and later
                .filter { (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || it != Permission.ACCESS_BACKGROUND_LOCATION) && ContextCompat.checkSelfPermission(activity, it.value) == PackageManager.PERMISSION_DENIED }
                .filter { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it.value) }

        return denyPermissions.isNotEmpty()
    }

    /**
     * 必要なPermissionの許可をリクエスト
     *
     * @param activity アクティビティ
     * @param permissions Permissionの情報リスト
     * @param force 強制フラグ(Permission許可ダイアログを出す)
     * @param code リクエストコード
     * @return リクエストした場合はtrue
     */
    fun requestPermissions(
            activity: Activity,
            permissions: List<Permission>,
            force: Boolean = false,
            code: Int = REQUEST_CODE_PERMISSION
    ): Boolean {

        "[requestPermissions] activity=$activity, permissions=$permissions, force=$force"

        // Only the filtered names are requested; when none remain no platform request is made, and
        // false tells the caller no result callback will follow.
        val targetPermissions = getPermissionsToRequest(activity, permissions, force)

        return if (targetPermissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(activity, targetPermissions.toTypedArray(), code)
            true
        } else {
            false
        }
    }

    /**
     * 必要なPermissionの許可をリクエスト
     *
     * @param fragment フラグメント
     * @param permissions Permissionの情報リスト
     * @param force 強制フラグ(Permission許可ダイアログを出す)
     * @param code リクエストコード
     * @return リクエストした場合はtrue
     */
    fun requestPermissions(
            fragment: Fragment,
            permissions: List<Permission>,
            force: Boolean = false,
            code: Int = REQUEST_CODE_PERMISSION
    ): Boolean {

        "[requestPermissions] fragment=$fragment, permissions=$permissions, force=$force"

        // requireActivity throws if the fragment is not attached, so this overload must be called
        // while the fragment has a host; the request goes through the fragment so its own result
        // callback receives it.
        val targetPermissions = getPermissionsToRequest(fragment.requireActivity(), permissions, force)

        return if (targetPermissions.isNotEmpty()) {
            fragment.requestPermissions(targetPermissions.toTypedArray(), code)
            true
        } else {
            false
        }
    }

    /**
     * ダイアログを表示
     *
     * @param context コンテキスト
     * @param fragmentManager フラグメントマネージャー
     * @param title タイトル(不要な場合はnull)
     * @param message メッセージ
     * @param listener クリックリスナー
     */
    fun showMessageDialog(
            context: Context,
            fragmentManager: FragmentManager,
            title: String?,
            message: String,
            listener: View.OnClickListener? = null
    ) {
        "[showMessageDialog] context=$context, fragmentManager=$fragmentManager, title=$title, message=$message, listener=$listener"

        // The button text comes from the platform OK string, and the listener, possibly null, is
        // handed to the dialog as its positive click listener before it is shown under a fixed
        // tag.
        val dialog = YLMessageDialog.newInstance(title, message, context.getString(android.R.string.ok))
        dialog.positiveClickListener = listener
        dialog.show(fragmentManager, "DIALOG_TAG_PERMISSION")
    }

    /**
     * リクエストすべきPermissionを取得
     *
     * @param activity アクティビティ
     * @param permissions Permissionの情報リスト
     * @param force 強制フラグ(Permission許可ダイアログを出す)
     * @return リクエストすべきPermissionの値リスト
     */
    private fun getPermissionsToRequest(
            activity: Activity,
            permissions: List<Permission>,
            force: Boolean
    ): List<String> {

        // リクエストすべきPermissions
        return permissions.filter {
            // Each entry passes three tests in order: two resource-driven exclusions, then a
            // denied check in which force skips the rationale test so already-refused permissions
            // are asked again. Fine and coarse location are dropped here when
            // use_location_permission is false.
            if ((it === Permission.ACCESS_FINE_LOCATION || it === Permission.ACCESS_COARSE_LOCATION) && !activity.resources.getBoolean(R.bool.use_location_permission)) {
                return@filter false
            }
            // Background location is dropped below API 29 or when
            // use_background_location_permission is false; for example, on API 28 a denied list of
            // ACCESS_FINE_LOCATION and ACCESS_BACKGROUND_LOCATION yields only the fine-location
            // string.
            if (it === Permission.ACCESS_BACKGROUND_LOCATION
                    && (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q
                    || activity.resources.getBoolean(R.bool.use_background_location_permission) == false)) {
                return@filter false
            }
            // 許可されていない かつ (強制権限許可ダイアログを出す or すでに拒否押されていない)
            ContextCompat.checkSelfPermission(activity, it.value) == PackageManager.PERMISSION_DENIED &&
                    (force || !ActivityCompat.shouldShowRequestPermissionRationale(activity, it.value))
        }
                .map { it.value }
    }
}
