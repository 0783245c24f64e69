/*
 * Inflates fragment_splash_nav_3, then in onViewCreated, once the view exists, wires the
 * ib_welcome3_enter view so a tap starts MainActivity and finishes the host activity.
 */
package com.teldatro.huashang.fragment.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.MainActivity;

public class Splash3Fragment extends Fragment {
	private RelativeLayout enterHome;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_splash_nav_3,null);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		/**
		 * 进入首页
		 */
		enterHome = (RelativeLayout) view.findViewById(R.id.ib_welcome3_enter);
		// The cast fails if ib_welcome3_enter is not a RelativeLayout in this layout, and a
		// missing id gives null here.
		enterHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent intent = new Intent(getActivity(), MainActivity.class);
					startActivity(intent);
				// Finishing the host after starting MainActivity takes it off the back stack, so
				// Back from MainActivity does not return here.
				getActivity().finish();
			}
			
		});
	}
	
}
