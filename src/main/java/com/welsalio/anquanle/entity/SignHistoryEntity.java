/*
 * A plain holder of fields, each with a getter and setter pair that stores or returns the value
 * unchanged. Unlike the other entities here it does not implement Serializable. As a result, Java
 * object serialization cannot write an instance, whether on its own or as a field inside a
 * Serializable object.
 */
package com.welsalio.anquanle.entity;

public class SignHistoryEntity {

	private String bjcs;
	/**
	 * dklx and yl1 to yl4 are Object-typed, so readers must check or cast the runtime type they
	 * get back.
	 */
	private Object dklx;
	private String jsyid;
	private long dksj;
	private Object yl1;
	private Object yl2;
	private Object yl3;
	private Object yl4;
	private String jsyxm;
	private String sbid;
	/**
	 * clid and carid are separate String fields with separate accessors, and setting one leaves
	 * the other unchanged.
	 */
	private String clid;
	private String carid;
	/**
	 * longitude and latitude are doubles, while dkjd and dkwd below are ints. None is derived from
	 * another, so any scaling between them is up to the caller.
	 */
	private double longitude;
	private double latitude;
	/**
	 * 设备上传的GPS时间
	 */
	private long gpstime;
	/**
	 * drlc is a double and jl is an int. The two are independent, and neither is computed from the
	 * other.
	 */
	private double drlc;
	private String cphm;
	/**
	 * sbdksj and xbdksj are primitive longs that read 0 when unset, and so do dksj and gpstime.
	 */
	private long sbdksj;
	private long xbdksj;
	
	private String dkzt;
	private int dkjd;
	
	private int dkwd;
	/**里程
	 * 
	 */
	private int jl;
	/**打卡信息id
	 * 
	 */
	private String dkxxid;
	/**设备类型
	 * 
	 */
	private String sblx;
	public String getBjcs() {
		return bjcs;
	}
	public void setBjcs(String bjcs) {
		this.bjcs = bjcs;
	}
	public Object getDklx() {
		return dklx;
	}
	public void setDklx(Object dklx) {
		this.dklx = dklx;
	}
	public String getJsyid() {
		return jsyid;
	}
	public void setJsyid(String jsyid) {
		this.jsyid = jsyid;
	}
	public long getDksj() {
		return dksj;
	}
	public void setDksj(long dksj) {
		this.dksj = dksj;
	}
	public Object getYl1() {
		return yl1;
	}
	public void setYl1(Object yl1) {
		this.yl1 = yl1;
	}
	public Object getYl2() {
		return yl2;
	}
	public void setYl2(Object yl2) {
		this.yl2 = yl2;
	}
	public Object getYl3() {
		return yl3;
	}
	public void setYl3(Object yl3) {
		this.yl3 = yl3;
	}
	public Object getYl4() {
		return yl4;
	}
	public void setYl4(Object yl4) {
		this.yl4 = yl4;
	}
	public String getJsyxm() {
		return jsyxm;
	}
	public void setJsyxm(String jsyxm) {
		this.jsyxm = jsyxm;
	}
	public String getSbid() {
		return sbid;
	}
	public void setSbid(String sbid) {
		this.sbid = sbid;
	}
	public String getClid() {
		return clid;
	}
	public void setClid(String clid) {
		this.clid = clid;
	}
	public String getCarid() {
		return carid;
	}
	public void setCarid(String carid) {
		this.carid = carid;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public long getGpstime() {
		return gpstime;
	}
	public void setGpstime(long gpstime) {
		this.gpstime = gpstime;
	}
	public double getDrlc() {
		return drlc;
	}
	public void setDrlc(double drlc) {
		this.drlc = drlc;
	}
	public String getCphm() {
		return cphm;
	}
	public void setCphm(String cphm) {
		this.cphm = cphm;
	}
	public long getSbdksj() {
		return sbdksj;
	}
	public void setSbdksj(long sbdksj) {
		this.sbdksj = sbdksj;
	}
	public long getXbdksj() {
		return xbdksj;
	}
	public void setXbdksj(long xbdksj) {
		this.xbdksj = xbdksj;
	}
	public String getDkzt() {
		return dkzt;
	}
	public void setDkzt(String dkzt) {
		this.dkzt = dkzt;
	}
	public int getDkjd() {
		return dkjd;
	}
	public void setDkjd(int dkjd) {
		this.dkjd = dkjd;
	}
	public int getDkwd() {
		return dkwd;
	}
	public void setDkwd(int dkwd) {
		this.dkwd = dkwd;
	}
	public int getJl() {
		return jl;
	}
	public void setJl(int jl) {
		this.jl = jl;
	}
	public String getDkxxid() {
		return dkxxid;
	}
	public void setDkxxid(String dkxxid) {
		this.dkxxid = dkxxid;
	}
	public String getSblx() {
		return sblx;
	}
	/**
	 * sblx is stored as given, with no check against a set of allowed values.
	 */
	public void setSblx(String sblx) {
		this.sblx = sblx;
	}
	

}
