/*
 * A serializable holder of String, int and long fields. Each field has a public getter and setter
 * pair that stores or returns the value as given, with no validation, copying or derived values.
 * The accessors follow the JavaBeans get/set naming pattern, so code that binds by property name
 * sees one property per field.
 */
package com.welsalio.anquanle.entity;

import java.io.Serializable;

/**支付类订单实体
 *
 */
public class OrderInfoEntity implements Serializable{
	@SuppressWarnings("unused")
	private String ddid;
	@SuppressWarnings("unused")
	private String ddlx;
	@SuppressWarnings("unused")
	private String zflsh;
	@SuppressWarnings("unused")
	private String zfje;
	private String ssqyid;
	private String ssqymc;
	
	
	
	@SuppressWarnings("unused")
	private String kcid;
	@SuppressWarnings("unused")
	private String kcmc;
	@SuppressWarnings("unused")
	private String ddly;
	@SuppressWarnings("unused")
	private String zfsj;
	/**
	 * cjsj is a primitive long, so an instance on which setCjsj was never called reports 0 rather
	 * than null. zfsj, gbsj and shsj are Strings and start as null.
	 */
	@SuppressWarnings("unused")
	private long cjsj;
	@SuppressWarnings("unused")
	private String gbsj;
	@SuppressWarnings("unused")
	private String shsj;
	@SuppressWarnings("unused")
	private String ddzt;
	@SuppressWarnings("unused")
	private String yhid;
	@SuppressWarnings("unused")
	private String yhmc;
	@SuppressWarnings("unused")
	private String shrid;
	@SuppressWarnings("unused")
	private String chrid;
	@SuppressWarnings("unused")
	private String shrmc;
	@SuppressWarnings("unused")
	private String ddmc;
	@SuppressWarnings("unused")
	private String ddms;
	@SuppressWarnings("unused")
	private String ddbz;
	/**
	 * ddje is a primitive int that starts at 0, while zfje is a String. Setting one never updates
	 * the other, so each must be set on its own.
	 */
	@SuppressWarnings("unused")
	private int ddje;
	@SuppressWarnings("unused")
	private String yl1;
	@SuppressWarnings("unused")
	private String yl2;
	@SuppressWarnings("unused")
	private String yl3;
	@SuppressWarnings("unused")
	private String yl4;

	@SuppressWarnings("unused")
	private String cjrmc;

	public void setDdid(String ddid) {
		this.ddid = ddid;
	}

	public String getDdid() {
		return ddid;
	}

	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}

	public String getDdlx() {
		return ddlx;
	}

	public long getCjsj() {
		return cjsj;
	}

	/**
	 * Any long is accepted, including negative values, because there is no range check.
	 */
	public void setCjsj(long cjsj) {
		this.cjsj = cjsj;
	}

	public void setZfsj(String zfsj) {
		this.zfsj = zfsj;
	}

	public String getZfsj() {
		return zfsj;
	}

	public void setGbsj(String gbsj) {
		this.gbsj = gbsj;
	}

	public String getGbsj() {
		return gbsj;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setYhid(String yhid) {
		this.yhid = yhid;
	}

	public String getYhid() {
		return yhid;
	}

	public void setChrid(String chrid) {
		this.chrid = chrid;
	}

	public String getChrid() {
		return chrid;
	}

	public void setShrid(String shrid) {
		this.shrid = shrid;
	}

	public String getShrid() {
		return shrid;
	}

	public void setYhmc(String yhmc) {
		this.yhmc = yhmc;
	}

	public String getYhmc() {
		return yhmc;
	}

	public void setCjrmc(String cjrmc) {
		this.cjrmc = cjrmc;
	}

	public String getCjrmc() {
		return cjrmc;
	}

	public void setShrmc(String shrmc) {
		this.shrmc = shrmc;
	}

	public String getShrmc() {
		return shrmc;
	}

	public void setDdmc(String ddmc) {
		this.ddmc = ddmc;
	}

	public String getDdmc() {
		return ddmc;
	}

	public void setDdms(String ddms) {
		this.ddms = ddms;
	}

	public String getDdms() {
		return ddms;
	}

	public void setDdbz(String ddbz) {
		this.ddbz = ddbz;
	}

	public String getDdbz() {
		return ddbz;
	}

	public void setDdje(int ddje) {
		this.ddje = ddje;
	}

	public int getDdje() {
		return ddje;
	}

	public void setYl1(String yl1) {
		this.yl1 = yl1;
	}

	public String getYl1() {
		return yl1;
	}

	public void setYl2(String yl2) {
		this.yl2 = yl2;
	}

	public String getYl2() {
		return yl2;
	}

	public void setYl3(String yl3) {
		this.yl3 = yl3;
	}

	public String getYl3() {
		return yl3;
	}

	public void setYl4(String yl4) {
		this.yl4 = yl4;
	}

	public String getYl4() {
		return yl4;
	}

	public void setKcid(String kcid) {
		this.kcid = kcid;
	}

	public String getKcid() {
		return kcid;
	}

	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}

	public String getKcmc() {
		return kcmc;
	}

	public void setShsj(String shsj) {
		this.shsj = shsj;
	}

	public String getShsj() {
		return shsj;
	}

	public void setDdly(String ddly) {
		this.ddly = ddly;
	}

	public String getDdly() {
		return ddly;
	}

	public void setZflsh(String zflsh) {
		this.zflsh = zflsh;
	}

	public String getZflsh() {
		return zflsh;
	}

	public void setZfje(String zfje) {
		this.zfje = zfje;
	}

	public String getZfje() {
		return zfje;
	}

	public String getSsqymc() {
		return ssqymc;
	}

	public void setSsqymc(String ssqymc) {
		this.ssqymc = ssqymc;
	}

	/**
	 * ssqyid and ssqymc are independent fields. Setting one does not look up or fill the other, so
	 * a caller that needs both must set both.
	 */
	public String getSsqyid() {
		return ssqyid;
	}

	public void setSsqyid(String ssqyid) {
		this.ssqyid = ssqyid;
	}
	
}
