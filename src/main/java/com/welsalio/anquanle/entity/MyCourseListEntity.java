/*
 * Page of EnterpriseCouseEntity items: extends BasePaginationEntity and adds one list, stored and
 * returned as given.
 */
package com.welsalio.anquanle.entity;

import java.util.List;

public class MyCourseListEntity extends BasePaginationEntity {
	private List<EnterpriseCouseEntity> list;

	public List<EnterpriseCouseEntity> getList() {
		return list;
	}

	public void setList(List<EnterpriseCouseEntity> list) {
		this.list = list;
	}
}
