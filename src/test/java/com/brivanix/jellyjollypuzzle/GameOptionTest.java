/*
 * Opens the options overlay during a limited game and checks that it pauses the timer and bar.
 * Toggling sound and vibration updates both the view fields and the database, and resume restarts
 * the drain. A new activity then reads the saved toggles back. The endless test checks that home
 * leads to the main menu.
 */
package com.brivanix.jellyjollypuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The options overlay, in both modes.
@RunWith(RobolectricTestRunner.class)
public class GameOptionTest extends GameTestBase {

	@Test
	public void optionsPauseTheGameSaveTheTogglesAndResume() {
		LimitedStage stage = (LimitedStage) openStage(true);
		frames(5);
		// The option button sits on the top edge at optionButtonX, so y 10 hits it.
		tap(stage.optionButtonX + 10, 10);
		assertTrue(drawn().contains("drawable/optionback"));
		int timeLoop = stage.timeLoop;
		float bar = stage.barPosVec.x;
		frames(100);
		// The timer and bar are frozen while the overlay is open.
		assertEquals(timeLoop, stage.timeLoop);
		assertEquals(bar, stage.barPosVec.x, 0f);

		GameOption option = stage.gameoption;
		tap(option.soundX() + 10, option.soundY() + 10);
		assertEquals(1, view.DBsound);
		assertEquals(1, stored("sound"));
		// With sound at 1, the stop-button image is drawn at the sound button's x.
		assertTrue(drawn().contains("drawable/optionstopbutton scaled to 80 x 80 with filter true at (" + (int) option.soundX()));
		tap(option.soundX() + 10, option.soundY() + 10);
		assertEquals(0, stored("sound"));
		// A third tap leaves sound at 1, so the new activity below has a 1 to read back.
		tap(option.soundX() + 10, option.soundY() + 10);
		tap(option.vibX() + 10, option.vibY() + 10);
		assertEquals(1, view.DBvibrator);
		assertEquals(1, stored("vibrator"));

		tap(option.resumeX() + 10, option.resumeY() + 10);
		assertFalse(stage.gameOptionButtonclick);
		frames(25);
		// After resume, 25 frames drain the limited bar by 1, the same rate as a fresh stage.
		assertEquals(bar - 1, stage.barPosVec.x, 0f);

		// A second activity makes a new GameView, which loads the toggles from the stored row.
		Robolectric.buildActivity(JellyjollypuzzleActivity.class).setup();
		GameView next = AppManager.getInstance().getGameView();
		assertEquals(1, next.DBsound);
		assertEquals(1, next.DBvibrator);
	}

	@Test
	public void homeOnTheOptionsOverlayOpensTheMainMenu() {
		EndlessStage stage = (EndlessStage) openStage(false);
		tap(stage.optionButtonX + 10, 10);
		tap(stage.gameoption.homeX() + 10, stage.gameoption.homeY() + 10);
		assertTrue(view.m_state instanceof MainMenuState);
	}
}
