package rennetec.com.ikonconect.custom;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a 1px divider line between the rows of a RecyclerView.
 */
public class SP_DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;

    /**
     * @param resources the fragment's resources (not needed for a 1px line)
     */
    public SP_DividerDecoration(Resources resources) {
        paint = new Paint();
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(1);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            float y = child.getBottom();
            canvas.drawLine(left, y, right, y, paint);
        }
    }
}
