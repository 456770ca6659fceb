/*
 * Offers two pickers, alarm type and car number, whose options are loaded from the server for the
 * current user when the view is created. Each response rebuilds its option list, with "全部" first,
 * and a name-to-value map, then builds its picker. A choice stores the mapped value in type or
 * carId and passes both current filters to updateAlarmListDelegate. The host context is cast to
 * that delegate in onAttach. Both requests are tracked in compositeDisposable so onDestroy can
 * cancel them.
 */
package com.welsalio.anquanle.pages.alarm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.delegate.UpdateAlarmListDelegate;
import com.welsalio.anquanle.entity.AlarmCarsEntity;
import com.welsalio.anquanle.entity.AlarmType2Entity;
import com.welsalio.anquanle.entity.User;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.net.HttpResult;
import com.welsalio.anquanle.util.DateUtil;
import com.welsalio.anquanle.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报警过滤
 */

public class AlarmFilterFragment extends Fragment {

    @BindView(R.id.btn_choose_carnum)
    Button btnChooseCarnum;

    @BindView(R.id.btn_choose_type)
    Button btnChooseType;

    private String TAG = AlarmFilterFragment.class.getName();

    /**
     * Maps each alarm name shown in the picker to the enum value sent as the type filter; it is
     * rebuilt together with the option list on each response.
     */
    private Map<String,String> alarmTypeMap = new HashMap<>();
    /**
     * Maps each car number shown in the picker to the car id sent as the car filter.
     */
    private Map<String,String> carNumMap = new HashMap<>();

    /**
     * Picker rows. Index 0 is always "全部", so a picker index maps straight into these lists.
     */
    private List<String> optionsAlarmType = new ArrayList<>();
    private List<String> optionCarNums = new ArrayList<>();

    /**
     * Null until the matching list arrives, so clicks before that do nothing.
     */
    private OptionsPickerView alarmPicker = null;
    private OptionsPickerView carNumPicker = null;

    /**
     * Set from the host in onAttach. The setter can replace it, but a later attach casts the
     * context again.
     */
    private UpdateAlarmListDelegate updateAlarmListDelegate;

    public UpdateAlarmListDelegate getUpdateAlarmListDelegate() {
        return updateAlarmListDelegate;
    }

    public void setUpdateAlarmListDelegate(UpdateAlarmListDelegate updateAlarmListDelegate) {
        this.updateAlarmListDelegate = updateAlarmListDelegate;
    }

    /**
     * Created per view in onCreateView before any request starts, because each onSubscribe adds to
     * it.
     */
    CompositeDisposable compositeDisposable = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm_filter, null);
        ButterKnife.bind(this, view);

        compositeDisposable = new CompositeDisposable();

        // The two requests run independently, so either picker may be ready first.
        getAlarmTypes();
        getCarNums();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement UpdateAlarmListDelegate fails here with
        // ClassCastException.
        if(context != null){
            //匹配接口
            updateAlarmListDelegate = (UpdateAlarmListDelegate) context;
        }
    }

    @OnClick({R.id.btn_choose_carnum, R.id.btn_choose_type})
    public void onClick(View view) {
        // Each button opens its picker only once that picker has been built.
        switch (view.getId()) {
            case R.id.btn_choose_carnum:
                if(carNumPicker != null){
                    carNumPicker.show();
                }
                break;
            case R.id.btn_choose_type:
                if(alarmPicker != null){
                    alarmPicker.show();
                }
                break;
        }
    }

    /**
     * Fetches the alarm types the user may filter by, using the user's jsyid; a user without one
     * sends an empty string.
     */
    private void getAlarmTypes() {
        Map<String, String> params = new HashMap<>();
        User user = MyClient.getUser();
        String userId = user.getJsyid() ==  null ? "" : user.getJsyid();
        params.put("jsyid", userId);

        MyClient.getInstance().Api().alarmMediaTypesPerms(params)
                .compose(RxUtil.<HttpResult<List<AlarmType2Entity>>>setThread())
                .map(RxUtil.<List<AlarmType2Entity>>handleHttpResult())
                .subscribe(new HttpCallback<List<AlarmType2Entity>>(getContext()) {
                    @Override
                    public void onSuccess(List<AlarmType2Entity> alarmType2Entities) {
                        // Clearing first keeps a repeated response from duplicating rows. For
                        // types named A and B, the rows become 全部, A, B and the map holds A and B
                        // with their enum values.
                        alarmTypeMap.clear();
                        optionsAlarmType.clear();
                        optionsAlarmType.add("全部");
                        for(AlarmType2Entity alarmType2Entity : alarmType2Entities){
                            // A repeated name keeps the last enum in the map but appears twice in
                            // the rows.
                            alarmTypeMap.put(alarmType2Entity.getDimAlarmTypeEntity().getAlarmName(), alarmType2Entity.getDimAlarmTypeEntity().getAppAlarmEnum());
                            optionsAlarmType.add(alarmType2Entity.getDimAlarmTypeEntity().getAlarmName());
                        }
                        // A new picker is built from the refreshed rows on every success.
                        initAlarmTypePicker();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }
                });
    }

    /**
     * Fetches the cars the user may filter by, sending jsyid and DateUtil's begin-of-month value
     * as date.
     */
    private void getCarNums(){
        Map<String, String> params = new HashMap<>();
        User user = MyClient.getUser();
        String userId = user.getJsyid() == null ? "" : user.getJsyid();
        String month = DateUtil.getBeginTimeOfMonth();
        params.put("jsyid", userId);
        params.put("date", month);

        MyClient.getInstance().Api().alarmCarsPerm(params)
                .compose(RxUtil.<HttpResult<List<AlarmCarsEntity>>>setThread())
                .map(RxUtil.<List<AlarmCarsEntity>>handleHttpResult())
                .subscribe(new HttpCallback<List<AlarmCarsEntity>>(getContext()) {
                    @Override
                    public void onSuccess(List<AlarmCarsEntity> alarmCarsEntities) {
                        carNumMap.clear();
                        optionCarNums.clear();
                        optionCarNums.add("全部");
                        for(AlarmCarsEntity carsEntity : alarmCarsEntities){
                            optionCarNums.add(carsEntity.getCarNum());
                            // A repeated car number keeps the last id in the map.
                            carNumMap.put(carsEntity.getCarNum(), carsEntity.getId());
                        }
                        initCarNumPicker();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }
                });
    }

    /**
     * Current filters, where an empty string means no filter. Both are sent on every change, so a
     * choice in one picker keeps the other picker's value.
     */
    String type = "";
    String carId = "";

    private void initAlarmTypePicker(){
        //选项选择器
        alarmPicker = new OptionsPickerView.Builder(getContext(), (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = optionsAlarmType.get(options1);
            // Row 0 clears the type filter instead of looking up "全部" in the map.
            if("全部".equals(tx)){
                type = "";
            } else {
                type = alarmTypeMap.get(tx);
            }
            btnChooseType.setText(tx);
            // Notifies with the car filter unchanged and the new type.
            updateAlarmListDelegate.update(carId, type);
        })
        .build();

        alarmPicker.setPicker(optionsAlarmType);//添加数据
    }

    private void initCarNumPicker(){
        //选项选择器
        carNumPicker = new OptionsPickerView.Builder(getContext(), (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = optionCarNums.get(options1);
            carId = "";
            if("全部".equals(tx)){
                carId = "";
            } else {
                // Rows and map are filled together, so any row other than "全部" has an id here.
                carId = carNumMap.get(tx);
            }
            btnChooseCarnum.setText(tx);
            updateAlarmListDelegate.update(carId, type);
        })
        .build();

        carNumPicker.setPicker(optionCarNums);//添加数据
    }

    /**
     * Resets the button labels and the filters they show.
     */
    public void reset(){
        // Only the labels and stored filters change. The delegate is not called, so this method
        // does not refresh the list.
        btnChooseType.setText("全部");
        btnChooseCarnum.setText("全部");
        type = "";
        carId = "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending requests, so no callback builds a picker for a destroyed
        // fragment. The null check covers a fragment whose view was never created.
        if(compositeDisposable != null && !compositeDisposable.isDisposed()){
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
