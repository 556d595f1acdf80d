/*
 * Shows one message from a list as a page, picked by its position. newInstance packs both into the
 * arguments, onCreate reads them back, and onCreateView wraps the inflated item in a vertical
 * layout inside a ScrollView so long text can scroll. mContent is written to the saved state under
 * KEY_CONTENT and restored from it.
 */
package com.velmefen.statuses.pageindicator;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velmefen.statuses.R;

import java.util.ArrayList;

public class QueFragment extends Fragment {
	private static final String KEY_CONTENT = "TestFragment:Content";
	private static final String KEY_POSITION = "TestFragment:Position";
	private static final String KEY_MESSAGES = "TestFragment:Messages";

	/**
	 * pos must be a valid index into msgL. Both values go into the arguments Bundle, so a fragment
	 * that the framework recreates has them too.
	 */
	public static QueFragment newInstance(int pos, ArrayList<String> msgL) {
		QueFragment fragment = new QueFragment();

		Bundle args = new Bundle();
		args.putInt(KEY_POSITION, pos);
		args.putStringArrayList(KEY_MESSAGES, msgL);
		fragment.setArguments(args);
		return fragment;
	}

	ArrayList<String> msgList;
	private int position = 0;

	private String mContent = "???";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment built without newInstance has no arguments, so this call needs that factory.
		position = getArguments().getInt(KEY_POSITION);
		msgList = getArguments().getStringArrayList(KEY_MESSAGES);

		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		ScrollView scroll = new ScrollView(getActivity());
		scroll
				.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		// A fade length of zero removes the shaded edges at the scroll limits.
		scroll.setFadingEdgeLength(0);

		LinearLayout layout = new LinearLayout(getActivity());
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		layout.setGravity(Gravity.LEFT);
		layout.setOrientation(LinearLayout.VERTICAL);

		// attachToRoot is false because the view is added to layout below, and a view can have
		// only one parent.
		View v = inflater.inflate(R.layout.que_display_item, container, false);
		TextView txtMsg = (TextView) v.findViewById(R.id.txtAns);

		// The font is loaded from the app's assets each time the view is created.
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/vijaya.ttf");

		txtMsg.setTypeface(tf, Typeface.BOLD);

		// Throws if position is outside msgList.
		txtMsg.setText(msgList.get(position));

		layout.addView(v);
		scroll.addView(layout);

		return scroll;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only mContent is saved; position and messages come back from the arguments Bundle.
		outState.putString(KEY_CONTENT, mContent);
	}

}
