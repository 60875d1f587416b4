/*
 * Checks the three forms of MyAd.getContentView: the banner alone, an inflated layout plus the
 * banner, and a given view plus the banner. Each result is a RelativeLayout whose content, if any,
 * is child 0 and whose banner comes after it. The boolean picks the banner's edge: true pins it to
 * the bottom and false to the top.
 */
package cn.domob.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.android.ads.DomobAdView;
import com.brivanix.jellyjollypuzzle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// MyAd wraps a screen's content with the banner at the top or the bottom.
@RunWith(RobolectricTestRunner.class)
public class MyAdTest {

	@Test
	public void eachFormHoldsItsContentAndTheBannerWhereAsked() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		RelativeLayout bannerOnly = (RelativeLayout) MyAd.getContentView(activity, false);
		assertEquals(1, bannerOnly.getChildCount());
		assertBanner(bannerOnly.getChildAt(0), RelativeLayout.ALIGN_PARENT_TOP);

		RelativeLayout inflated = (RelativeLayout) MyAd.getContentView(activity, R.layout.intro, true);
		// The exlogo id shows that the intro layout was inflated and added ahead of the banner.
		assertEquals(R.id.exlogo, inflated.getChildAt(0).getId());
		assertBanner(inflated.getChildAt(1), RelativeLayout.ALIGN_PARENT_BOTTOM);

		TextView content = new TextView(activity);
		RelativeLayout given = (RelativeLayout) MyAd.getContentView(activity, content, false);
		assertSame(content, given.getChildAt(0));
		assertBanner(given.getChildAt(1), RelativeLayout.ALIGN_PARENT_TOP);
	}

	/**
	 * Passes only when the view is a DomobAdView whose RelativeLayout rules set the asked parent
	 * edge to TRUE.
	 */
	static void assertBanner(View banner, int rule) {
		assertTrue(banner instanceof DomobAdView);
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[rule]);
		// The opposite parent edge must stay 0, so a banner pinned to both edges fails.
		assertEquals(0, rules[rule == RelativeLayout.ALIGN_PARENT_TOP ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP]);
	}
}
