/*
 * Single-method callback contract through which callers hand a title string to the implementer.
 */
package com.welsalio.anquanle.delegate;

public interface MainActivityDelegate {
	public void setHeadTitle(String title);
}
