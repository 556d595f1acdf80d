/*
 * Feeds a ViewPager one QueFragment per message; the page count is copied from the list size at
 * construction and can be changed later through setCount.
 */
package com.velmefen.statuses.pageindicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter that provides one {@link QueFragment} per message to the view
 * pager.
 */
public class QueFragmentAdapter extends FragmentPagerAdapter {
	protected static final String[] CONTENT = new String[] { "This", "Is", "A",
			"Test", };

	private int qId = 0;
	private int mCount = 0;
	private ArrayList<String> msgList = new ArrayList<String>();

	public QueFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	public QueFragmentAdapter(FragmentManager fm, int MsgId,
			ArrayList<String> msgL) {
		super(fm);
		qId = MsgId;
		mCount = msgL.size();
		msgList = msgL;
	}

	@Override
	public Fragment getItem(int position) {
		return QueFragment.newInstance(position, msgList);
	}

	@Override
	public int getCount() {
		return mCount;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles cycle through CONTENT; position 5 gives 5 % 4 = 1, which is "Is".
		return CONTENT[position % CONTENT.length];
	}

	public void setCount(int count) {
		// Counts outside 1 to 10 are ignored; a count above msgList.size() gives positions
		// QueFragment cannot index.
		if (count > 0 && count <= 10) {
			mCount = count;
			notifyDataSetChanged();
		}
	}
}
