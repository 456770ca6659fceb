/*
 * Gives a map view height: the screen height minus pxValue converted by AppUtil.dip2px.
 */
package com.welsalio.anquanle.util;

import android.app.Activity;
import android.content.Context;

/**
 * 类作用描述：地图轨迹配置
 */

public class AmapUtil {
    public static int getMapViewheight(Context context,int pxValue){
        // context must be an Activity, or this cast throws ClassCastException.
        Activity activity= (Activity) context;
        return AppUtil.getSreenHeight(activity)-AppUtil.dip2px(activity,pxValue);
    }
}
