package li.yapp.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class YLImageViewTouch extends ImageViewTouch {
    public OnZoomListener zoomListener;

    public interface OnZoomListener {

        /**
         * called when a new zoom has been set ( or reset )
         */
        void OnZoom( float scale );


        /**
         * called when a zoom animation ends below the minimum scale
         *
         * @param scale
         *            the scale at which the animation ended
         */
        void OnZoomAnimationCompleted( float scale );

    }

    public YLImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Forwards every zoom change, including a reset, to the listener if one is set.
     */
    @Override
    public void onZoom ( float scale )
    {
        if ( null != zoomListener ) {
            zoomListener.OnZoom( scale );
        }
    }


    @Override
    public void onZoomAnimationCompleted ( float scale )
    {
        // Only an animation that ends below the minimum scale is handled. It springs back to the
        // minimum in 50ms, and the listener receives the scale the animation ended at, before the
        // snap-back.
        if ( scale < getMinScale() ) {
            zoomTo( getMinScale(), 50 );

            if ( null != zoomListener ) {
                zoomListener.OnZoomAnimationCompleted( scale );
            }
        }
    }

    public void setZoomListener(OnZoomListener listener) {
        zoomListener = listener;
    }
}
