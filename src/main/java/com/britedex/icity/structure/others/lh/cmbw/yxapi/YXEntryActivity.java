/*
 * Receives messages from the Yixin share SDK and discards every one, since the callback body is
 * empty.
 */
package com.britedex.icity.structure.others.lh.cmbw.yxapi;

import cn.sharesdk.yixin.utils.YXMessage;
import cn.sharesdk.yixin.utils.YixinHandlerActivity;

public class YXEntryActivity extends YixinHandlerActivity {


	/**
	 * 易信SDK::接口回调
	 */
	@Override
	public void onReceiveMessageFromYX(YXMessage msg) {
	}
}
