/*
 * Holds one record as a serializable set of fields, mostly Strings plus one int status. Each field
 * has a setter that stores the value as given and a getter that returns it. No method reads or
 * derives one field from another, validates input or formats values, so date-like fields such as
 * expiredate and licenseenddate stay whatever text the caller supplied. The accessors appear in a
 * different order from the field declarations, which has no effect on behaviour.
 */
package com.welsalio.anquanle.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping any of these many fields changes that id and stops older serialized bytes from loading.
 */
public class EnterpriseEntity implements Serializable {

	/**
	 * 社会企业ID
	 */
	private String id;
	/**
	 * 企业名称
	 */
	private String name;
	/**
	 * 密码
	 */
	private String password;
	/**
	 * 联系人
	 */
	private String contact;
	/**
	 * 联系电话
	 */
	private String telephone;
	/**
	 * 移动电话
	 */
	private String mobile;
	/**
	 * 电子邮箱
	 */
	private String email;
	/**
	 * 企业地址
	 */
	private String address;
	/**
	 * 到期时间
	 */
	private String expiredate;
	/**
	 * 启用状态
	 */
	private int status;
	/**
	 * 创建时间
	 */
	private String createtime;
	/**
	 * 更新时间
	 */
	private String updatetime;
	/**
	 * 平台企业ID
	 */
	private String pid;
	/**
	 * 负责人
	 */
	private String principal;
	/**
	 * 负责人电话
	 */
	private String sendphone;
	/**
	 * Null until setType runs, so getType returns null before then, not an empty string.
	 */
	private String type;



	/**
	 * Every field from here to checkedcarids is a String, so any value stored in one, even one
	 * made only of digits, is kept and compared as text. No accessor parses it.
	 */
	private String economictype;
	private String code;
	private String islocal;
	private String county;
	private String detailaddress;
	private String superintendents;
	private String dogid;
	private String usertype;
	private String ownerlicensenum;
	private String ownername;
	private String loginname;
	private String ownerid;
	private String postcode;
	private String scopeofbusiness;
	private String busiscopenames;
	private String issueorgname;
	private String registaddress;
	private String legalname;
	/**
	 * licensestartdate and licenseenddate are Strings, so this class cannot compare or order them
	 * as dates. Any such check has to parse them first.
	 */
	private String licensestartdate;
	private String licenseenddate;
	private String district;
	private String operstate;
	private String licence;
	private String regulatorydetail;
	/**
	 * phone is a field separate from telephone and mobile, and setting one leaves the others
	 * untouched.
	 */
	private String phone;
	private String checkd;
	private String regulatory;
	private String regulatoryphone;
	private String regulatorymoblie;
	private String alarm;
	private String signflag;
	private String  boss;
	private String checkedcarids;
	/**
	 * 营运资质
	 */
	private String wid;

	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return this.id;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}
	public String getWid() {
		return this.wid;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddress() {
		return this.address;
	}

	public void setAlarm(String alarm) {
		this.alarm = alarm;
	}
	public String getAlarm() {
		return this.alarm;
	}

	public void setBoss(String boss) {
		this.boss = boss;
	}
	public String getBoss() {
		return this.boss;
	}

	public void setBusiscopenames(String busiscopenames) {
		this.busiscopenames = busiscopenames;
	}
	public String getBusiscopenames() {
		return this.busiscopenames;
	}

	public void setCheckd(String checkd) {
		this.checkd = checkd;
	}
	public String getCheckd() {
		return this.checkd;
	}

	public void setCheckedcarids(String checkedcarids) {
		this.checkedcarids = checkedcarids;
	}
	public String getCheckedcarids() {
		return this.checkedcarids;
	}

	public void setCode(String code) {
		this.code = code;
	}
	public String getCode() {
		return this.code;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getContact() {
		return this.contact;
	}

	public void setCounty(String county) {
		this.county = county;
	}
	public String getCounty() {
		return this.county;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getCreatetime() {
		return this.createtime;
	}

	public void setDetailaddress(String detailaddress) {
		this.detailaddress = detailaddress;
	}
	public String getDetailaddress() {
		return this.detailaddress;
	}

	public void setDistrict(String district) {
		this.district = district;
	}
	public String getDistrict() {
		return this.district;
	}

	public void setDogid(String dogid) {
		this.dogid = dogid;
	}
	public String getDogid() {
		return this.dogid;
	}

	public void setEconomictype(String economictype) {
		this.economictype = economictype;
	}
	public String getEconomictype() {
		return this.economictype;
	}

	public void setEmail(String email) {
		this.email = email;
	}
	public String getEmail() {
		return this.email;
	}

	/**
	 * Stored as the given text. Nothing here compares it with the current time, so an expiry is
	 * never detected by this class.
	 */
	public void setExpiredate(String expiredate) {
		this.expiredate = expiredate;
	}
	public String getExpiredate() {
		return this.expiredate;
	}

	public void setIslocal(String islocal) {
		this.islocal = islocal;
	}
	public String getIslocal() {
		return this.islocal;
	}

	public void setIssueorgname(String issueorgname) {
		this.issueorgname = issueorgname;
	}
	public String getIssueorgname() {
		return this.issueorgname;
	}

	public void setLegalname(String legalname) {
		this.legalname = legalname;
	}
	public String getLegalname() {
		return this.legalname;
	}

	public void setLicence(String licence) {
		this.licence = licence;
	}
	public String getLicence() {
		return this.licence;
	}

	public void setLicenseenddate(String licenseenddate) {
		this.licenseenddate = licenseenddate;
	}
	public String getLicenseenddate() {
		return this.licenseenddate;
	}

	public void setLicensestartdate(String licensestartdate) {
		this.licensestartdate = licensestartdate;
	}
	public String getLicensestartdate() {
		return this.licensestartdate;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}
	public String getLoginname() {
		return this.loginname;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getMobile() {
		return this.mobile;
	}

	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return this.name;
	}

	public void setOperstate(String operstate) {
		this.operstate = operstate;
	}
	public String getOperstate() {
		return this.operstate;
	}

	public void setOwnerid(String ownerid) {
		this.ownerid = ownerid;
	}
	public String getOwnerid() {
		return this.ownerid;
	}

	public void setOwnerlicensenum(String ownerlicensenum) {
		this.ownerlicensenum = ownerlicensenum;
	}
	public String getOwnerlicensenum() {
		return this.ownerlicensenum;
	}

	public void setOwnername(String ownername) {
		this.ownername = ownername;
	}
	public String getOwnername() {
		return this.ownername;
	}

	/**
	 * Stores the string exactly as given, and getPassword hands back that same string. Nothing in
	 * this class transforms it.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	public String getPassword() {
		return this.password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPhone() {
		return this.phone;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
	public String getPostcode() {
		return this.postcode;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}
	public String getPrincipal() {
		return this.principal;
	}

	public void setRegistaddress(String registaddress) {
		this.registaddress = registaddress;
	}
	public String getRegistaddress() {
		return this.registaddress;
	}

	public void setRegulatory(String regulatory) {
		this.regulatory = regulatory;
	}
	public String getRegulatory() {
		return this.regulatory;
	}

	public void setRegulatorydetail(String regulatorydetail) {
		this.regulatorydetail = regulatorydetail;
	}
	public String getRegulatorydetail() {
		return this.regulatorydetail;
	}

	/**
	 * The accessor names match the field's spelling exactly (regulatorymoblie), so anything
	 * binding by property name has to use that spelling.
	 */
	public void setRegulatorymoblie(String regulatorymoblie) {
		this.regulatorymoblie = regulatorymoblie;
	}
	public String getRegulatorymoblie() {
		return this.regulatorymoblie;
	}

	public void setRegulatoryphone(String regulatoryphone) {
		this.regulatoryphone = regulatoryphone;
	}
	public String getRegulatoryphone() {
		return this.regulatoryphone;
	}

	public void setScopeofbusiness(String scopeofbusiness) {
		this.scopeofbusiness = scopeofbusiness;
	}
	public String getScopeofbusiness() {
		return this.scopeofbusiness;
	}

	public void setSignflag(String signflag) {
		this.signflag = signflag;
	}
	public String getSignflag() {
		return this.signflag;
	}

	/**
	 * status is a primitive int, so it reads 0 until set, and an unset status cannot be told apart
	 * from one explicitly set to 0.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	public int getStatus() {
		return this.status;
	}

	public void setSuperintendents(String superintendents) {
		this.superintendents = superintendents;
	}
	public String getSuperintendents() {
		return this.superintendents;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getTelephone() {
		return this.telephone;
	}

	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return this.type;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	public String getUpdatetime() {
		return this.updatetime;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}
	public String getUsertype() {
		return this.usertype;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getPid() {
		return this.pid;
	}

	public void setSendphone(String sendphone) {
		this.sendphone = sendphone;
	}
	public String getSendphone() {
		return this.sendphone;
	}
}
