/*
 * Plain bean with three String fields and their accessors; unlike the other entities it does not
 * implement Serializable, and even times is held as text rather than as a number.
 */
package com.welsalio.anquanle.entity;

public class AlarmTrendEntity {
	private String times;
	private String type_id;

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public String getType_id() {
		return type_id;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public String getAlarmdate() {
		return alarmdate;
	}

	public void setAlarmdate(String alarmdate) {
		this.alarmdate = alarmdate;
	}

	private String alarmdate;

}
