/*
 * Lists credential cards in a ListView, one for each JSONObject, by reading fixed keys from the
 * object and writing labelled text into a card layout. getView inflates a card, binds its views
 * through the ViewHolder, fills in the text, and starts an asynchronous Glide load of the photo.
 * The data list is replaced through setItemList, which does not itself refresh the list.
 */
package com.welsalio.anquanle.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.welsalio.anquanle.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CredentialsAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;

    /**
     * A null list passed to the constructor becomes an empty list, so getCount returns 0 instead
     * of throwing.
     */
    private List<JSONObject> mDatalist;

    public CredentialsAdapter(Context context, List<JSONObject> list) {
        mContext = context;
        mDatalist = list == null ? new ArrayList<>() : list;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The list is stored by reference with no null check, so callers must pass a non-null list and
     * then call notifyDataSetChanged to redraw.
     */
    public void setItemList(List list) {
        mDatalist = list;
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not used here; every call inflates a new card, with parent given only to
        // resolve its layout params, without adding the card to parent.
        View cardView = layoutInflater.inflate(R.layout.adapter_cridential, parent, false);
        ViewHolder viewHolder = new ViewHolder(cardView);
        cardView.setTag(viewHolder);
        JSONObject jsonObject = getItem(position);
        if (jsonObject != null) {
            // passTime arrives as yyyy-MM-dd HH:mm:ss and is shown as yyyy.MM.dd. If it is missing
            // or parsing fails, the first-issue date line is left empty.
            String mTime = jsonObject.getString("passTime");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = simpleDateFormat.parse(mTime);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
                String dateStr = dateFormat.format(date);
                viewHolder.info4.setText("初次领证日期：" + dateStr);
            } catch (ParseException | NullPointerException e) {
            }
            // Below API 26 the title and ID number lines are set to 14 and 12 in setTextSize's
            // default scaled pixel unit.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                viewHolder.titleView.setTextSize(14);
                viewHolder.info3.setTextSize(12);
            }

            // fastjson's getString returns null for a missing key, and string concatenation then
            // shows the word null after that label.
            viewHolder.titleView.setText(jsonObject.getString("cardTitle"));
            viewHolder.bottomView.setText("备注：" + jsonObject.getString("company"));
            viewHolder.info1.setText("备案合格证号：" + jsonObject.getString("recordNum"));
            viewHolder.info2.setText("姓名：" + jsonObject.getString("uname"));
            viewHolder.info3.setText("身份证号：" + jsonObject.getString("idNumber"));
            viewHolder.info5.setText("发证机关：" + jsonObject.getString("certifiUnit"));
            jsonObject.getString("carType");

            viewHolder.info6.setText("备案车型：" + jsonObject.getString("carTypeName"));

            // The photo path is appended to a fixed server base address. ic_loading shows while
            // the request runs, and ic_load_fail shows if it fails.
            Glide.with(mContext).load("http://app.example/DSFApp/" + jsonObject.getString("idPhoto")).placeholder(R.mipmap.ic_loading)
                    .error(R.mipmap.ic_load_fail).into(viewHolder.avatarView);
        }
        return cardView;
    }

    /**
     * The binding class writes these fields directly by name, so they stay package-visible and
     * must match the annotated ids.
     */
    static class ViewHolder {
        @BindView(R.id.imageView2)
        ImageView avatarView;
        @BindView(R.id.textView)
        TextView titleView;
        @BindView(R.id.textView2)
        TextView bottomView;
        @BindView(R.id.textView3)
        TextView info1;
        @BindView(R.id.textView4)
        TextView info2;
        @BindView(R.id.textView5)
        TextView info3;
        @BindView(R.id.textView6)
        TextView info4;
        @BindView(R.id.textView7)
        TextView info5;
        @BindView(R.id.textView8)
        TextView info6;

        /**
         * bind fills every annotated field from the inflated card before getView reads any of
         * them.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
