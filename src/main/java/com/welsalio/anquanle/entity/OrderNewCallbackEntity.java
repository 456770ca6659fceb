package com.welsalio.anquanle.entity;

import java.util.List;

/**
 * The driver's orders as listByJsyid sends them.
 */
public class OrderNewCallbackEntity extends BasePaginationEntity {
    private List<OrderNewEntity> list;

    public List<OrderNewEntity> getList() {
        return list;
    }

    public void setList(List<OrderNewEntity> list) {
        this.list = list;
    }
}
