/*
 * Plain holder for one custom share-list entry: its text, its image and its click handler.
 */
package com.britedex.icity.structure.others.lh.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/**自定义的快捷分享列表项Logo，包括Logo的图片、文字和点击事件
 (变量都是public的）
 */
public class CustomerLogo {
    public String label;
    public Bitmap logo;
    public View.OnClickListener listener;
}
