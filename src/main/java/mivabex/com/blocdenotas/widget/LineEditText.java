/*
 * Draws the rules in onDraw before calling super, so the text paints over them.
 */
package mivabex.com.blocdenotas.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The note body's field: an EditText that rules a line under each line of text. */
public class LineEditText extends AppCompatEditText {
    private final Rect lineBounds = new Rect();
    private final Paint paint = new Paint();

    /**
     * Only the inflation constructor exists, so the view can be built from a layout but not from a
     * context alone.
     */
    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFB0BEC5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int line = 0; line < getLineCount(); line++) {
            // getLineBounds fills lineBounds with the line's box and returns its baseline y.
            int baseline = getLineBounds(line, lineBounds);
            // The rule sits one pixel below the baseline and spans the line's full width.
            canvas.drawLine(lineBounds.left, baseline + 1, lineBounds.right, baseline + 1, paint);
        }
        super.onDraw(canvas);
    }
}
