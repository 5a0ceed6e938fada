package com.britedex.icity.structure.others.lh.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * 一键分享九宫格面板被点击某个项目的回调监听器。  
 */
public interface ShareContentCustomizeCallback {
	/**  
	 * 本Dialog被用户操作，选择了分享后，用来给用户提供分享内容定制操作。 
	 * 
	 * @param platform 被选择的分享平台。
	 * @param shareParams 用于定制分享的内容参数值。
	 */
	void onShare(Platform platform, Platform.ShareParams shareParams);
}
