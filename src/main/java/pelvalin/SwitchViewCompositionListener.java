/*
 * Forwards a loaded Lottie composition to one of two YLPelvaLinView handlers, chosen by the
 * variant set at construction. Even variants 0, 2, 4 and 6 go to onOffCompositionLoaded. Odd
 * variants 1, 3 and 5, and any other value, go to onOnCompositionLoaded.
 */
package pelvalin;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

import li.yapp.sdk.view.custom.YLPelvaLinView;

public final class SwitchViewCompositionListener implements LottieOnCompositionLoadedListener {
    public final int variant;
    public final YLPelvaLinView view;

    @Override
    public final void onCompositionLoaded(LottieComposition lottieComposition) {
        // The default branch catches values outside 0 to 6, so variant 7 or -1 both reach the on
        // handler.
        switch (this.variant) {
            default:
                YLPelvaLinView.onOnCompositionLoaded(this.view, lottieComposition);
                return;
            case 0:
                YLPelvaLinView.onOffCompositionLoaded(this.view, lottieComposition);
                return;
            case 1:
                YLPelvaLinView.onOnCompositionLoaded(this.view, lottieComposition);
                return;
            case 2:
                YLPelvaLinView.onOffCompositionLoaded(this.view, lottieComposition);
                return;
            case 3:
                YLPelvaLinView.onOnCompositionLoaded(this.view, lottieComposition);
                return;
            case 4:
                YLPelvaLinView.onOffCompositionLoaded(this.view, lottieComposition);
                return;
            case 5:
                YLPelvaLinView.onOnCompositionLoaded(this.view, lottieComposition);
                return;
            case 6:
                YLPelvaLinView.onOffCompositionLoaded(this.view, lottieComposition);
                return;
        }
    }

    /**
     * The variant is stored as given, with no range check.
     */
    public SwitchViewCompositionListener(YLPelvaLinView switchView, int variant) {
        this.variant = variant;
        this.view = switchView;
    }
}
