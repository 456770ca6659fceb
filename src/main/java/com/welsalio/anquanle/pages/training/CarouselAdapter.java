/*
 * Drives a courseware carousel on a ViewPager. The constructor binds the adapter to the pager,
 * instantiateItem builds one plain TextView page per list entry with a click that opens
 * PubCourseActivity, and startInterval advances the same pager on a timer. The list is held by
 * reference, so a caller that changes it must call notifyDataSetChanged. The caller must dispose
 * the returned Disposable to stop the timer.
 */
package com.welsalio.anquanle.pages.training;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.welsalio.anquanle.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 公共课件轮播：one page per courseware item, showing its type and file. A tap opens the courseware
 * in PubCourseActivity. The adapter installs itself on the pager it is given.
 */
public class CarouselAdapter extends PagerAdapter {
    /**
     * Seconds before the first move and between later moves.
     */
    private static final long INTERVAL_SECONDS = 3;

    private final Context context;
    private final List<JSONObject> data;
    private final ViewPager pager;

    public CarouselAdapter(Context context, List<JSONObject> data, ViewPager pager) {
        this.context = context;
        this.data = data;
        this.pager = pager;
        // The adapter sets itself on the pager here, so the caller should not set another adapter
        // on it.
        pager.setAdapter(this);
    }

    /**
     * Moves to the next page every few seconds, back to the first after the last.
     */
    public Disposable startInterval() {
        return Observable.interval(INTERVAL_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // Guards the modulo below against an empty list. With no pages the timer keeps
                    // ticking but does nothing.
                    if (getCount() > 0) {
                        // With 3 pages, current item 2 becomes (2+1)%3 = 0, which wraps back to
                        // the first page with a smooth scroll.
                        pager.setCurrentItem((pager.getCurrentItem() + 1) % getCount(), true);
                    }
                });
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, because instantiateItem returns the TextView.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        JSONObject item = data.get(position);
        String name = item.getString(PubCourseActivity.COURSE_NAME);
        String type = item.getString(PubCourseActivity.COURSE_TYPE);
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        page.setTextColor(ContextCompat.getColor(context, R.color.white));
        page.setTextSize(18);
        page.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
        page.setText(name == null ? "" : "【" + type + "】" + name);
        // Name and type are captured when the page is built, so a click opens the item as it was
        // at that moment.
        page.setOnClickListener(view -> {
            // Pages without a name ignore clicks.
            if (name != null) {
                Intent intent = new Intent(context, PubCourseActivity.class);
                intent.putExtra(PubCourseActivity.COURSE_NAME, name);
                intent.putExtra(PubCourseActivity.COURSE_TYPE, type);
                context.startActivity(intent);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page that instantiateItem added, so views are not kept for pages the pager
        // has dropped.
        container.removeView((View) object);
    }
}
