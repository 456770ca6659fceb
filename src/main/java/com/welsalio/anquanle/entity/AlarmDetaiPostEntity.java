package com.welsalio.anquanle.entity;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so adding, removing or retyping a field changes the
 * computed id. Older serialized copies then fail to load.
 */
public class AlarmDetaiPostEntity  implements Serializable{
	
	private String requestCode;
	private String carId;
	private String sendTime;
	
	/**
	 * @return the requestCode
	 */
	public String getRequestCode() {
		return requestCode;
	}
	/**
	 * @param requestCode the requestCode to set
	 */
	public void setRequestCode(String requestCode) {
		this.requestCode = requestCode;
	}
	/**
	 * @return the carId
	 */
	public String getCarId() {
		return carId;
	}
	/**
	 * @param carId the carId to set
	 */
	public void setCarId(String carId) {
		this.carId = carId;
	}
	/**
	 * @return the sendTime
	 */
	public String getSendTime() {
		return sendTime;
	}
	/**
	 * @param sendTime the sendTime to set
	 */
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	

}
