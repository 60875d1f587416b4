/*
 * Opens a limited stage from the menu and creates the surface so a real GameThread runs. It waits
 * until the bar has moved to -5 or about 5 s have passed, then destroys the surface. The test then
 * checks that the thread ended, that its reference was cleared and that the bar no longer moves.
 */
package com.brivanix.jellyjollypuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The surface starts the game loop, which steps the current state, and stops it again.
@RunWith(RobolectricTestRunner.class)
public class GameLoopTest extends GameTestBase {

	@Test
	public void surfaceCreatedStartsTheLoopAndSurfaceDestroyedStopsAndJoinsIt() throws Exception {
		MainMenuState menu = (MainMenuState) view.m_state;
		// Opening the stage does not start a thread here; surfaceCreated does.
		tap(menu.limitedx + 10, menu.limitedy + 10);
		LimitedStage stage = (LimitedStage) view.m_state;
		GameThread loop = view.m_thread;
		try {
			view.surfaceCreated(view.getHolder());
			// Polls at most 500 times, 10 ms apart. A moving bar proves that the loop is calling
			// update.
			for (int wait = 0; wait < 500 && stage.barPosVec.x > -5; wait++)
				Thread.sleep(10);
		} finally {
			// Sits in finally so the thread is stopped even if the wait is interrupted.
			view.surfaceDestroyed(view.getHolder());
		}
		assertTrue(stage.barPosVec.x <= -5);
		assertFalse(loop.isAlive());
		assertNull(view.m_thread);
		float bar = stage.barPosVec.x;
		// The bar is unchanged after 50 ms, which shows that no update ran after the join.
		Thread.sleep(50);
		assertEquals(bar, stage.barPosVec.x, 0f);
	}
}
