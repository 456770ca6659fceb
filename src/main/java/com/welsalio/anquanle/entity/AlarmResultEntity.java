package com.welsalio.anquanle.entity;

/**
 * Payload of the alarm summary request.
 */
public class AlarmResultEntity {
}
