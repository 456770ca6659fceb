package com.welsalio.anquanle.base;

/**
 * Base of the home screen, the screen the app exits from.
 */
public class BaseExitActivity extends BaseActivity {
}
