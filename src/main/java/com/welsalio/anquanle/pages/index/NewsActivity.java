/*
 * Shows a paged list of news items with pull-to-refresh and load-more, and opens
 * NewsDetailActivity for a tapped item. getNews requests page pageNum with pageSize items. Its
 * callback replaces the list when pageNum is 1 and appends otherwise, sets haveMore from whether
 * the page came back full, and tells NewsAdapter to redraw. Both listeners and the callback read
 * and change the shared dataList, pageNum and haveMore: the refresh listener resets pageNum to 1,
 * and the load-more listener advances it only while haveMore is true. NewsAdapter draws each item
 * with one of three layouts, chosen by how many image URLs the item has.
 */
package com.welsalio.anquanle.pages.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.entity.ListPageDataBean;
import com.welsalio.anquanle.entity.NewsBean;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.util.RxUtil;

import java.util.ArrayList;
import java.util.Map;

public class NewsActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    private NewsAdapter newsAdapter;
    /**
     * Backs the adapter directly; each change in onSuccess is followed by notifyDataSetChanged, so
     * the ListView's count stays in step with this list.
     */
    private ArrayList<NewsBean> dataList = new ArrayList<>();

    /**
     * Page index sent to the server, starting at 1; in onSuccess, 1 also means the list is
     * replaced rather than added to.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * True only when the last page returned exactly pageSize records. Example with 20 items in
     * all: pages 1 and 2 each return 10, so haveMore stays true; page 3 returns 0 and sets it
     * false. A total that is a multiple of 10 therefore costs one extra empty request.
     */
    boolean haveMore = false;
    /**
     * View-type ids returned by getItemViewType; the ListView needs each of them to stay below
     * getViewTypeCount.
     */
    static final int NEWSNOPIC = 1;
    static final int NEWSONEPIC = 2;
    static final int NEWSTHREEPIC = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        newsAdapter =new NewsAdapter();
        listView.setAdapter(newsAdapter);
        listView.setDividerHeight(0);
        // The tapped NewsBean goes in the "news" extra, which NewsDetailActivity reads back with
        // getSerializable.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NewsActivity.this, NewsDetailActivity.class);
                intent.putExtra("news",dataList.get(position));
                startActivity(intent);
            }
        });
        // Both listener fields are already set at this point, because field initializers run
        // before onCreate even though they appear below it in the class.
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        setTitle(R.string.news_title);
        setBackButtonVisible(true);
        // The first load uses pageNum 1, so onSuccess fills the list from empty.
        getNews();
    }

    /**
     * Setting pageNum back to 1 makes onSuccess clear dataList before it adds the new first page.
     */
    private OnRefreshListener onRefreshListener = refreshLayout -> {
        pageNum = 1;
        getNews();
    };
    private OnLoadMoreListener onLoadMoreListener = refreshLayout -> {
        // When no pages are left, only the load-more spinner is stopped; no request is made and
        // pageNum stays the same.
        if (haveMore) {
            pageNum++;
            getNews();
        } else {
            srlRefresh.finishLoadMore();
        }
    };
    private void getNews() {
        Map<String, String> params = MyClient.newParams();
        params.put("token", MyClient.getToken());
        // Both numbers go to the server as decimal strings; page 3 of size 10, for example, is
        // sent as "3" and "10".
        params.put("pageNum", pageNum +"");
        params.put("pageSize", pageSize +"");
        MyClient.getInstance().Api().getNews(params)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<ListPageDataBean<NewsBean>>(this) {
                    @Override
                    public void onSuccess(ListPageDataBean<NewsBean> data) {
                        // Both indicators are stopped because the callback does not know whether a
                        // refresh or a load-more started the request.
                        srlRefresh.finishLoadMore();
                        srlRefresh.finishRefresh();
                        if (pageNum ==1) {
                            NewsActivity.this.dataList.clear();
                        }
                        NewsActivity.this.dataList.addAll(data.getRecords());
                        // A short page (fewer than pageSize records) ends paging; a page that is
                        // exactly full means another page may exist.
                        if (data.getRecords().size() == pageSize) {
                            haveMore = true;
                        } else {
                            haveMore = false;
                        }
                        NewsActivity.this.newsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        srlRefresh.finishLoadMore();
                        srlRefresh.finishRefresh();
                        // A failed page is asked for again by the next load-more.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        super.onError(e);
                    }
                });
    }

    /**
     * Keeps a row's child views in the row's tag; only the views the row's layout contains are
     * set, and the rest stay null.
     */
    class NewsViewHolder {
        TextView titleView ;
        TextView timeView ;
        ImageView imageViewSigle;
        ImageView imageView1;
        ImageView imageView2;
        ImageView imageView3;
    }
    class NewsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        /**
         * getItemViewType returns types 1 to 3, and each must be below this count.
         */
        @Override
        public int getViewTypeCount() {
            return 4;
        }
        // Layout is chosen by the number of images: none, one or two, three or more
        @Override
        public int getItemViewType(int position) {
            NewsBean bean = dataList.get(position);
            if (bean.getImgUrlList() != null) {
                if (bean.getImgUrlList().length > 0 && bean.getImgUrlList().length < 3) {
                    return NEWSONEPIC;
                }else if (bean.getImgUrlList().length >= 3) {
                    return NEWSTHREEPIC;
                }
            }
            return NEWSNOPIC;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The ListView only passes in a convertView from a row of the same view type, so a
            // recycled row's tag holds a holder with the views this type needs.
            int viewType = getItemViewType(position);
            NewsViewHolder holder ;
            if (convertView==null) {
                holder = new NewsViewHolder();
                switch (viewType) {
                    case NEWSNOPIC:
                        convertView = LayoutInflater.from(NewsActivity.this).inflate(R.layout.news_no_pic_layout, null);
                        holder.titleView = convertView.findViewById(R.id.tvTitle);
                        holder.timeView = convertView.findViewById(R.id.tvTime);
                        break;
                    case NEWSONEPIC:
                        convertView = LayoutInflater.from(NewsActivity.this).inflate(R.layout.news_one_pic_layout, null);
                        holder.titleView = convertView.findViewById(R.id.tvTitle);
                        holder.timeView = convertView.findViewById(R.id.tvTime);
                        holder.imageViewSigle = convertView.findViewById(R.id.imageViewSigle);
                        break;
                    case NEWSTHREEPIC:
                        convertView = LayoutInflater.from(NewsActivity.this).inflate(R.layout.news_three_pic_layout, null);
                        holder.titleView = convertView.findViewById(R.id.tvTitle);
                        holder.timeView = convertView.findViewById(R.id.tvTime);
                        holder.imageView1 = convertView.findViewById(R.id.imageView1);
                        holder.imageView2 = convertView.findViewById(R.id.imageView2);
                        holder.imageView3 = convertView.findViewById(R.id.imageView3);
                        break;
                    default:
                        break;
                }
                convertView.setTag(holder);
            } else {
                holder= (NewsViewHolder) convertView.getTag();
            }
            NewsBean bean = dataList.get(position);
            switch (viewType) {
                case NEWSNOPIC:
                    holder.timeView.setText(bean.getPublishTime());
                    holder.titleView.setText(bean.getTitle());
                    break;
                // An item with two image URLs still uses this layout, and only its first URL is
                // shown.
                case NEWSONEPIC:
                    holder.timeView.setText(bean.getPublishTime());
                    holder.titleView.setText(bean.getTitle());
                    // Glide shows ic_loading while it fetches and ic_load_fail if loading fails;
                    // loading into a reused ImageView replaces any earlier request on it.
                    Glide.with(NewsActivity.this)
                                .load(bean.getImgUrlList()[0])
                                .placeholder(R.mipmap.ic_loading)
                                .error(R.mipmap.ic_load_fail)
                                .into(holder.imageViewSigle);
                    break;
                // getItemViewType only picks this type when there are at least three URLs, so
                // indexes 0 to 2 exist; any URLs after the third are not shown.
                case NEWSTHREEPIC:
                    holder.timeView.setText(bean.getPublishTime());
                    holder.titleView.setText(bean.getTitle());
                    Glide.with(NewsActivity.this)
                                .load(bean.getImgUrlList()[0])
                                .placeholder(R.mipmap.ic_loading)
                                .error(R.mipmap.ic_load_fail)
                                .into(holder.imageView1);
                    Glide.with(NewsActivity.this)
                                .load(bean.getImgUrlList()[1])
                                .placeholder(R.mipmap.ic_loading)
                                .error(R.mipmap.ic_load_fail)
                                .into(holder.imageView2);
                    Glide.with(NewsActivity.this)
                                .load(bean.getImgUrlList()[2])
                                .placeholder(R.mipmap.ic_loading)
                                .error(R.mipmap.ic_load_fail)
                                .into(holder.imageView3);
                    break;
                default:
                    break;
            }

            return convertView;
        }
    }
}
