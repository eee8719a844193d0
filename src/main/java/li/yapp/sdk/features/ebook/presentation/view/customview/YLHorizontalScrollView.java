/*
 * Snaps a horizontal scroll view to whole pages when a drag ends: ACTION_MOVE marks a drag, then
 * ACTION_UP divides the scroll offset by pageWidth, and scrollToPage jumps to the nearest page and
 * reports its index to the delegate. computeScroll is empty, so no scroll animation runs between
 * pages. pageWidth has to be set through enablePaging before a drag ends.
 */
package li.yapp.sdk.features.ebook.presentation.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

@Deprecated
public class YLHorizontalScrollView extends HorizontalScrollView {

    /**
     * Fractional page position measured at the end of the last drag; getCurrentPage truncates it.
     */
    public float            currentPage;
    public YLHorizontalScrollViewDelegate delegate = null;
    public Boolean          isDragging;
    public float            pageWidth;

    public YLHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isDragging = false;
        pageWidth = 0;
    }

    /**
     * enable paging
     * @param width page width
     */
    public void enablePaging(float width) {
        pageWidth = width;
    }
    /**
     * 現在のページ取得
     * @return ページ
     */
    public int getCurrentPage() {
        return  (int)currentPage;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void computeScroll() {
        // スクロールアニメーションは行わない（ページ移動は onTouchEvent で行う）
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                isDragging = true;
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    // A scroll offset of 500 with a 333 px page gives 1.5.
                    currentPage = getScrollX() / pageWidth;
                    scrollToPage(currentPage);
                }
                isDragging = false;
                break;
        }

        return super.onTouchEvent(ev);
    }
    /**
     * 現在のページに移動
     * @param page 参照位置
     */
    public void scrollToPage(float page) {

        int integerPage = (int) page;

        float differenceBetweenPagePosition = page - integerPage;
        // A fraction of exactly 0.5 rounds down: 1.5 stays on page 1, while 1.6 moves to page 2.
        Boolean moveToNextPage = differenceBetweenPagePosition > 0.5;

        float movePosition;

        if (moveToNextPage) {
            movePosition = (int)(page+1) * pageWidth;
        } else {
            movePosition = integerPage * pageWidth;
        }

        this.scrollTo((int)movePosition, 0);

        // delegate
        if (delegate != null) {
            // Recovers the chosen page index from the target offset and passes it to the delegate.
            int current = (int) (movePosition / pageWidth);
            delegate.onHorizontalScrollPageChanged(current);
        }

    }

}
