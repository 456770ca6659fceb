/*
 * A serializable holder whose getters and setters cover a field set close to OrderInfoEntity's,
 * but with different types. Here cjsj is a String, ddje is a double, and many fields such as gbsj,
 * shrid, ddmc, zfje and yl1 to yl4 are declared as Object. Nothing in these classes converts
 * between the two, so a caller copying data must map each field and its type itself.
 */
package com.welsalio.anquanle.entity;

import java.io.Serializable;

public class OrderNewEntity implements Serializable {

	private String ddid;
	private String ddlx;
	private String zflsh;
	private String kcid;
	private String kcmc;
	/**
	 * yxq has no counterpart field in OrderInfoEntity.
	 */
	private Object yxq;
	private String zfsj;
	private String cjsj;
	private Object gbsj;
	private Object shsj;
	private String ddzt;
	private String yhid;
	private String chrid;
	/**
	 * Object-typed fields accept any value, such as a String, a number or null. Their getters
	 * return Object, so readers must check or cast the runtime type before use.
	 */
	private Object shrid;
	private String yhmc;
	private String cjrmc;
	private Object shrmc;
	private Object ddmc;
	private Object ddms;
	private Object ddbz;
	/**
	 * ddje is a double here but an int in OrderInfoEntity. Copying 12.5 into the int version needs
	 * a cast, and that cast truncates the value to 12.
	 */
	private double ddje;
	private Object yl1;
	private Object yl2;
	private Object yl3;
	private Object yl4;
	private Object ssqyid;
	private Object ssqymc;
	private Object ddly;
	private Object zfje;

	public String getDdid() {
		return ddid;
	}

	public void setDdid(String ddid) {
		this.ddid = ddid;
	}

	public String getDdlx() {
		return ddlx;
	}

	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}

	public String getCjsj() {
		return cjsj;
	}

	public void setCjsj(String cjsj) {
		this.cjsj = cjsj;
	}



	public String getZfsj() {
		return zfsj;
	}

	public void setZfsj(String zfsj) {
		this.zfsj = zfsj;
	}

	public Object getGbsj() {
		return gbsj;
	}

	public void setGbsj(Object gbsj) {
		this.gbsj = gbsj;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getYhid() {
		return yhid;
	}

	public void setYhid(String yhid) {
		this.yhid = yhid;
	}

	public String getChrid() {
		return chrid;
	}

	public void setChrid(String chrid) {
		this.chrid = chrid;
	}

	public Object getShrid() {
		return shrid;
	}

	public void setShrid(Object shrid) {
		this.shrid = shrid;
	}

	public String getYhmc() {
		return yhmc;
	}

	public void setYhmc(String yhmc) {
		this.yhmc = yhmc;
	}

	public String getCjrmc() {
		return cjrmc;
	}

	public void setCjrmc(String cjrmc) {
		this.cjrmc = cjrmc;
	}

	public Object getShrmc() {
		return shrmc;
	}

	public void setShrmc(Object shrmc) {
		this.shrmc = shrmc;
	}

	public Object getDdmc() {
		return ddmc;
	}

	public void setDdmc(Object ddmc) {
		this.ddmc = ddmc;
	}

	public Object getDdms() {
		return ddms;
	}

	public void setDdms(Object ddms) {
		this.ddms = ddms;
	}

	public Object getDdbz() {
		return ddbz;
	}

	public void setDdbz(Object ddbz) {
		this.ddbz = ddbz;
	}

	public double getDdje() {
		return ddje;
	}

	public void setDdje(double ddje) {
		this.ddje = ddje;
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

	public String getKcid() {
		return kcid;
	}

	public void setKcid(String kcid) {
		this.kcid = kcid;
	}

	public String getKcmc() {
		return kcmc;
	}

	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}

	public Object getShsj() {
		return shsj;
	}

	public void setShsj(Object shsj) {
		this.shsj = shsj;
	}

	public Object getDdly() {
		return ddly;
	}

	public void setDdly(Object ddly) {
		this.ddly = ddly;
	}

	public String getZflsh() {
		return zflsh;
	}

	public void setZflsh(String zflsh) {
		this.zflsh = zflsh;
	}

	public Object getZfje() {
		return zfje;
	}

	public void setZfje(Object zfje) {
		this.zfje = zfje;
	}

	public Object getSsqymc() {
		return ssqymc;
	}

	public void setSsqymc(Object ssqymc) {
		this.ssqymc = ssqymc;
	}

	public Object getSsqyid() {
		return ssqyid;
	}

	public void setSsqyid(Object ssqyid) {
		this.ssqyid = ssqyid;
	}

	/**
	 * Like the other Object accessors, yxq is stored and returned as given, with no type check.
	 */
	public Object getYxq() {
		return yxq;
	}

	public void setYxq(Object yxq) {
		this.yxq = yxq;
	}
}
