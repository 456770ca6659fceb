/*
 * Shows a list of course orders in a ListView, one row per OrderNewEntity, with cover image,
 * course name, amount, order id, creation time and a payer label. getView reuses rows through a
 * ButterKnife-bound ViewHolder kept as the view tag. It then fills that holder from the entity at
 * the given position.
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

import com.welsalio.anquanle.R;
import com.welsalio.anquanle.entity.OrderNewEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * MyOrderAdapter
 *
 */
public class MyOrderAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * Held by reference; changes to it appear once the list refreshes.
	 */
	private List<OrderNewEntity> orders;
	/**
	 * Holder of the row being bound, replaced on every getView call.
	 */
	private ViewHolder viewHolder;

	/**
	 * MyOrderAdapter
	 *
	 * @param context 上下文
	 * @param orders  订单集合
	 */
	public MyOrderAdapter(Context context, List<OrderNewEntity> orders) {
		this.context = context;
		this.orders = orders;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with the parent and false takes layout params from the list without
			// attaching the row.
			convertView = layoutInflater.inflate(R.layout.item_my_order, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		OrderNewEntity entity = (OrderNewEntity) getItem(position);
		if (entity != null) {
			//获取封面
			String imgUrl = "http://app.example/DSFApp/manager/tkcxx/api/getXjfm?sjbh=1&kcid=" + entity.getKcid();
			// The cover is fetched by course id with a fixed sjbh of 1; Picasso loads it
			// asynchronously and shows the stub image if loading fails.
			Picasso.get().load(imgUrl).error(R.mipmap.mine_order_cover_stub).into(viewHolder.ivCover);

			//标题
			String title = entity.getKcmc();
			title = title == null ? "" : title;
			viewHolder.tvTitle.setText(title);

			//获得金额
			String price = String.valueOf(entity.getDdje());
			// The amount text is String.valueOf of ddje with a ￥ prefix; no rounding or number
			// formatting is applied.
			viewHolder.tvPrice.setText("￥" + price);

			//获得订单号
			String orderNum = entity.getDdid();
			orderNum = orderNum == null ? "" : orderNum;
			viewHolder.tvOrderNum.setText(orderNum);

			//日期
			String date = entity.getCjsj();
			date = date == null ? "" : date;
			viewHolder.tvDate.setText(date);

			//订单类型
			String orderType = entity.getDdlx();
			orderType = orderType == null ? "" : orderType;
			// Only an order type of exactly "APP" counts as personal payment; null, empty or any
			// other type is shown as company payment. The selected state lets the layout style the
			// two labels differently.
			boolean isPersonal = "APP".equals(orderType);

			if (isPersonal) {
				viewHolder.tvOrderBelong.setText("个人支付");
				viewHolder.tvOrderBelong.setSelected(true);
			} else {
				viewHolder.tvOrderBelong.setText("公司支付");
				viewHolder.tvOrderBelong.setSelected(false);
			}
		}

		return convertView;
	}

	/**
	 * 缓存ViewHolder
	 */
	class ViewHolder {
		@BindView(R.id.iv_done_logo)
		ImageView ivDoneLogo;
		@BindView(R.id.iv_cover)
		ImageView ivCover;
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.tv_price)
		TextView tvPrice;
		@BindView(R.id.tv_order_label)
		TextView tvOrderLabel;
		@BindView(R.id.tv_order_num)
		TextView tvOrderNum;
		@BindView(R.id.tv_date_label)
		TextView tvDateLabel;
		@BindView(R.id.tv_date)
		TextView tvDate;
		@BindView(R.id.tv_order_belong)
		TextView tvOrderBelong;

		/**
		 * Constructor.
		 *
		 * @param view 视图
		 */
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
