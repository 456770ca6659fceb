/*
 * A serializable holder with accessors for seven fields, several of them named in snake case.
 * isForce (an int) and is_force (a String) are separate fields, so setting one leaves the other at
 * its default.
 */
package com.welsalio.anquanle.entity;

import java.io.Serializable;

public class UpdateEntity implements Serializable{

	private String content;
	private String app_update_url;
	private int app_version;
	private String date;
	private String device_type;
	private int isForce;
	private String is_force;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * This accessor pair is named AppUpdateUrl while the field is app_update_url. JavaBeans
	 * introspection therefore reports the property as appUpdateUrl, whereas getApp_version yields
	 * app_version.
	 */
	public String getAppUpdateUrl() {
		return app_update_url;
	}

	public void setAppUpdateUrl(String app_update_url) {
		this.app_update_url = app_update_url;
	}

	public int getApp_version() {
		return app_version;
	}

	public void setApp_version(int app_version) {
		this.app_version = app_version;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDevice_type() {
		return device_type;
	}

	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}

	public int getIsForce() {
		return isForce;
	}

	public void setIsForce(int isForce) {
		this.isForce = isForce;
	}

	public String getIs_force() {
		return is_force;
	}

	public void setIs_force(String is_force) {
		this.is_force = is_force;
	}
}
