/*
 * Single-method callback receiving two double values, rate1 then rate2, in that order.
 */
package com.welsalio.anquanle.delegate;

public interface UpdatePercentDelegate {		
	public void update(double rate1,double rate2);
}
