/*
 * Holds one record as a serializable set of fields: String and Date values, four groups of six
 * numbered String fields, a boolean flag and a list of CourseAccessUserEntity. Each field has a
 * setter that stores the value as given and a getter that returns it. Nothing validates, copies or
 * fills in defaults beyond Java's own. No method reads another field, so the setters can be called
 * in any order and each getter reflects only the last call to its own setter.
 */
package com.welsalio.anquanle.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field changes that id, and bytes serialized before the change then fail to
 * deserialize.
 */
public class EnterpriseCouseEntity implements Serializable {
	private String kcid;
	private String kcmc;
	/**
	 * kssj and jssj are java.util.Date, while cjsj below is a String, so code moving values
	 * between them must convert explicitly.
	 */
	private Date kssj;
	private Date jssj;
	private String kcjg;
	private String kcjs;
	private String kcnr;
	private String kclx;
	private String cjsj;
	private String cjrid;
	private String jg;
	private String dw;
	private String yl1;
	private String yl2;
	private String yl3;
	private String yl4;
	private String kczt;
	/**
	 * The xj, xjfm, xjmc and xjlx fields each come as exactly six numbered slots, each with its
	 * own accessor pair. There is no array or index-based access, so a caller choosing slot n must
	 * branch to the matching getter. A seventh slot means a new field and two new methods in every
	 * group.
	 */
	private String xj1;
	private String xj2;
	private String xj3;
	private String xj4;
	private String xj5;
	private String xj6;
	private String xjfm1;
	private String xjfm2;
	private String xjfm3;
	private String xjfm4;
	private String xjfm5;
	private String xjfm6;
	private String xjmc1;
	private String xjmc2;
	private String xjmc3;
	private String xjmc4;
	private String xjmc5;
	private String xjmc6;
	private String xjlx1;
	private String xjlx2;
	private String xjlx3;
	private String xjlx4;
	private String xjlx5;
	private String xjlx6;

	/**
	 * Primitive boolean, so it reads false until setSfgm is called and can never be null.
	 */
	private boolean sfgm;

	/**
	 * Null until setDdxx is called, so callers iterating it must handle that case.
	 */
	private List<CourseAccessUserEntity> ddxx;
	
	
	
	public void setKcid(String kcid) {
		this.kcid = kcid;
	}
	public String getKcid() {
		return this.kcid;
	}
	
	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}
	public String getKcmc() {
		return this.kcmc;
	}
	
	/**
	 * Stores the same Date object that was passed in. Because Date is mutable, later changes made
	 * through that object, or through the one getKssj returns, alter this entity too. setJssj and
	 * getJssj behave the same way.
	 */
	public void setKssj(Date kssj) {
		this.kssj = kssj;
	}
	public Date getKssj() {
		return this.kssj;
	}
	
	public void setJssj(Date jssj) {
		this.jssj = jssj;
	}
	public Date getJssj() {
		return this.jssj;
	}
	
	public void setKcjg(String kcjg) {
		this.kcjg = kcjg;
	}
	public String getKcjg() {
		return this.kcjg;
	}
	
	public void setKcjs(String kcjs) {
		this.kcjs = kcjs;
	}
	public String getKcjs() {
		return this.kcjs;
	}
	
	public void setKcnr(String kcnr) {
		this.kcnr = kcnr;
	}
	public String getKcnr() {
		return this.kcnr;
	}
	
	public void setKclx(String kclx) {
		this.kclx = kclx;
	}
	public String getKclx() {
		return this.kclx;
	}
	
	public void setCjsj(String cjsj) {
		this.cjsj = cjsj;
	}
	public String getCjsj() {
		return this.cjsj;
	}
	
	public void setCjrid(String cjrid) {
		this.cjrid = cjrid;
	}
	public String getCjrid() {
		return this.cjrid;
	}
	
	public void setJg(String jg) {
		this.jg = jg;
	}
	public String getJg() {
		return this.jg;
	}
	
	public void setDw(String dw) {
		this.dw = dw;
	}
	public String getDw() {
		return this.dw;
	}
	
	public void setYl1(String yl1) {
		this.yl1 = yl1;
	}
	public String getYl1() {
		return this.yl1;
	}
	
	public void setYl2(String yl2) {
		this.yl2 = yl2;
	}
	public String getYl2() {
		return this.yl2;
	}
	
	public void setYl3(String yl3) {
		this.yl3 = yl3;
	}
	public String getYl3() {
		return this.yl3;
	}
	
	public void setYl4(String yl4) {
		this.yl4 = yl4;
	}
	public String getYl4() {
		return this.yl4;
	}
	
	public void setKczt(String kczt) {
		this.kczt = kczt;
	}
	public String getKczt() {
		return this.kczt;
	}
	
	public void setXj1(String xj1) {
		this.xj1 = xj1;
	}
	public String getXj1() {
		return this.xj1;
	}
	
	public void setXj2(String xj2) {
		this.xj2 = xj2;
	}
	public String getXj2() {
		return this.xj2;
	}
	
	public void setXj3(String xj3) {
		this.xj3 = xj3;
	}
	public String getXj3() {
		return this.xj3;
	}
	
	public void setXj4(String xj4) {
		this.xj4 = xj4;
	}
	public String getXj4() {
		return this.xj4;
	}
	
	public void setXj5(String xj5) {
		this.xj5 = xj5;
	}
	public String getXj5() {
		return this.xj5;
	}
	
	public void setXj6(String xj6) {
		this.xj6 = xj6;
	}
	public String getXj6() {
		return this.xj6;
	}
	
	public void setXjfm1(String xjfm1) {
		this.xjfm1 = xjfm1;
	}
	public String getXjfm1() {
		return this.xjfm1;
	}
	
	public void setXjfm2(String xjfm2) {
		this.xjfm2 = xjfm2;
	}
	public String getXjfm2() {
		return this.xjfm2;
	}
	
	public void setXjfm3(String xjfm3) {
		this.xjfm3 = xjfm3;
	}
	public String getXjfm3() {
		return this.xjfm3;
	}
	
	public void setXjfm4(String xjfm4) {
		this.xjfm4 = xjfm4;
	}
	public String getXjfm4() {
		return this.xjfm4;
	}
	
	public void setXjfm5(String xjfm5) {
		this.xjfm5 = xjfm5;
	}
	public String getXjfm5() {
		return this.xjfm5;
	}
	
	public void setXjfm6(String xjfm6) {
		this.xjfm6 = xjfm6;
	}
	public String getXjfm6() {
		return this.xjfm6;
	}
	
	public void setXjmc1(String xjmc1) {
		this.xjmc1 = xjmc1;
	}
	public String getXjmc1() {
		return this.xjmc1;
	}
	
	public void setXjmc2(String xjmc2) {
		this.xjmc2 = xjmc2;
	}
	public String getXjmc2() {
		return this.xjmc2;
	}
	
	public void setXjmc3(String xjmc3) {
		this.xjmc3 = xjmc3;
	}
	public String getXjmc3() {
		return this.xjmc3;
	}
	
	public void setXjmc4(String xjmc4) {
		this.xjmc4 = xjmc4;
	}
	public String getXjmc4() {
		return this.xjmc4;
	}
	
	public void setXjmc5(String xjmc5) {
		this.xjmc5 = xjmc5;
	}
	public String getXjmc5() {
		return this.xjmc5;
	}
	
	public void setXjmc6(String xjmc6) {
		this.xjmc6 = xjmc6;
	}
	public String getXjmc6() {
		return this.xjmc6;
	}
	
	public void setXjlx1(String xjlx1) {
		this.xjlx1 = xjlx1;
	}
	public String getXjlx1() {
		return this.xjlx1;
	}
	
	public void setXjlx2(String xjlx2) {
		this.xjlx2 = xjlx2;
	}
	public String getXjlx2() {
		return this.xjlx2;
	}
	
	public void setXjlx3(String xjlx3) {
		this.xjlx3 = xjlx3;
	}
	public String getXjlx3() {
		return this.xjlx3;
	}
	
	public void setXjlx4(String xjlx4) {
		this.xjlx4 = xjlx4;
	}
	public String getXjlx4() {
		return this.xjlx4;
	}
	
	public void setXjlx5(String xjlx5) {
		this.xjlx5 = xjlx5;
	}
	public String getXjlx5() {
		return this.xjlx5;
	}
	
	public void setXjlx6(String xjlx6) {
		this.xjlx6 = xjlx6;
	}
	public String getXjlx6() {
		return this.xjlx6;
	}
	public void setSfgm(boolean sfgm) {
		this.sfgm = sfgm;
	}
	public boolean getSfgm() {
		return this.sfgm;
	}
	/**
	 * Returns the same field as getSfgm, so a lookup by either the get or the is getter form finds
	 * the flag.
	 */
	public boolean isSfgm() {
		return sfgm;
	}

	public List<CourseAccessUserEntity> getDdxx() {
		return ddxx;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so adding to or removing from that list
	 * afterwards changes what getDdxx returns.
	 */
	public void setDdxx(List<CourseAccessUserEntity> ddxx) {
		this.ddxx = ddxx;
	}
}
