/*
 * Receives Yixin share callbacks through ShareSDK's handler activity and ignores incoming
 * messages.
 */
package com.britedex.icity.share.yxapi;

import cn.sharesdk.yixin.utils.YXMessage;
import cn.sharesdk.yixin.utils.YixinHandlerActivity;

public class YXEntryActivity extends YixinHandlerActivity {
	@Override
	public void onReceiveMessageFromYX(YXMessage message) {
	}
}
