package com.welsalio.anquanle.entity;

/**
 * A message delivered by push, carried by NewTaskEvent.
 */
public class PushMessage {
}
