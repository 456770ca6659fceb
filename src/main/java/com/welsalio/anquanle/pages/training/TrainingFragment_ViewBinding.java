/*
 * Assigns each view field of TrainingFragment from the inflated layout by id and type, and clears
 * them again on unbind. The constructor fetches every field as a required view, so a missing id or
 * a view of another type fails as soon as the binding is made. unbind may run only once, after
 * which the fragment's view fields are null.
 */
package com.welsalio.anquanle.pages.training;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welsalio.anquanle.R;

public class TrainingFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; set to null by unbind, which is how a second unbind is
     * detected.
     */
    private TrainingFragment target;

    @UiThread
    public TrainingFragment_ViewBinding(TrainingFragment target, View source) {
        this.target = target;

        // The quoted field name is used in the error raised when the id is absent or the view has
        // another type.
        target.mViewPage = Utils.findRequiredViewAsType(source, R.id.m_view_page, "field 'mViewPage'", ViewPager.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.m_list_view, "field 'mListView'", ListView.class);
        target.cpCircle = Utils.findRequiredViewAsType(source, R.id.cp_circle, "field 'cpCircle'", MyCirclePageIndicator.class);
        target.mBtnAll = Utils.findRequiredViewAsType(source, R.id.m_btn_all, "field 'mBtnAll'", RadioButton.class);
        target.mLlAll = Utils.findRequiredViewAsType(source, R.id.m_ll_all, "field 'mLlAll'", LinearLayout.class);
        target.mBtnMyCourse = Utils.findRequiredViewAsType(source, R.id.m_btn_my_course, "field 'mBtnMyCourse'", RadioButton.class);
        target.mLlMyCourse = Utils.findRequiredViewAsType(source, R.id.m_ll_my_course, "field 'mLlMyCourse'", LinearLayout.class);
        target.mBtnLearningProgress = Utils.findRequiredViewAsType(source, R.id.m_btn_learning_progress, "field 'mBtnLearningProgress'", RadioButton.class);
        target.mLlLearningProgress = Utils.findRequiredViewAsType(source, R.id.m_ll_learning_progress, "field 'mLlLearningProgress'", LinearLayout.class);
        target.mLlGroup = Utils.findRequiredViewAsType(source, R.id.m_ll_group, "field 'mLlGroup'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrainingFragment target = this.target;
        // A second call throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to views of the destroyed layout.
        target.mViewPage = null;
        target.srlRefresh = null;
        target.mListView = null;
        target.cpCircle = null;
        target.mBtnAll = null;
        target.mLlAll = null;
        target.mBtnMyCourse = null;
        target.mLlMyCourse = null;
        target.mBtnLearningProgress = null;
        target.mLlLearningProgress = null;
        target.mLlGroup = null;
    }
}
