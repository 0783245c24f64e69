/*
 * Inflates fragment_splash_nav_1 and returns it as this fragment's view; onViewCreated only calls
 * super, so the page adds nothing beyond its layout.
 */
package com.teldatro.huashang.fragment.welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldatro.huashang.R;

public class Splash1Fragment extends Fragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing null as the root drops the LayoutParams set on the layout's root element, and
		// container is not used.
		View view = inflater.inflate(R.layout.fragment_splash_nav_1,null);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
}
