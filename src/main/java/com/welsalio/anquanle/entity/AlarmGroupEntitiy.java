/*
 * Serializable holder that pairs one time string with a list of AlarmEntitiy records and a list of
 * AlarmMediaEntity records. Each field stays null until its setter runs, and the setters keep the
 * caller's list reference as given.
 */
package com.welsalio.anquanle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 报警聚合类
 */
public class AlarmGroupEntitiy implements Serializable {

	private String time;

	private List<AlarmEntitiy> alarms;

	private List<AlarmMediaEntity> mediaAlarms;


	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}


	public List<AlarmEntitiy> getAlarms() {
		return alarms;
	}

	public List<AlarmMediaEntity> getMediaAlarms() {
		return mediaAlarms;
	}

	public void setMediaAlarms(List<AlarmMediaEntity> mediaAlarms) {
		this.mediaAlarms = mediaAlarms;
	}

	public void setAlarms(List<AlarmEntitiy> alarms) {
		this.alarms = alarms;
	}
}
