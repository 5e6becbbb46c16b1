package com.norrotix.runchick.wxapi;

/**
 * Declares no fields or methods and extends no other class.
 */
public class WXEntryActivity {
}
