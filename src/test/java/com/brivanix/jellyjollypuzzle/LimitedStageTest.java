/*
 * Plays limited stages by drag. A same-kind pair scores 4, shows its effects and refills the
 * board. A mixed selection changes nothing and vibrates only when vibration is on. One block costs
 * 1 point, and all thirty of one kind score 3000 with a vibration. When the bar runs out, the
 * result screen shows, a higher score is stored and a lower one is not. Resume and home lead to a
 * new stage and the main menu.
 */
package com.brivanix.jellyjollypuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Limited mode.
@RunWith(RobolectricTestRunner.class)
public class LimitedStageTest extends GameTestBase {

	@Test
	public void draggingOverBlocksOfOneKindDestroysThemScoresAndDropsNewBlocksIn() {
		LimitedStage stage = (LimitedStage) openStage(true);
		// pair returns {i1, j1, i2, j2}, which drag takes directly as its cells.
		int[] p = pair(stage.blockNumber, true);
		int kind = stage.blockNumber[p[0]][p[1]];
		drag(stage.blockPosVec, p);

		// Two blocks score 4, while each block's popup reads +2.
		assertEquals(4, stage.score);
		String screen = drawn();
		assertTrue(screen.contains("drawable/block" + kind + "eff"));
		assertTrue(screen.contains("text +2"));
		// A pair match does not vibrate.
		assertEquals(0, vibrated());
		for (int c = 0; c < 4; c += 2) {
			// Destroyed blocks are moved above the board's top edge so they can fall back in.
			assertTrue(stage.blockPosVec[p[c]][p[c + 1]].y < stage.stagemiddlebackY);
			assertTrue(stage.blockeff[p[c]][p[c + 1]].effect_start1);
			assertTrue(stage.drawscore[p[c]][p[c + 1]].scoreview);
			assertFalse(stage.blockSelsect[p[c]][p[c + 1]]);
		}
		frames(70);
		assertFullBoard(stage.blockPosVec, stage.blockSpeed, stage.stagemiddlebackY);
	}

	@Test
	public void aMixedSelectionDestroysNothingAndVibratesOnlyWhileVibrationIsOn() {
		LimitedStage stage = (LimitedStage) openStage(true);
		int[] p = pair(stage.blockNumber, false);
		// A deep copy is needed because the stage rewrites the rows of blockNumber in place.
		int[][] kinds = copy(stage.blockNumber);
		// DBvibrator 1 means vibration is off, so this drag must not vibrate. At 0 the same drag
		// vibrates for 500 ms.
		view.DBvibrator = 1;
		drag(stage.blockPosVec, p);
		assertEquals(0, vibrated());

		view.DBvibrator = 0;
		drag(stage.blockPosVec, p);
		assertEquals(0, stage.score);
		assertArrayEquals(kinds, stage.blockNumber);
		assertEquals(500, vibrated());
		// The failed selection is cleared, so nothing stays highlighted.
		assertFalse(stage.blockSelsect[p[0]][p[1]] || stage.blockSelsect[p[2]][p[3]]);
	}

	/**
	 * Clones each row; cloning only the outer array would share the rows with the stage.
	 */
	static int[][] copy(int[][] a) {
		int[][] b = new int[a.length][];
		for (int i = 0; i < a.length; i++)
			b[i] = a[i].clone();
		return b;
	}

	@Test
	public void oneBlockCostsAPointAndAllThirtyOfOneKindScore3000WithAVibration() {
		LimitedStage stage = (LimitedStage) openStage(true);
		// Dragging one block, at row 2 and column 3, costs a point.
		drag(stage.blockPosVec, 2, 3);
		assertEquals(-1, stage.score);
		assertEquals(0, vibrated());

		frames(70);
		// Lists all 30 cells as 60 numbers, with cell c at row c/6 and column c%6. For example, c
		// = 7 gives (1, 1).
		int[] all = new int[60];
		for (int c = 0; c < 30; c++) {
			// Setting every kind to 1 makes the whole board one chain.
			stage.blockNumber[c / 6][c % 6] = 1;
			all[2 * c] = c / 6;
			all[2 * c + 1] = c % 6;
		}
		drag(stage.blockPosVec, all);
		// Thirty blocks of one kind score 3000, added to the earlier -1.
		assertEquals(-1 + 3000, stage.score);
		assertEquals(500, vibrated());
	}

	@Test
	public void whenTheBarRunsOutTheResultShowsAndANewHighScoreIsStored() {
		LimitedStage stage = (LimitedStage) openStage(true);
		float bar = stage.barPosVec.x;
		frames(25);
		// Limited drains 1 unit per 25 frames, against 3 in endless.
		assertEquals(bar - 1, stage.barPosVec.x, 0f);

		drag(stage.blockPosVec, pair(stage.blockNumber, true));
		runOut(stage);
		String screen = drawn();
		assertTrue(screen.contains("drawable/resultback"));
		assertTrue(screen.endsWith("text 4\ntext 4\ntext 4"));
		assertEquals(4, stage.score);
		assertEquals(4, stored("limitedscore"));
		assertEquals(4, view.limitedDBScore);

		tap(stage.resultGraphic.resumeX + 10, stage.resultGraphic.resumeY + 10);
		LimitedStage next = (LimitedStage) view.m_state;
		assertNotSame(stage, next);
		frames(70);
		// A single block brings the score to -1, below the stored 4, so the high score stays 4.
		drag(next.blockPosVec, 0, 0);
		runOut(next);
		assertEquals(4, stored("limitedscore"));
		assertEquals(4, view.limitedDBScore);

		tap(next.resultGraphic.homeX + 10, next.resultGraphic.homeY + 10);
		assertTrue(view.m_state instanceof MainMenuState);
	}

	/**
	 * The 12000-frame bound makes a stage that never ends fail the test instead of hanging it.
	 */
	void runOut(LimitedStage stage) {
		for (int f = 0; f < 12000 && !stage.gamefinish; f++)
			view.update();
		assertTrue(stage.gamefinish);
	}
}
