package com.britedex.icity.structure.others.lh.tools;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers; each call fetches InputMethodManager from the given context.
 */
public class InputUtil {
	public static void showInput(Context context, View v) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until explicitly hidden, so pair it with hideInput.
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	public static void hideInput(Context context, View v) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Needs v attached to a window; with no window token nothing is hidden. No flag, so a
		// keyboard that showInput forced up is hidden too.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public static boolean isShow(Context context, View v) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// True when v is the view the input method is serving, not strictly that the keyboard is
		// visible.
		return imm.isActive(v);
	}

}
