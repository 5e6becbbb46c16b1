/*
 * Declares an empty class with no members in the wxapi package.
 */
package com.norrotix.runchick.wxapi;

public class WXEntryActivity {
}
