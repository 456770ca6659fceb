/*
 * Shows the user's messages grouped by receive day, fetched page by page from getBJList. onCreate
 * binds views, requests the first page, then builds the adapter over the shared
 * messageGroupEntitiys list. Each successful response merges its messages into that list and
 * notifies the adapter. Pull-to-refresh resets page to 1 so the next response clears the old
 * groups first, while load-more advances page only while the server reports more pages. The right
 * title button asks for confirmation, calls deleteMessage and empties the local list once the
 * server reports success.
 */
package com.welsalio.anquanle.pages.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.adapter.MessageListAdapter;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.entity.MessageEntity;
import com.welsalio.anquanle.entity.MessageGroupEntitiy;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.util.AppUtil;
import com.welsalio.anquanle.util.PopUtil;
import com.welsalio.anquanle.util.RxUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>消息Activity</p>
 *
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.lv_message_list)
    ListView lvMessageList;
    @BindView(R.id.sl_refresh)
    SmartRefreshLayout slRefresh;

    /**
     * Holds one entry per distinct yyyy-MM-dd day, in the order the days first appear across
     * responses. The adapter reads this same list instance, so it must be changed in place and
     * never replaced.
     */
    private List<MessageGroupEntitiy> messageGroupEntitiys = new ArrayList<>();
    private MessageListAdapter messageListAdapter;

    /**
     * The 1-based page number sent as the "page" parameter; it is advanced before a load-more
     * request and reset before a refresh.
     */
    private int page = 1;
    private int pageSize = 20;
    private int totalCount = -1;
    /**
     * The page count from the last response. It is 0 until the first response arrives, so a
     * load-more before then just stops the spinner.
     */
    private int totalPage = 0;

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Resetting page before the request makes onSuccess clear the old groups, so a refresh
            // replaces the list instead of appending to it.
            page = 1;
            initData();
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Only requests while the server's totalPage is larger than the current page. For
            // example, with totalPage 3 and page 3, no request is sent and the spinner stops.
            if (totalPage > page) {
                page++;
                initData();
            } else {
                slRefresh.finishLoadMore();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends the token, the current page and a limit of pageSize; for the second page the request
     * carries page "2" and limit "20".
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyClient.getToken());
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        MyClient.getInstance()
                .Api()
                .getBJList(params)
                .compose(RxUtil.setThread())
                .map(RxUtil.handleHttpResult())
                .subscribe(new HttpCallback<JSONObject>(this) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        slRefresh.finishLoadMore();
                        slRefresh.finishRefresh();
                        if (page == 1){
                            messageGroupEntitiys.clear();
                        }

                        // These keys must be present: getInteger yields null for a missing key,
                        // and unboxing that null into an int field throws.
                        totalCount = result.getInteger("totalCount");
                        totalPage = result.getInteger("totalPage");
                        JSONArray messageArray = result.getJSONArray("list");
                        List<MessageEntity> messageEntityList = JSON.parseArray(messageArray.toJSONString(), MessageEntity.class);
                        // Formats in the device's default time zone, so two messages share a group
                        // only when their receive times fall on the same local calendar day.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        for (MessageEntity messageEntity : messageEntityList) {
                            // 按接收日期分组
                            long receiverTime = messageEntity.getAlarmreceivertime();
                            // For example, a message received at 23:30 and another at 00:10 the
                            // next morning get different day strings and so land in different
                            // groups, though they are forty minutes apart.
                            String messageTime = sdf.format(new Date(receiverTime));

                            List<MessageEntity> messages = null;

                            // Scans the existing groups, including those from earlier pages, so a
                            // day split across a page boundary continues in its earlier group
                            // instead of getting a second header.
                            for (MessageGroupEntitiy messageGroupEntitiy : messageGroupEntitiys) {
                                if (messageTime.equals(messageGroupEntitiy.getTime())) {
                                    messages = messageGroupEntitiy.getMessages();
                                    messages.add(messageEntity);
                                }
                            }
                            // messages stays null only when no group matched, so a new group is
                            // appended at the end with this message as its first item.
                            if (messages == null) {
                                MessageGroupEntitiy groupEntitiy = new MessageGroupEntitiy();
                                groupEntitiy.setTime(messageTime);
                                List<MessageEntity> entities = new ArrayList<>();
                                entities.add(messageEntity);
                                groupEntitiy.setMessages(entities);

                                messageGroupEntitiys.add(groupEntitiy);
                            }
                        }

                        messageListAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initView() {
        setTitle("消息中心");
        setBackButtonVisible(true);
        setRightButton(getResources().getDrawable(R.mipmap.message_delete), "",v -> deleteMessage());

        int emptyHeight = AppUtil.getSreenHeight(this) - AppUtil.dip2px(this, 40.0);
        View emptyView = AppUtil.setEmptyView(lvMessageList, this, 0, emptyHeight, "");
        ImageView imageView = emptyView.findViewById(R.id.iv_empty_icon);
        imageView.setImageResource(R.mipmap.message_empty_icon);
        // RelativeLayout.LayoutParams takes pixels, so the empty icon is 157 by 194 pixels
        // regardless of screen density, centred in its parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(157, 194);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(params);

        messageListAdapter = new MessageListAdapter(messageGroupEntitiys, this);
        lvMessageList.setAdapter(messageListAdapter);

        slRefresh.setOnLoadMoreListener(onLoadMoreListener);
        slRefresh.setOnRefreshListener(onRefreshListener);
    }

    private void deleteMessage() {
        // The server call runs only after the user confirms. Local groups are cleared only in
        // onSuccess, so a failed delete leaves the list as it was.
        PopUtil.showAlertDialog(this, "删除提醒", "是否清除当前所有消息？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> params = new HashMap<>();
                params.put("token", MyClient.getToken());
                MyClient.getInstance()
                        .Api()
                        .deleteMessage(params)
                        .compose(RxUtil.setThread())
                        .map(RxUtil.handleHttpResult())
                        .subscribe(new HttpCallback<JSONObject>(MessageActivity.this) {
                            @Override
                            public void onSuccess(JSONObject result) {
                                messageGroupEntitiys.clear();
                                messageListAdapter.notifyDataSetChanged();
                                PopUtil.showToast("删除成功");
                            }
                        });
            }
        });
    }

}
