package li.yapp.sdk.di.preview

import dagger.hilt.android.AndroidEntryPoint

/**
 * An empty Hilt activity that hosts fragments for previews; it injects nothing of its own.
 */
@AndroidEntryPoint
class ForPreviewHiltFragmentActivity : Hilt_ForPreviewHiltFragmentActivity()
