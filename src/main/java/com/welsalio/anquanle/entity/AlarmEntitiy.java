package com.welsalio.anquanle.entity;

import java.io.Serializable;

/**
 * Data holder for one alarm record. It is Serializable without a serialVersionUID, so changing any
 * field changes the computed id and older serialized copies fail to load. It defines no equals or
 * hashCode, so lists and sets compare instances by identity.
 */
public class AlarmEntitiy implements Serializable {
	private String id;
	private String typeId;
	private String charterorelestatus;// 是否包车

	public void setErrstatus(String errstatus) {
		this.errstatus = errstatus;
	}

	private String errstatus;// 异常标识

	private String isread;// 阅读标识

	/**
	 * @return the charterorelestatus
	 */
	public String getCharterorelestatus() {
		return charterorelestatus;
	}

	/**
	 * @param charterorelestatus
	 *            the charterorelestatus to set
	 */
	public void setCharterorelestatus(String charterorelestatus) {
		this.charterorelestatus = charterorelestatus;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getAlarmid() {
		return alarmid;
	}

	public void setAlarmid(String alarmid) {
		this.alarmid = alarmid;
	}

	public String getAlarmcontent() {
		return alarmcontent;
	}

	public void setAlarmcontent(String alarmcontent) {
		this.alarmcontent = alarmcontent;
	}

	private String alarmid;
	private String alarmcontent;
	/**
	 * Time values held as long (sendtime, receivetime, alarmreceivertime, begintime) read 0 when
	 * never set. A record built by a short constructor therefore reports 0, not a missing value.
	 */
	private long sendtime;

	public Object getDealtime() {
		return dealtime;
	}

	public void setDealtime(Object dealtime) {
		this.dealtime = dealtime;
	}

	public Object getDirection() {
		return direction;
	}

	public void setDirection(Object direction) {
		this.direction = direction;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * Coordinates are kept as strings. Callers must parse them and handle null or non-numeric text
	 * themselves.
	 */
	private String latitude;// 纬度
	private String longitude;// 经度
	private String location;
	private String cphm;// 车牌号码
	private String carid;
	private String jsyid;
	private String jsyxm;
	private long receivetime;
	private String receiver;
	private long alarmreceivertime;

	public String getCphm() {
		return cphm;
	}

	public void setCphm(String cphm) {
		this.cphm = cphm;
	}

	public String getDkxxid() {
		return dkxxid;
	}

	public void setDkxxid(String dkxxid) {
		this.dkxxid = dkxxid;
	}

	public String getJsyid() {
		return jsyid;
	}

	public void setJsyid(String jsyid) {
		this.jsyid = jsyid;
	}

	public String getJsyxm() {
		return jsyxm;
	}

	public void setJsyxm(String jsyxm) {
		this.jsyxm = jsyxm;
	}

	private String dkxxid;

	/**
	 * Sets only these three fields. Every other string and Object field stays null, and every
	 * other number stays 0.
	 */
	public AlarmEntitiy(String cphm, String alarmcontent, long sendtime) {
		super();
		this.cphm = cphm;
		this.alarmcontent = alarmcontent;
		this.sendtime = sendtime;
	}

	/**
	 * Sets only alarmid and isread. sendtime stays 0 and every other string stays null.
	 */
	public AlarmEntitiy(String alarmid, String isread) {
		super();
		this.alarmid = alarmid;
		this.isread = isread;
	}

	/**
	 * Fields typed Object accept any value, so callers must cast on read. Serializing this entity
	 * throws NotSerializableException if one of them holds a non-serializable object.
	 */
	private Object sender;
	private Object kstatus;

	private String status;
	private Object endovervelocity;
	private Object topovervelocity;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAlarmlever() {
		return alarmlever;
	}

	public void setAlarmlever(String alarmlever) {
		this.alarmlever = alarmlever;
	}

	private String alarmlever;

	/**
	 * @return the endovervelocity
	 */
	public Object getEndovervelocity() {
		return endovervelocity;
	}

	/**
	 * @param endovervelocity
	 *            the endovervelocity to set
	 */
	public void setEndovervelocity(Object endovervelocity) {
		this.endovervelocity = endovervelocity;
	}

	/**
	 * @return the topovervelocity
	 */
	public Object getTopovervelocity() {
		return topovervelocity;
	}

	/**
	 * @param topovervelocity
	 *            the topovervelocity to set
	 */
	public void setTopovervelocity(Object topovervelocity) {
		this.topovervelocity = topovervelocity;
	}

	/**
	 * @return the durationtimes
	 */
	public Object getDurationtimes() {
		return durationtimes;
	}

	/**
	 * @param durationtimes
	 *            the durationtimes to set
	 */
	public void setDurationtimes(Object durationtimes) {
		this.durationtimes = durationtimes;
	}

	private Object durationtimes;
	private String district;
	private String province;

	private long begintime;
	private String beginlongitude;

	/**
	 * @return the district
	 */
	public String getDistrict() {
		return district;
	}

	/**
	 * @param district
	 *            the district to set
	 */
	public void setDistrict(String district) {
		this.district = district;
	}

	/**
	 * @return the province
	 */
	public String getProvince() {
		return province;
	}

	/**
	 * @param province
	 *            the province to set
	 */
	public void setProvince(String province) {
		this.province = province;
	}

	/**
	 * @return the begintime
	 */
	public long getBegintime() {
		return begintime;
	}

	/**
	 * @param begintime
	 *            the begintime to set
	 */
	public void setBegintime(long begintime) {
		this.begintime = begintime;
	}

	/**
	 * @return the beginlongitude
	 */
	public String getBeginlongitude() {
		return beginlongitude;
	}

	/**
	 * @param beginlongitude
	 *            the beginlongitude to set
	 */
	public void setBeginlongitude(String beginlongitude) {
		this.beginlongitude = beginlongitude;
	}

	/**
	 * @return the beginlatitude
	 */
	public String getBeginlatitude() {
		return beginlatitude;
	}

	/**
	 * @param beginlatitude
	 *            the beginlatitude to set
	 */
	public void setBeginlatitude(String beginlatitude) {
		this.beginlatitude = beginlatitude;
	}

	/**
	 * @return the beginchinposition
	 */
	public String getBeginchinposition() {
		return beginchinposition;
	}

	/**
	 * @param beginchinposition
	 *            the beginchinposition to set
	 */
	public void setBeginchinposition(String beginchinposition) {
		this.beginchinposition = beginchinposition;
	}

	private String beginlatitude;
	private String beginchinposition;

	/**
	 * @return the handleStatus
	 */
	public String getHandleStatus() {
		return handleStatus;
	}

	/**
	 * @param handleStatus
	 *            the handleStatus to set
	 */
	public void setHandleStatus(String handleStatus) {
		this.handleStatus = handleStatus;
	}

	/**
	 * @return the cartype
	 */
	public Object getCartype() {
		return cartype;
	}

	/**
	 * @param cartype
	 *            the cartype to set
	 */
	public void setCartype(Object cartype) {
		this.cartype = cartype;
	}

	/**
	 * @return the handleTime
	 */
	public Object getHandleTime() {
		return handleTime;
	}

	/**
	 * @param handleTime
	 *            the handleTime to set
	 */
	public void setHandleTime(Object handleTime) {
		this.handleTime = handleTime;
	}

	public int getTotalnum() {
		return totalnum;
	}

	public void setTotalnum(int totalnum) {
		this.totalnum = totalnum;
	}

	private String handleStatus;
	private Object cartype;
	private Object handleTime;
	/**
	 * Primitive int, so an unset total reads 0 rather than null.
	 */
	private int totalnum;

	public String getErrstatus() {
		return errstatus;
	}

	/**
	 * Fills the fields used for a list entry. isread, status, coordinates and every Object field
	 * stay null.
	 */
	public AlarmEntitiy(String alarmid, String cphm, String alarmcontent, String location, long sendtime, String carid) {
		super();
		this.alarmid = alarmid;
		this.cphm = cphm;
		this.alarmcontent = alarmcontent;
		this.location = location;
		this.sendtime = sendtime;
		this.carid = carid;
	}

	private Object dealtime;
	private Object direction;

	/**
	 * @param sendtime
	 *            the sendtime to set
	 */
	public void setSendtime(long sendtime) {
		this.sendtime = sendtime;
	}

	/**
	 * @return the kstatus
	 */
	public Object getKstatus() {
		return kstatus;
	}

	/**
	 * @param kstatus
	 *            the kstatus to set
	 */
	public void setKstatus(Object kstatus) {
		this.kstatus = kstatus;
	}

	public Object getSender() {
		return sender;
	}

	public void setSender(Object sender) {
		this.sender = sender;
	}

	/**
	 * @return the receiver
	 */
	public String getReceiver() {
		return receiver;
	}

	/**
	 * @param receiver
	 *            the receiver to set
	 */
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	/**
	 * @return the receivetime
	 */
	public long getReceivetime() {
		return receivetime;
	}

	/**
	 * @param receivetime
	 *            the receivetime to set
	 */
	public void setReceivetime(long receivetime) {
		this.receivetime = receivetime;
	}

	/**
	 * @return the alarmreceivertime
	 */
	public long getAlarmreceivertime() {
		return alarmreceivertime;
	}

	/**
	 * @param alarmreceivertime
	 *            the alarmreceivertime to set
	 */
	public void setAlarmreceivertime(long alarmreceivertime) {
		this.alarmreceivertime = alarmreceivertime;
	}

	/**
	 * Speed is kept as a string, like the coordinates, with no numeric check.
	 */
	private String velocity;// 速度

	/**
	 * @return the velocity
	 */
	public String getVelocity() {
		return velocity;
	}

	/**
	 * @param velocity
	 *            the velocity to set
	 */
	public void setVelocity(String velocity) {
		this.velocity = velocity;
	}

	/**
	 * Creates an empty record to be filled through setters. Every field starts null or 0.
	 */
	public AlarmEntitiy() {
	}

	public long getSendtime() {
		return sendtime;
	}

	public String getIsread() {
		return isread;
	}

	public void setIsread(String isread) {
		this.isread = isread;
	}

	/**
	 * @return the note
	 */
	public Object getNote() {
		return note;
	}

	/**
	 * @param note
	 *            the note to set
	 */
	public void setNote(Object note) {
		this.note = note;
	}

	private Object note;

}
