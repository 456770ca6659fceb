/*
 * Binds a list of fastjson JSONObject lessons to RecyclerView rows. Each row is drawn by a
 * WaterMarkImageView showing the lesson title, duration, learned state and a cover image fetched
 * by lesson id and course id. Row taps go to the OnItemClickListener given by
 * setOnItemClickListener, with the row position.
 */
package com.welsalio.anquanle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.pages.training.WaterMarkImageView;

import java.util.List;

public class MyCourseVideoListAdapter extends RecyclerView.Adapter<MyCourseVideoListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Raw list; each element must be a JSONObject or null, because onBindViewHolder casts it.
     */
    private List mDataList;
    private OnItemClickListener onItemClickListener;
    private String courseId;

    public MyCourseVideoListAdapter(Context context, List dataList, String courseId) {
        mContext = context;
        mDataList = dataList;
        this.courseId = courseId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_course_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Null entries skip the content binding, but the click listener is still set.
        JSONObject jo = (JSONObject) mDataList.get(position);
        if (jo != null) {
            String imgUrl = "http://app.example/DSFApp/manager/tkcxx/api/getXjfm?sjbh=" + jo.getString("xjid") + "&kcid=" + courseId;;
            // Lessons are numbered from one: position 0 gives "[第1节]" followed by xjmc.
            String title = "[第"+(position+1)+"节]"+jo.getString("xjmc");
            holder.waterMarkImageView.setCHapterText(title);
            holder.waterMarkImageView.setDurationText(jo.getString("xjsc"));
            holder.waterMarkImageView.setHasLearningText(jo.getBoolean("kc"), jo.getBoolean("sp"));
            holder.waterMarkImageView.setPreviewImage(imgUrl);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // setOnItemClickListener must be called before any row is tapped; position is the
                // one captured when the row was bound.
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        WaterMarkImageView waterMarkImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            waterMarkImageView = itemView.findViewById(R.id.m_wm_img);
        }
    }
}
