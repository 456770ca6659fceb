/*
 * Callback contract: accepts a Baidu map LatLng and returns a city String.
 */
package com.welsalio.anquanle.delegate;

import com.baidu.mapapi.model.LatLng;

public interface AutoCompleteDelegate {

	public void setZoomAndCenter(LatLng latlng);
	public String getCurrentCity();
}
