/*
 * Shows a tabbed pager of clock-in histories. The adapter builds one SignHistoryFragment per
 * period and passes it the code of the matching SignTypeEnum. The tab strip takes its labels from
 * the adapter's page titles. TITLES and TYPES are read by the same position, so they must keep the
 * same length and order.
 */
package com.welsalio.anquanle.pages.index;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.enums.SignTypeEnum;

/**
 * 打卡记录：the driver's clock-ins of this week, month and year, one tab each. It opens on the
 * month.
 */
public class SignHistoryActivity extends BaseActivity {
    @BindView(R.id.tl_sign_pages)
    TabLayout tlSignPages;
    @BindView(R.id.m_view_page)
    ViewPager mViewPage;

    /**
     * TITLES[i] labels the page whose period is TYPES[i]. getCount uses TYPES.length, so an extra
     * title is never shown, and an extra type without a title would throw in getPageTitle.
     */
    private static final String[] TITLES = {"本周", "本月", "本年"};
    private static final SignTypeEnum[] TYPES = {SignTypeEnum.WEEK, SignTypeEnum.MONTH, SignTypeEnum.YEAR};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_history);
        ButterKnife.bind(this);
        setTitle("打卡记录");
        setBackButtonVisible(true);

        mViewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when it has no fragment stored for the
                // position, so each period's fragment is normally built once.
                return SignHistoryFragment.newInstance(TYPES[position].getCode());
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Binding after setAdapter lets the tab layout create one tab per page from getPageTitle.
        tlSignPages.setupWithViewPager(mViewPage);
        // Index 1 is MONTH in TYPES, so the screen opens on 本月 rather than on the first tab.
        mViewPage.setCurrentItem(1);
    }
}
