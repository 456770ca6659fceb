/*
 * Page of OrderMainEntity items: extends BasePaginationEntity and adds one list, stored and
 * returned as given.
 */
package com.welsalio.anquanle.entity;

import java.util.List;

public class MyOrderEntity extends BasePaginationEntity {
	private List<OrderMainEntity> list;

	public List<OrderMainEntity> getList() {
		return list;
	}

	public void setList(List<OrderMainEntity> list) {
		this.list = list;
	}
}
