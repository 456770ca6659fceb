/*
 * Pager adapter over a fixed list of prebuilt views. Each page's view is added to the container
 * when the pager creates the page and removed when it is destroyed. The view itself serves as the
 * page key, so isViewFromObject is an identity check. The list is held by reference, so later
 * changes to it also change the count.
 */
package com.welsalio.anquanle.pages.login;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {

    private List<View> images;

    public GuidePageAdapter(List<View> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by position from the list, not the object passed in; both are the same
        // view because instantiateItem returns the list entry.
        container.removeView(images.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(images.get(position));
        return images.get(position);
    }
}
