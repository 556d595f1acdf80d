/*
 * Draws a row of page dots for a ViewPager and relays its page events. setViewPager registers the
 * indicator as the pager's listener and reads the current page; onPageSelected then records each
 * new page and redraws, and every pager callback is passed on to the single listener given through
 * setOnPageChangeListener. The page count is read from the adapter on every draw.
 */
package com.velmefen.statuses.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one small circle a page of its ViewPager, the current page's filled in a colour of its
 * own, and forwards the pager's page events to the listener set on it.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaintPage.setColor(Color.LTGRAY);
		mPaintFill.setColor(Color.rgb(33, 150, 243));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mViewPager == null) {
			return;
		}
		int count = mViewPager.getAdapter().getCount();
		// Dots are sized from the height and centred as a row: with height 40, width 200 and three
		// pages, radius is 10, step 30, and centres fall at x 70, 100 and 130, leaving one radius
		// between dots.
		float radius = getHeight() / 4f;
		float step = radius * 3;
		float left = (getWidth() - step * count) / 2 + step / 2;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + step * i, getHeight() / 2f, radius,
					i == mCurrentPage ? mPaintFill : mPaintPage);
		}
	}

	@Override
	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// This replaces any listener already set on the pager, so other code must listen through
		// setOnPageChangeListener here.
		mViewPager.setOnPageChangeListener(this);
		mCurrentPage = mViewPager.getCurrentItem();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		// The pager reports the change back through onPageSelected
		mViewPager.setCurrentItem(item);
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = position;
		invalidate();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
