/*
 * Exposes QGWXEntryActivity under this package's wxapi path and adds no behaviour of its own.
 */
package com.ixletro.jljs.wxapi;

import com.quickgamesdk.activity.QGWXEntryActivity;

public class WXEntryActivity extends QGWXEntryActivity {
}
