/*
 * Hosts YLPhotoFrameFragment in R.id.content, built from the EX_REQUEST_URL extra. The fragment is
 * added only on a fresh start; after recreation the fragment manager restores the existing one.
 */
package li.yapp.sdk.features.photoframe.presentation.view

import android.os.Bundle
import li.yapp.sdk.R

/**
 * The photo frame screen over the whole display; the router passes the frames' feed URL as
 * EX_REQUEST_URL.
 */
class YLPhotoFrameActivity : Hilt_YLPhotoFrameActivity() {

    companion object {
        const val EX_REQUEST_URL = "EX_REQUEST_URL"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_frame)
        if (savedInstanceState == null) {
            // A missing extra becomes an empty URL rather than null.
            val requestUrl = intent.getStringExtra(EX_REQUEST_URL) ?: ""
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, YLPhotoFrameFragment.newInstance(requestUrl))
                .commit()
        }
    }
}
