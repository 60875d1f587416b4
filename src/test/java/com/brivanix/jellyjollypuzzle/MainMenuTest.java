/*
 * Pressing the limited button draws its pressed image and plays sound1 while sound is 0, and
 * releasing it opens a limited stage. Tapping endless opens an endless stage. With sound at 1, a
 * press stays silent, and a release 10 px above the button opens nothing and leaves it drawn
 * unpressed.
 */
package com.brivanix.jellyjollypuzzle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The main menu's Limited and Endless buttons.
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends GameTestBase {

	@Test
	public void pressShowsThePressedButtonWithASoundAndReleaseOpensTheStage() throws Exception {
		MainMenuState menu = (MainMenuState) view.m_state;
		touch(MotionEvent.ACTION_DOWN, menu.limitedx + 10, menu.limitedy + 10);
		assertTrue(drawn().contains("drawable/limitedclickbutton"));
		// With DBsound at 0, the press itself plays sound1.
		assertTrue(sound1Played());
		touch(MotionEvent.ACTION_UP, menu.limitedx + 10, menu.limitedy + 10);
		assertTrue(view.m_state instanceof LimitedStage);

		// Going back to a new menu lets the endless button be tested too.
		view.changeGameState(new MainMenuState());
		menu = (MainMenuState) view.m_state;
		tap(menu.endlessx + 10, menu.endlessy + 10);
		assertTrue(view.m_state instanceof EndlessStage);
	}

	@Test
	public void releaseOffTheButtonOpensNothingAndSoundOffStaysSilent() throws Exception {
		// DBsound 1 means sound is off.
		view.DBsound = 1;
		MainMenuState menu = (MainMenuState) view.m_state;
		touch(MotionEvent.ACTION_DOWN, menu.endlessx + 10, menu.endlessy + 10);
		assertFalse(sound1Played());
		// Releasing 10 px above the button's top edge misses it.
		touch(MotionEvent.ACTION_UP, menu.endlessx + 10, menu.endlessy - 10);
		assertSame(menu, view.m_state);
		assertTrue(drawn().contains("drawable/enddlessbutton"));
		// Once released, the button is drawn with its normal image again.
		assertFalse(drawn().contains("drawable/endlessclickbutton"));
	}
}
