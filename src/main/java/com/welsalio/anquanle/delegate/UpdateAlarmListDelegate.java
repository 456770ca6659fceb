/*
 * Single-method callback receiving a status and a car id, both as strings.
 */
package com.welsalio.anquanle.delegate;

public interface UpdateAlarmListDelegate {		
	public void update(String status,String carid);
}
