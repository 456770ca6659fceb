/*
 * Adds the company list to the shared page parent; the list is null when the payload carried none.
 */
package com.welsalio.anquanle.entity;

import java.util.List;

/**
 * One page of the company search.
 */
public class EnterpriseListEntity extends BasePaginationEntity {
    private List<EnterpriseEntity> list;

    public List<EnterpriseEntity> getList() {
        return list;
    }

    public void setList(List<EnterpriseEntity> list) {
        this.list = list;
    }
}
