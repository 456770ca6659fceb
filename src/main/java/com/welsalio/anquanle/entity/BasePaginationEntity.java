package com.welsalio.anquanle.entity;

/**
 * Common parent of the paged payloads that carry a list.
 */
public class BasePaginationEntity {
}
