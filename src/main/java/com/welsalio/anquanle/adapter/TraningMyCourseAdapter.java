/*
 * Builds rows for the user's own courses, one per JSONObject in mDatalist, each inflated from
 * item_my_course and filled through a ButterKnife ViewHolder. getView shortens the two hyphenated
 * time strings into one range text, loads a rounded cover by kcid with Picasso, and sets the title
 * and description. setItemList replaces the list, and redrawing depends on the caller notifying
 * the adapter.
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

public class TraningMyCourseAdapter extends BaseAdapter{
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<JSONObject> mDatalist;

    /**
     * The raw list is stored unchecked, and null is kept as given, unlike in the constructor.
     */
    public void setItemList(List list){
        mDatalist = list;
    }
    public TraningMyCourseAdapter(Context context, List<JSONObject> datalist) {
        mContext = context;
        // A null list becomes an empty one, so the adapter reports zero rows.
        mDatalist = datalist == null ? new ArrayList<JSONObject>() : datalist;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatalist.size();
    }

    @Override
    public JSONObject getItem(int position) {
        return mDatalist.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Each call inflates a new row with attachToRoot false and keeps its holder as the view
        // tag.
        View view = layoutInflater.inflate(R.layout.item_my_course, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag (viewHolder);
        JSONObject jsonObject = getItem(position);
        if(jsonObject!=null){
            String kssj = jsonObject.getString("kssj");
            String jssj = jsonObject.getString("jssj");
            // Strings with three or more hyphen-separated parts keep only their first two parts,
            // joined by a dot, so "x-y-z" becomes "x.y". Anything shorter stays as it is.
            String[] ksArr = kssj.split("-");
            String[] jsArr = jssj.split("-");
            String ks = kssj;
            String js = jssj;
            if(ksArr!=null && ksArr.length > 2){
                ks = ksArr[0] + "." + ksArr[1];
            }if(jsArr!=null && jsArr.length > 2){
                js = jsArr[0] + "." + jsArr[1];
            }
            // The cover request always uses sjbh=0 and this row's kcid. Picasso shows ic_loading
            // or ic_load_fail and rounds the image with RoundTransform(5).
            String urlIv = "http://courses.example/DSFApp/manager/tkcxx/api/getXjfm?sjbh=0&kcid=" + jsonObject.getString("kcid");
            Picasso.get().load(urlIv).placeholder(R.mipmap.ic_loading).error(R.mipmap.ic_load_fail).fit().transform(new RoundTransform(5)).into(viewHolder.mImgPreview);
            viewHolder.mTvTitle.setText(jsonObject.getString("kcmc"));
            // The two values are joined by a hyphen without a label. mTvDateNum is not written
            // here, so it keeps its layout text.
            viewHolder.mTvDateValue.setText(ks + "-" + js);
            viewHolder.mTvContent.setText(jsonObject.getString("kcjs"));
        }

        return view;
    }

    /**
     * ButterKnife fills these fields through TraningMyCourseAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {
        @BindView(R.id.m_img_preview)
        ImageView mImgPreview;
        @BindView(R.id.m_tv_title)
        TextView mTvTitle;
        @BindView(R.id.m_tv_date_num)
        TextView mTvDateNum;
        @BindView(R.id.m_tv_date_value)
        TextView mTvDateValue;
        @BindView(R.id.m_tv_content)
        TextView mTvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
