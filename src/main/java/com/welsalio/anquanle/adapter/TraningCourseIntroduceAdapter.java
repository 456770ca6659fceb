/*
 * Lists the sections of one course, one row per JSONObject in mDatalist, with courseId passed in
 * once and shared by every row. getView inflates item_course_introduce, binds it through the
 * ViewHolder and fills the preview image, a 1-based section number, the title, the presenter and
 * the duration in minutes. Each preview URL is built from the row's xjid and the shared courseId.
 */
package com.welsalio.anquanle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.view.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程介绍Adapter
 */
public class TraningCourseIntroduceAdapter extends BaseAdapter{
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * The list is raw, but getView casts each element to JSONObject, so every element must be a
     * JSONObject or the cast throws.
     */
    private List mDatalist;
    private String courseId;
    public TraningCourseIntroduceAdapter(Context context, List datalist,String id) {
        mContext = context;
        courseId=id;
        // A null list is replaced with an empty one, so the adapter shows no rows instead of
        // failing in getCount.
        mDatalist = datalist == null ? new ArrayList() : datalist;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatalist.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatalist.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_course_introduce, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag (viewHolder);
        JSONObject jsonObject = (JSONObject) getItem(position);
        if(jsonObject!=null){
            // Unlike the course list, sjbh here is the row's xjid, so each section requests its
            // own image for the same courseId.
            String urlIv = "http://courses.example/DSFApp/manager/tkcxx/api/getXjfm?sjbh=" + jsonObject.getString("xjid") + "&kcid=" + courseId;
            Picasso.get().load(urlIv).placeholder(R.mipmap.ic_loading).error(R.mipmap.ic_load_fail).fit().transform(new RoundTransform(5)).into(viewHolder.mImgPreview);
            // Numbering comes from the position and not from the data, so position 0 shows 第1节 and
            // position 4 shows 第5节.
            viewHolder.mTvChapterNum.setText("第"+(position + 1)+"节");
            viewHolder.mTvChapterValue.setText(jsonObject.getString("xjmc"));
            viewHolder.mTvPresenterValue.setText(jsonObject.getString("zjr"));
            // The xjsc value is shown with 分钟 appended, so "45" is displayed as 45分钟.
            viewHolder.mTvDurationValue.setText(jsonObject.getString("xjsc") + "分钟");
        }

        return view;
    }

    class ViewHolder {
        @BindView(R.id.m_img_preview)
        ImageView mImgPreview;
        @BindView(R.id.m_tv_chapter_num)
        TextView mTvChapterNum;
        @BindView(R.id.m_tv_chapter_value)
        TextView mTvChapterValue;
        @BindView(R.id.m_tv_presenter_num)
        TextView mTvPresenterNum;
        @BindView(R.id.m_tv_presenter_value)
        TextView mTvPresenterValue;
        @BindView(R.id.m_tv_duration_num)
        TextView mTvDurationNum;
        @BindView(R.id.m_tv_duration_value)
        TextView mTvDurationValue;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
