/*
 * Shows a report screen with three tabs: weekly, monthly and yearly. A TabLayout drives a
 * ViewPager whose pages are StatisticsTabDetailFragment instances, each built with the matching
 * StatisticsTypeEnum code. Selecting a tab moves the pager to the same index. Swiping the pager
 * updates the selected tab through TabLayoutOnPageChangeListener. For that reason the tab order in
 * setTable and the adapter positions in getItem must stay aligned. Views are bound in onCreateView
 * and released in onDestroyView through the stored Unbinder.
 */
package com.welsalio.anquanle.pages.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.enums.StatisticsTypeEnum;

// 驾驶报告
public class StatisticsFragment extends Fragment implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.m_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.m_view_page)
    ViewPager mViewPage;

    /**
     * Kept from ButterKnife.bind so that onDestroyView can null the bound view fields after the
     * view is gone.
     */
    Unbinder unbinder;

    public static StatisticsFragment newInstance() {
        return new StatisticsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reports, container, false);
        // Binding must come before setTable, which dereferences mTabLayout and mViewPage.
        unbinder = ButterKnife.bind(this, view);

         setTable();
        return view;
    }

    private void setTable() {
        // Tab indices 0, 1 and 2 (week, month, year) must match the positions handled in
        // ContentPagerAdapter.getItem.
        mTabLayout.addTab(mTabLayout.newTab().setText("周报"));
        mTabLayout.addTab(mTabLayout.newTab().setText("月报"));
        mTabLayout.addTab(mTabLayout.newTab().setText("年报"));

        mTabLayout.addOnTabSelectedListener(this);

        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the hosting activity.
        mViewPage.setAdapter(new ContentPagerAdapter(getChildFragmentManager()));  //注意使用的是getChildFragmentManager。
        mViewPage.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Uses the selected position as the page index. For example, tapping the monthly tab
        // (index 1) shows page 1, the MONTH detail fragment.
        mViewPage.setCurrentItem(mTabLayout.getSelectedTabPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Maps a page position to a period code. Only positions 0 to 2 are requested, because
         * getCount returns 3.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch(position){
                case 0:
                   fragment=StatisticsTabDetailFragment.newIntance(StatisticsTypeEnum.WEEK.getCode());
                    break;
                case 1:
                    fragment=StatisticsTabDetailFragment.newIntance(StatisticsTypeEnum.MONTH.getCode());
                    break;
                case 2:
                    fragment=StatisticsTabDetailFragment.newIntance(StatisticsTypeEnum.YEAR.getCode());
                    break;
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Must equal the number of tabs added in setTable, or tabs and pages fall out of step.
            return 3;
        }
    }
}
