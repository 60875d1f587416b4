/*
 * Runs the launcher activity and checks that the logo image came from the logo drawable. Nothing
 * happens at 1800 ms. At 2000 ms the activity finishes and starts the game activity. That intent
 * is then fed into a new game activity, which opens on the main menu.
 */
package com.brivanix.jellyjollypuzzle;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

// The launcher activity shows the logo for 2 s, then hands on to the game's main menu.
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

	@Test
	public void introShowsTheLogoThenStartsTheGameOnItsMainMenu() {
		intro activity = Robolectric.buildActivity(intro.class).setup().get();
		ImageView logo = activity.findViewById(R.id.exlogo);
		assertEquals(R.drawable.logo, shadowOf(logo.getDrawable()).getCreatedFromResId());

		// Advances 1800 ms, before the hand-off is due.
		ShadowLooper.idleMainLooper(1800, MILLISECONDS);
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// 200 ms more makes 2000 ms in all, when the hand-off must have run.
		ShadowLooper.idleMainLooper(200, MILLISECONDS);
		assertTrue(activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(JellyjollypuzzleActivity.class.getName(), next.getComponent().getClassName());

		// Builds the game activity from the captured intent, as the system would.
		Robolectric.buildActivity(JellyjollypuzzleActivity.class, next).setup();
		assertTrue(AppManager.getInstance().getGameView().m_state instanceof MainMenuState);
	}
}
