/*
 * Shares a text through one of the share SDK's platforms. Call setText, and optionally
 * disableSSOWhenAuthorize, before show. show initialises the SDK, lists the SDK's platforms in a
 * dialog and shares the stored text to the one the user picks.
 */
package com.britedex.icity.structure.others.lh.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.lh.cmbw.R;

/**
 * 一键分享：列出分享SDK的平台，选中一个后把文本分享到那里。
 */
public class OnekeyShare {
	private String text;
	private boolean disableSSO = false;

	/**
	 * 关闭SSO授权
	 */
	public void disableSSOWhenAuthorize() {
		disableSSO = true;
	}

	/**
	 * 分享文本
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * 弹出平台列表；点击某个平台即分享
	 */
	public void show(Context context) {
		ShareSDK.initSDK(context);
		final Platform[] platforms = ShareSDK.getPlatformList();
		// names is index-aligned with platforms, so the clicked position selects the matching
		// Platform. Short message and email get localized labels; every other platform shows its
		// SDK name.
		String[] names = new String[platforms.length];
		for (int i = 0; i < platforms.length; i++) {
			String name = platforms[i].getName();
			if ("ShortMessage".equals(name)) {
				names[i] = context.getString(R.string.shortmessage);
			} else if ("Email".equals(name)) {
				names[i] = context.getString(R.string.email);
			} else {
				names[i] = name;
			}
		}
		new AlertDialog.Builder(context).setTitle(R.string.share_to)
				.setItems(names, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Platform platform = platforms[which];
						if (disableSSO) {
							platform.SSOSetting(true);
						}
						Platform.ShareParams sp = new Platform.ShareParams();
						sp.setText(text);
						platform.share(sp);
					}
				}).show();
	}
}
