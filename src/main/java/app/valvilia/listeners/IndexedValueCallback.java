package app.valvilia.listeners;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

/**
 * Holds only two ints. The constructor takes value first and key second, the reverse of the field
 * order. Each frame gets the value colour as a tint filter over the layer.
 */
public final class IndexedValueCallback implements SimpleLottieValueCallback<ColorFilter> {
    public final int key;
    public final int value;

    public IndexedValueCallback(int value, int key) {
        this.value = value;
        this.key = key;
    }

    @Override
    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
        return new PorterDuffColorFilter(value, PorterDuff.Mode.SRC_ATOP);
    }
}
