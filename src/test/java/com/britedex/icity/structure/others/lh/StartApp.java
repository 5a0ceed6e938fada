/*
 * Runs the app once from start to finish inside a single test method. It builds HomeActivity, asks
 * each question, then rebuilds every chat row and collects its text with texts. Finally it draws
 * the decor view into a bitmap. texts walks a view tree depth first, reading nested lists through
 * their adapters, so a row's text comes out in layout order.
 */
package com.britedex.icity.structure.others.lh;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.britedex.icity.structure.others.lh.ui.HomeActivity;
import com.lh.cmbw.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): boots the app on Robolectric, asks each question of -Dask
 * ("|" between them) as a finger would, prints the chat's rows and writes target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		HomeActivity home = home();
		String asks = System.getProperty("ask", "");
		for (String question : asks.split("\\|")) {
			// An unset property splits into one empty piece, so nothing is asked. A piece still in
			// ${...} form is an unfilled placeholder and is skipped as well.
			if (question.trim().length() > 0 && !question.startsWith("${")) {
				ask(home, question.trim());
			}
		}
		ListView list = (ListView) home.findViewById(R.id.chatListView);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			StringBuilder row = new StringBuilder();
			// Each row is inflated fresh, with no recycled view, so its text belongs to that
			// position alone.
			texts(list.getAdapter().getView(i, null, list), row);
			System.out.println("[" + i + "] " + row.toString().trim());
		}
		View screen = home.getWindow().getDecorView();
		// The window must already be laid out: createBitmap throws when the width or height is
		// zero.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/home.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen: " + png.getAbsolutePath());
	}

	private static void texts(View view, StringBuilder row) {
		// A hidden view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out, and newlines become spaces, so each row prints on one line
		// with fields joined by " | ".
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			row.append(((TextView) view).getText().toString().replace('\n', ' ')).append(" | ");
		}
		// An AdapterView's items are built through its adapter rather than read from its children;
		// any other group is walked child by child.
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				texts(adapter.getView(i, null, (ViewGroup) view), row);
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts(group.getChildAt(i), row);
			}
		}
	}
}
