/*
 * Lets the user search enterprises by name and pick one, then hands the chosen name and id back to
 * the calling screen as its result. Tapping the search background clears the rows and sends a
 * paged request built from the text field. A non-empty response replaces the shared companies
 * list, which the inner adapter reads for both count and rows. Tapping a row reads the entity at
 * that same position, so the list and the adapter must stay in step. Page and limit are not
 * changed here, so each search asks for page 1 with up to 20 entries.
 */
package com.welsalio.anquanle.pages.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.entity.EnterpriseEntity;
import com.welsalio.anquanle.entity.EnterpriseListEntity;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.util.RxUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseCompanyActivity extends BaseActivity {

    @BindView(R.id.rl_search_bg)
    RelativeLayout rlSearchBg;
    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.lv_company_list)
    ListView lvCompanyList;

    private EnterPriseAdapter enterPriseAdapter;

    /**
     * The adapter and the item click listener both read this list, so a row's position is also its
     * index into this list.
     */
    private List<EnterpriseEntity> companies = new ArrayList<>();

    /**
     * Together with limit, this sets a fixed request window: page 1 with 20 entries per request,
     * since nothing here changes either value.
     */
    private int page = 1;
    private int limit = 20;

    /**
     * Puts the picked company's name and id into extras under "name" and "id", sets RESULT_OK and
     * closes. The caller receives this intent through its activity result, so the intent's target
     * class has no effect.
     */
    private AdapterView.OnItemClickListener onItemClickListener = (parent, view, position, id) -> {
        EnterpriseEntity enterpriseEntity = companies.get(position);

        String name = enterpriseEntity.getName();
        String id1 = enterpriseEntity.getId();

        Intent setI = new Intent(ChooseCompanyActivity.this, ChooseCompanyActivity.class);
        setI.putExtra("name", name);
        setI.putExtra("id", id1);
        ChooseCompanyActivity.this.setResult(RESULT_OK, setI);
        ChooseCompanyActivity.this.finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_company);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        setTitle(R.string.choose_company);
        setBackButtonVisible(true);

        // The adapter must exist before any search runs, because onClick and the success callback
        // both call notifyDataSetChanged on it.
        enterPriseAdapter = new EnterPriseAdapter();
        lvCompanyList.setAdapter(enterPriseAdapter);

        lvCompanyList.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Sends qymc set to the typed text, plus page and limit, to entlist. The response is unwrapped
     * by RxUtil.handleHttpResult and delivered to onSuccess.
     */
    private void searchCompanyInfo(String companyName) {
        Map<String, String> map = new HashMap<>();
        map.put("qymc", companyName);
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(limit));
        MyClient.getInstance().Api().entlist(map)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<EnterpriseListEntity>(this) {
                    @Override
                    public void onSuccess(EnterpriseListEntity enterpriseListEntity) {
                        List<EnterpriseEntity> list = enterpriseListEntity.getList();

                        // An empty result leaves the list as it is, and after onClick that means
                        // it stays empty. A non-empty result fully replaces the list rather than
                        // appending to it.
                        if (!list.isEmpty()) {
                            companies.clear();
                            companies.addAll(list);
                            enterPriseAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Clears the rows before the request so old results do not show while it runs. A null editable
     * is searched as an empty string.
     */
    @OnClick(R.id.rl_search_bg)
    public void onClick() {
        companies.clear();
        enterPriseAdapter.notifyDataSetChanged();
        searchCompanyInfo(etKey.getText() == null ? "" : etKey.getText().toString());
    }

    /**
     * Draws rows straight from the outer companies list, so every change to that list must be
     * followed by notifyDataSetChanged.
     */
    class EnterPriseAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;

        public EnterPriseAdapter() {
            layoutInflater = LayoutInflater.from(ChooseCompanyActivity.this);
        }

        @Override
        public int getCount() {
            return companies.size();
        }

        @Override
        public Object getItem(int position) {
            return companies.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, and the click listener looks entities up by position
            // instead.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates a new row on every call and ignores the recycled view. A missing name is
            // shown as empty text.
            view = layoutInflater.inflate(R.layout.item_company, null);
            TextView tvCompanyName = view.findViewById(R.id.tv_company_name);

            EnterpriseEntity enterpriseEntity = (EnterpriseEntity) getItem(position);

            if (enterpriseEntity != null) {
                String name = enterpriseEntity.getName() == null ? "" : enterpriseEntity.getName();
                tvCompanyName.setText(name);
            }

            return view;
        }
    }
}
