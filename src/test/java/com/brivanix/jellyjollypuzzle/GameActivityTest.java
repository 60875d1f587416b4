/*
 * Builds the game activity and checks its layout: the GameView is child 0 and the banner, pinned
 * to the bottom, is child 1. It then checks that the view has a 480 x 800 canvas, block bitmaps
 * blockWidth wide, a loaded face and the main menu as its state. A fresh database holds one
 * GameBoard row of zeros, and DBsound and DBvibrator match it.
 */
package com.brivanix.jellyjollypuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.RelativeLayout;

import cn.domob.android.ads.DomobAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The game activity lays out the GameView with the banner at the bottom, and the view starts up.
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Test
	public void gameScreenShowsTheGameViewAboveTheBannerAndOpensOnTheMainMenu() {
		JellyjollypuzzleActivity activity = Robolectric.buildActivity(JellyjollypuzzleActivity.class).setup().get();
		RelativeLayout layout = activity.relativeLayout;
		GameView view = AppManager.getInstance().getGameView();
		assertSame(view, layout.getChildAt(0));
		assertTrue(layout.getChildAt(1) instanceof DomobAdView);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getChildAt(1).getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

		assertEquals(480, view.canvasWidth);
		assertEquals(800, view.canvasHeight);
		assertEquals(view.blockWidth, view.block1.getWidth());
		assertNotNull(view.mface);
		assertTrue(view.m_state instanceof MainMenuState);

		SQLiteDatabase db = view.m_dbmanager.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT limitedscore, enddlessscore, vibrator, sound FROM GameBoard", null);
		// A first start must leave exactly one row, since the stored-score helpers read only the
		// first row.
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		// The values follow the SELECT order: limited score, endless score, vibrator, sound.
		assertArrayEquals(new int[] {0, 0, 0, 0},
				new int[] {cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3)});
		cursor.close();
		assertEquals(0, view.DBsound);
		assertEquals(0, view.DBvibrator);
	}
}
