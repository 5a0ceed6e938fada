/*
 * Drives BankActivity under Robolectric, started with type 2, and checks its expandable list of
 * bank phone entries. Entries are grouped by the text before the "·" separator, each branch row
 * shows a name and a number, and tapping a row starts a call to that row's number. start must run
 * first in each test, because it fills the bank and list fields that branch and tap read.
 */
package com.britedex.icity.structure.others.lh.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.britedex.icity.structure.others.lh.AppTestBase;
import com.lh.cmbw.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BankActivityTest extends AppTestBase {

	private BankActivity bank;
	private ExpandableListView list;

	/** Starts the screen as HomeActivity does (type 2). */
	private ExpandableListAdapter start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankActivity.class).putExtra("type", 2);
		bank = Robolectric.buildActivity(BankActivity.class, intent).setup().get();
		list = (ExpandableListView) bank.findViewById(R.id.el_bank);
		// The adapter is read on the next line, so this wait has to come first, or
		// getExpandableListAdapter could return the list's state before its entries are set.
		waitForAdapter(list);
		return list.getExpandableListAdapter();
	}

	/** Expands the group and draws its branch row, as the list does. */
	private View branch(ExpandableListAdapter a, int group, int child) {
		list.expandGroup(group);
		// With convertView null the adapter must build a new row, so each returned view is
		// separate from the others and can still be tapped after more rows are drawn.
		return a.getChildView(group, child, false, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private Intent tap(View row) {
		row.findViewById(R.id.rl_bank_item).performClick();
		// next is read from the activity right after the click, so it returns the intent that the
		// row's click listener started.
		return next(bank);
	}

	@Test
	public void groupsByNameBeforeDot() {
		ExpandableListAdapter a = start();
		List<String> groups = new ArrayList<String>();
		for (int g = 0; g < a.getGroupCount(); g++) {
			groups.add(text(a.getGroupView(g, false, null, list), R.id.tv_group_bank));
		}
		// Order is checked as well as content, so the groups must come in exactly this sequence.
		assertEquals(Arrays.asList("工商银行", "建设银行", "招商银行"), groups);
		// Group 0 holds three branches, and the row at child 1 is the one checked below.
		assertEquals(3, a.getChildrenCount(0));
		View row = branch(a, 0, 1);
		assertEquals("工商银行·信用卡中心 4006695588", text(row, R.id.tv_bank_item_name) + " " + text(row, R.id.tv_bank_item_number));
	}

	/** The tap calls the tapped group's branch, not one of the last drawn group. */
	@Test
	public void tapCallsTappedBranchAfterAnotherGroupWasDrawn() {
		ExpandableListAdapter a = start();
		View icbcCard = branch(a, 0, 1);
		// The case under test: a row of group 1 is drawn after the group 0 row, and the earlier
		// row's click must still use its own entry.
		branch(a, 1, 1);
		assertEquals("tel:4006695588", tap(icbcCard).getDataString());
	}

	/** An entry without "·" is a group of one, with its own number. */
	@Test
	public void entryWithoutDotIsGroupWithItsOwnNumber() {
		ExpandableListAdapter a = start();
		assertEquals(1, a.getChildrenCount(2));
		View row = branch(a, 2, 0);
		assertEquals("95555", text(row, R.id.tv_bank_item_number));
		Intent call = tap(row);
		assertEquals("android.intent.action.CALL", call.getAction());
		assertEquals("tel:95555", call.getDataString());
	}
}
