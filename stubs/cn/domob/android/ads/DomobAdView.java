/*
 * Stand-in for the Domob ad SDK's banner (cn.domob.android.ads.DomobAdView), which no
 * registry serves. It is a plain empty view: it shows no ad and makes no network call.
 */
package cn.domob.android.ads;

import android.content.Context;
import android.view.View;

public class DomobAdView extends View {

	public DomobAdView(Context context, String publisherId, String size) {
		super(context);
	}
}
