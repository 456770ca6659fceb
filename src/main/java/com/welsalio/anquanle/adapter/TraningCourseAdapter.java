/*
 * Builds the rows of a course list, one per JSONObject in mDatalist. Each row is inflated from
 * item_course, bound through a ButterKnife ViewHolder and filled from the object's keys. getView
 * shortens the two hyphenated time strings, loads a rounded cover image with Picasso and chooses
 * the open label and the bought icon from sfgm and kcjg. setItemList only swaps the list
 * reference, so the caller must notify the adapter before the list view redraws.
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

public class TraningCourseAdapter extends BaseAdapter{
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<JSONObject> mDatalist;

    /**
     * A null argument is stored as given here, unlike in the constructor.
     */
    public void setItemList(List list){
        mDatalist = list;
    }
    public TraningCourseAdapter(Context context, List<JSONObject> datalist) {
        mContext = context;
        // A null list is replaced with an empty one, so getCount returns 0 instead of
        // dereferencing null.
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
        // The position serves as the id, so an id follows the position and not the item when the
        // list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Inflating with attachToRoot false lets the parent list add the row itself while the
        // layout params still come from viewGroup.
        View view = layoutInflater.inflate(R.layout.item_course, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag (viewHolder);
        JSONObject jsonObject = getItem(position);
        if(jsonObject!=null){
            String kssj = jsonObject.getString("kssj");
            String jssj = jsonObject.getString("jssj");
            // Each string is split on hyphens, and with three or more parts only the first two are
            // kept and joined by a dot, so "x-y-z" becomes "x.y". A string with fewer than two
            // hyphens is shown unchanged.
            String[] ksArr = kssj.split("-");
            String[] jsArr = jssj.split("-");
            String ks = kssj;
            String js = jssj;
            if(ksArr!=null && ksArr.length > 2){
                ks = ksArr[0] + "." + ksArr[1];
            }if(jsArr!=null && jsArr.length > 2){
                js = jsArr[0] + "." + jsArr[1];
            }
            // The cover URL always sends sjbh=0 plus this row's kcid.
            String urlIv = "http://courses.example/DSFApp/manager/tkcxx/api/getXjfm?sjbh=0&kcid=" + jsonObject.getString("kcid");
            // Picasso shows ic_loading while fetching and ic_load_fail on error, scales the image
            // to the view's measured size and rounds it with RoundTransform(5).
            Picasso.get().load(urlIv).placeholder(R.mipmap.ic_loading).error(R.mipmap.ic_load_fail).fit().transform(new RoundTransform(5)).into(viewHolder.mIv);
            viewHolder.mTvTitle.setText(jsonObject.getString("kcmc"));
            // The shortened values are joined with a hyphen after the label, so "x.y" and "p.q"
            // show as 有效期：x.y-p.q.
            viewHolder.mTvEndTime.setText("有效期：" + ks + "-" + js);
            viewHolder.mTvContent.setText(jsonObject.getString("kcjs"));
            viewHolder.mTvPrice.setText("¥"+jsonObject.getString("kcjg"));
            // Only a row with sfgm false and a non-zero kcjg shows the open label and the
            // not-bought icon. A row with sfgm true or with price 0 hides the label and shows the
            // bought icon, so sfgm false with kcjg 0 takes the else branch.
            if(!jsonObject.getBoolean("sfgm") && jsonObject.getFloat("kcjg")!=0){
                viewHolder.mTvIsOpen.setVisibility(View.VISIBLE);
                viewHolder.mImgHasBuy.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_has_not_buy));
            }else{
                viewHolder.mTvIsOpen.setVisibility(View.GONE);
                viewHolder.mImgHasBuy.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_has_buy));
            }
        }

        return view;
    }

    /**
     * ButterKnife.bind fills these fields through TraningCourseAdapter$ViewHolder_ViewBinding,
     * which needs each field to be non-private.
     */
    static class ViewHolder {
        @BindView(R.id.m_iv)
        ImageView mIv;
        @BindView(R.id.m_tv_title)
        TextView mTvTitle;
        @BindView(R.id.m_tv_content)
        TextView mTvContent;
        @BindView(R.id.m_tv_is_open)
        TextView mTvIsOpen;
        @BindView(R.id.m_tv_price)
        TextView mTvPrice;
        @BindView(R.id.m_tv_end_time)
        TextView mTvEndTime;
        @BindView(R.id.m_img_has_buy)
        ImageView mImgHasBuy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
