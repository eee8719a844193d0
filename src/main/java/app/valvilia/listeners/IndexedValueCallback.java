package app.valvilia.listeners;

import com.airbnb.lottie.value.SimpleLottieValueCallback;

/**
 * Holds only two ints. The constructor takes value first and key second, the reverse of the field
 * order.
 */
public final class IndexedValueCallback implements SimpleLottieValueCallback {
    public final int key;
    public final int value;

    public IndexedValueCallback(int value, int key) {
        this.value = value;
        this.key = key;
    }
}
