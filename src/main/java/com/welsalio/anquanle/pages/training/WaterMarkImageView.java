/*
 * A compound view that inflates a preview image with chapter, duration and learning-status labels
 * into itself, and offers setters to fill each part. Every constructor leads to the three-argument
 * one, which inflates the layout and caches the child views. The setters can therefore be called
 * right after construction.
 */
package com.welsalio.anquanle.pages.training;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welsalio.anquanle.R;
import com.welsalio.anquanle.view.RoundTransform;
import com.squareup.picasso.Picasso;

/**
 * 类作用描述：图片添加水印效果
 */

public class WaterMarkImageView extends LinearLayout {

    private Context mContext;

    private ImageView mImgPreview;
    private TextView mTvChapter;
    private TextView mTvDuration;
    private TextView mTvHasLearning;

    public WaterMarkImageView(Context context) {
        this(context, null);
    }

    public WaterMarkImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterMarkImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the lookups below search those new children.
        View view = inflate(mContext, R.layout.image_view_water_marker, this);
        mImgPreview = view.findViewById(R.id.m_img_preview);
        mTvChapter = view.findViewById(R.id.m_tv_chapter);
        mTvDuration = view.findViewById(R.id.m_tv_duration);
        mTvHasLearning = view.findViewById(R.id.m_tv_has_learning);
    }

    public void setPreviewImage(String imageUrl) {
        // Picasso loads asynchronously, showing ic_loading until it finishes and ic_load_fail on
        // error. fit scales the image to the view's measured size, and RoundTransform(5) is
        // applied to the result.
        Picasso.get().load(imageUrl)
                .placeholder(R.mipmap.ic_loading)
                .error(R.mipmap.ic_load_fail)
                .fit()
                .transform(new RoundTransform(5))
                .into(mImgPreview);
    }

    public void setCHapterText(String text) {
        mTvChapter.setText(text);
    }

    public void setDurationText(String text) {
        mTvDuration.setText(text);
    }

    public void setHasLearningText(boolean hasLearning, boolean hasAnswered) {
        // A new drawable is fetched on every call. Its level, 1 when learned and 0 otherwise, is
        // set before it becomes the label background.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.course_has_learning_yes);
        if (hasLearning) {
            drawable.setLevel(1);
            mTvHasLearning.setText("已学习");
        } else {
            drawable.setLevel(0);
            // hasAnswered matters only when hasLearning is false. For example, false and true
            // gives 未答题, false and false gives 未学习, and true with either value gives 已学习.
            if (hasAnswered) {
                mTvHasLearning.setText("未答题");
            } else {
                mTvHasLearning.setText("未学习");
            }
        }

        mTvHasLearning.setBackground(drawable);
    }
}
