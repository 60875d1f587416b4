/*
 * Opens an endless stage and checks that the starting board holds only kinds 1 to 3. It then
 * checks that the bar drains 3 every 25 frames and that a same-kind pair adds 4 to both the score
 * and the bar. When the bar runs out, the result screen and stored scores are checked, and resume
 * opens a new endless stage. A second test steps the score through its thresholds.
 */
package com.brivanix.jellyjollypuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Endless mode.
@RunWith(RobolectricTestRunner.class)
public class EndlessStageTest extends GameTestBase {

	@Test
	public void aMatchRefillsTheDrainingBarAndGameOverStoresTheEndlessHighScore() {
		EndlessStage stage = (EndlessStage) openStage(false);
		for (int[] column : stage.blockNumber)
			for (int kind : column)
				assertTrue(kind >= 1 && kind <= 3);
		float bar = stage.barPosVec.x;
		frames(25);
		// Endless drains 3 units in 25 frames.
		assertEquals(bar - 3, stage.barPosVec.x, 0f);

		drag(stage.blockPosVec, pair(stage.blockNumber, true));
		assertEquals(4, stage.score);
		// The bar went from bar-3, and the 4-point match adds 4 to it.
		assertEquals(bar - 3 + 4, stage.barPosVec.x, 0f);
		frames(70);
		assertFullBoard(stage.blockPosVec, stage.blockSpeed, stage.stagemiddlebackY);

		stage.barPosVec.x = -2;
		drag(stage.blockPosVec, pair(stage.blockNumber, true));
		assertEquals(8, stage.score);
		// Starting from -2, a 4-point match would reach 2, but the bar stops at 0.
		assertEquals(0, stage.barPosVec.x, 0f);

		// The 5000-frame bound makes a bar that never empties fail the test instead of hanging it.
		for (int f = 0; f < 5000 && !stage.gamefinish; f++)
			view.update();
		assertTrue(stage.gamefinish);
		assertTrue(drawn().endsWith("text 8\ntext 8\ntext 8"));
		assertEquals(8, stored("enddlessscore"));
		// Only the endless column changes; the limited high score stays 0.
		assertEquals(0, stored("limitedscore"));

		tap(stage.resultGraphic.resumeX + 10, stage.resultGraphic.resumeY + 10);
		assertTrue(view.m_state instanceof EndlessStage);
		assertNotSame(stage, view.m_state);
	}

	@Test
	public void theScoreLevelsUpTheKindsOfBlockAndTheTimer() {
		EndlessStage stage = (EndlessStage) openStage(false);
		// Each row is {score, kinds of block, timer}. 3000 keeps 3 kinds and 25, while 3001 gives
		// 4 and 23. 25001 lowers only the timer, from 20 to 19, and keeps 6 kinds.
		int[][] levels = {{3000, 3, 25}, {3001, 4, 23}, {10001, 5, 21}, {20001, 6, 20}, {25001, 6, 19}};
		for (int[] level : levels) {
			stage.score = level[0];
			// One frame is needed for the stage to read the new score.
			frames(1);
			assertEquals(level[1], stage.blockRandomNum);
			assertEquals(level[2], stage.timeleveling);
		}
	}
}
