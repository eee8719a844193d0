/*
 * Draws a rounded-rectangle tab selection indicator, translucent black unless setColor changes it,
 * at a horizontal offset and width set from outside. setX and setWidth call invalidate, while
 * setColor, setRadius and setMargin only change state that the next onDraw reads. When the
 * indicator passes the view's right edge, a second copy shifted left by the view width shows the
 * overflow at the left side.
 */
package li.yapp.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class YLTabMenuSelecterView extends View {

    public Paint paint;
    public int  color;
    public int width  = 100;
    public int  radius;
    public int  x      = 0;
    /**
     * Left, top, right and bottom insets; onDraw reads all four entries, so a shorter array fails
     * there.
     */
    public int margin[] = new int[4];


    public int color(){
        return color;
    }

    public int radius(){
        return radius;
    }

    public YLTabMenuSelecterView(Context context) {
        this(context, null);
    }

    public YLTabMenuSelecterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param defStyle デフォルトのスタイル
     */
    public YLTabMenuSelecterView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        //半透明の黒
        this.paint.setARGB(0xb0, 0, 0, 0);
    }

    /**
     *
     * @param margin 左, 上, 右, 下 の順番に設定
     */
    public void setMargin(int[] margin) {
        // Keeps the caller's array itself, so later writes to it change the next draw.
        this.margin = margin;
    }


    public void setMargin(int left, int top, int right, int bottom){
        setMargin(new int[]{left, top, right, bottom});
    }


    @Override
    public void onDraw(Canvas canvas) {
        final int h = getHeight();
        final int s = x + margin[0];
        final int t = margin[1];
        final int e = x + this.width - margin[2];
        final int b = h - margin[3];

        RectF rect = new RectF(
            s                       //シフト後の開始位置(x)
            , t                     //開始位置(y)
            , e                     //終了位置(x)
            , b                     //終了位置(y)
        );

        canvas.drawRoundRect(rect, this.radius, this.radius, this.paint);

        final int w = this.getWidth();
        // With view width 300, width 100, x 250 and zero margins, e is 350, so the second
        // rectangle spans -50 to 50.
        if (e > w) {
            RectF r = new RectF(
                s - w
                , t
                , e - w
                , b
            );
            canvas.drawRoundRect(r, this.radius, this.radius, this.paint);
        }
    }

    public void setColor(int argb) {
        this.color = argb;
        // Splits the packed colour into channels, e.g. 0x80FF0000 gives alpha 0x80, red 0xFF,
        // green 0 and blue 0.
        int a = (argb >> 24) & 0xFF;
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = (argb >> 0) & 0xFF;
        this.paint.setARGB(a,r,g,b);
    }

    public void setWidth(int width) {
        this.width = width;
        invalidate();
    }

    /**
     * インジケーターの設置位置を設定
     * @param left 設置位置・左に寄せる感じ
     */
    public void setX(int left) {
        // For int arguments Java picks this overload over View.setX(float), so it moves the
        // indicator inside the view, not the view itself.
        this.x = left;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }


}
