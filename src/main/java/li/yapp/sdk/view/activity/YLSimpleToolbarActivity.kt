/*
 * Inflates the toolbar layout through data binding and appends a transparent close button that
 * finishes the activity. Subclasses reach the toolbar and content through binding.
 */
package li.yapp.sdk.view.activity

import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import li.yapp.sdk.R
import li.yapp.sdk.databinding.ActivitySimpleToolbarBinding

/**
 * An activity under a plain toolbar whose close button ends it; the screen's content goes into
 * R.id.content below the toolbar.
 */
open class YLSimpleToolbarActivity : AppCompatActivity() {

    /**
     * Set in onCreate. A subclass may read it only after calling super.onCreate, or the lateinit
     * access throws.
     */
    lateinit var binding: ActivitySimpleToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the content view and returns the generated binding in one call, so the toolbar is
        // reachable as binding.toolbar.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_simple_toolbar)
        // The button is added after whatever the layout already puts in the toolbar.
        binding.toolbar.addView(ImageButton(this).apply {
            setImageResource(R.drawable.db1_icon_close)
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            setOnClickListener { finish() }
        })
    }
}
