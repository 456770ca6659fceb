/*
 * Shows one news item: the title and time come from the NewsBean that NewsActivity passes in, and
 * the body is fetched by the item's id and shown as HTML in a WebView. onCreate fills the header
 * from the extra and then calls getData, which needs news to be set first.
 */
package com.welsalio.anquanle.pages.index;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.entity.NewsBean;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.util.RxUtil;

import java.util.Map;

public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.tvTime)
    TextView timeView;
    @BindView(R.id.tvTitle)
    TextView titleView;
    private NewsBean news;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        setTitle("舆情详情");
        setBackButtonVisible(true);
        Bundle bundle = getIntent().getExtras();
        // Without extras, no request is made and the title, time and body stay empty.
        if (bundle != null) {
            news = (NewsBean) bundle.getSerializable("news");
            timeView.setText(news.getPublishTime());
            titleView.setText(news.getTitle());
            getData();
        }
    }

    private void getData() {
        Map<String, String> params = MyClient.newParams();
        params.put("token", MyClient.getToken());
        // The body is requested by id only; the title and time already shown are not updated from
        // the response.
        params.put("id", news.getId()+"");
        MyClient.getInstance().Api().getNewsDetail(params)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<String>(this) {
                    @Override
                    public void onSuccess(String content) {
                        // The server response is loaded into the web view as an HTML document in
                        // UTF-8, as it is (loadData would read % and # as URL encoding).
                        webView.loadDataWithBaseURL(null, content,"text/html","utf-8", null);
                    }
                });
    }
}
