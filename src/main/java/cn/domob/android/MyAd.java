/*
 * Wraps activity content in a RelativeLayout with a 320x50 DomobAdView pinned to the top or bottom
 * edge. The three overloads differ only in the content underneath: none, a layout resource
 * inflated by id, or a caller-supplied view. The content is added first and the ad last, so the ad
 * is drawn over the content where they overlap.
 */
package cn.domob.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.domob.android.ads.DomobAdView;

public class MyAd {
	private static final String key = "YOUR_DOMOB_PUBLISHER_ID";
	private static final String size = "320x50";

	public static View getContentView(Activity app, boolean isBottom){
		RelativeLayout layout = new RelativeLayout(app);

		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// Only a vertical rule is set, so the ad keeps the default left alignment horizontally.
		if(isBottom)
			adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		else
			adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		DomobAdView mAdview320x50 = new DomobAdView(app, key, size);
		layout.addView(mAdview320x50, adParams);

		return layout;
	}

	public static View getContentView(Activity app, int id, boolean isBottom){
		RelativeLayout layout = new RelativeLayout(app);
		// With a null parent, the root's XML layout params are dropped, and addView then gives it
		// RelativeLayout's default wrap-content params.
		View view = app.getLayoutInflater().inflate(id, null);
		layout.addView(view);

		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		if(isBottom)
			adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		else
			adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		DomobAdView mAdview320x50 = new DomobAdView(app, key, size);
		layout.addView(mAdview320x50, adParams);

		return layout;
	}

	public static View getContentView(Activity app, View view, boolean isBottom){
		RelativeLayout layout = new RelativeLayout(app);
		// The view must not already have a parent, or addView throws IllegalStateException.
		layout.addView(view);

		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		if(isBottom)
			adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		else
			adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		DomobAdView mAdview320x50 = new DomobAdView(app, key, size);
		layout.addView(mAdview320x50, adParams);

		return layout;
	}

	/**
	 * Ends the whole process with status 0, not just the current activity.
	 */
	public static void exit(){
		System.exit(0);
	}
}
