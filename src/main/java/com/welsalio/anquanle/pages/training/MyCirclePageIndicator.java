/*
 * Draws page dots for a ViewPager. setViewPager stores the pager and redraws on each page
 * selection. onDraw reads the adapter's count and the current item on every draw. The dot size and
 * spacing come from the view's own height and width.
 */
package com.welsalio.anquanle.pages.training;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a ViewPager, the current page's dot filled white.
 */
public class MyCirclePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public MyCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Redraws on selection only; a change in page count is not observed here.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a pager with an adapter has been set.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // Dot size follows the view's height: a view 40px high gives radius 10, with centres 40
        // apart.
        float radius = getHeight() / 4f;
        float gap = radius * 4;
        // Centres the row. With width 200, a gap of 40 and 3 dots, start = (200 - 80)/2 = 60, so
        // the dots sit at 60, 100 and 140.
        float start = (getWidth() - gap * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            // Dots other than the current one are white at half alpha (0x80).
            paint.setColor(i == viewPager.getCurrentItem() ? Color.WHITE : Color.argb(0x80, 0xFF, 0xFF, 0xFF));
            canvas.drawCircle(start + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
