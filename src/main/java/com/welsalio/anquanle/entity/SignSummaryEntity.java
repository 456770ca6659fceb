/*
 * A serializable holder of three values with accessors: dkzcs and bjcs are Strings, and dkzsj is
 * an int that starts at 0.
 */
package com.welsalio.anquanle.entity;

import java.io.Serializable;

public class SignSummaryEntity implements Serializable{
	private String dkzcs;
	private String bjcs;
	private int dkzsj;
	public String getDkzcs() {
		return dkzcs;
	}
	public void setDkzcs(String dkzcs) {
		this.dkzcs = dkzcs;
	}
	public String getBjcs() {
		return bjcs;
	}
	public void setBjcs(String bjcs) {
		this.bjcs = bjcs;
	}
	public int getDkzsj() {
		return dkzsj;
	}
	public void setDkzsj(int dkzsj) {
		this.dkzsj = dkzsj;
	}

}
