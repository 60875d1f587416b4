package com.brivanix.jellyjollypuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.robolectric.Robolectric;

// Starts the game activity and drives its GameView as a player would: touches and stepped frames.
abstract class GameTestBase {
	GameView view;

	@Before
	public void startGame() {
		Robolectric.buildActivity(JellyjollypuzzleActivity.class).setup();
		view = AppManager.getInstance().getGameView();
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The arguments are down time, event time, action, x, y and meta state; the event comes
		// from a pool, hence recycle.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void frames(int count) {
		for (int i = 0; i < count; i++)
			view.update();
	}

	/** Taps a main-menu button and lets the new board fall until every block has settled. */
	IState openStage(boolean limited) {
		MainMenuState menu = (MainMenuState) view.m_state;
		if (limited)
			tap(menu.limitedx + 10, menu.limitedy + 10);
		else
			tap(menu.endlessx + 10, menu.endlessy + 10);
		// 70 frames let a fresh board fall and settle; the tests use the same count after each
		// match.
		frames(70);
		return view.m_state;
	}

	/** Finds two blocks, of one kind or of two kinds, as {i1, j1, i2, j2}. */
	static int[] pair(int[][] kinds, boolean sameKind) {
		// Cell a maps to i = a / 6 and j = a % 6 on the 5 x 6 board, so cell 8 is {1, 2}.
		for (int a = 0; a < 30; a++)
			for (int b = a + 1; b < 30; b++)
				if ((kinds[a / 6][a % 6] == kinds[b / 6][b % 6]) == sameKind)
					return new int[] {a / 6, a % 6, b / 6, b % 6};
		throw new AssertionError("no such pair on the board");
	}

	/** Drags over the given blocks, by their board positions, and releases on the last. */
	void drag(Vector2D[][] positions, int... cells) {
		// Touches land on the block's centre: its top-left position plus half a block.
		float half = view.blockWidth / 2;
		// cells holds i, j pairs, so the loop steps by 2; the first touch is a down and the rest
		// are moves.
		for (int c = 0; c < cells.length; c += 2) {
			Vector2D p = positions[cells[c]][cells[c + 1]];
			touch(c == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, p.x + half, p.y + half);
		}
		Vector2D last = positions[cells[cells.length - 2]][cells[cells.length - 1]];
		touch(MotionEvent.ACTION_UP, last.x + half, last.y + half);
	}

	/** Checks that every block has settled on a full 5 x 6 board whose top row is at {@code top}. */
	static void assertFullBoard(Vector2D[][] positions, int[][] speeds, float top) {
		for (int i = 0; i < 5; i++) {
			float[] ys = new float[6];
			for (int j = 0; j < 6; j++) {
				assertEquals(0, speeds[i][j]);
				// Columns sit 96 apart in x, and the ys are sorted because after a refill index j
				// need not hold row j.
				assertEquals(96f * i, positions[i][j].x, 0f);
				ys[j] = positions[i][j].y;
			}
			Arrays.sort(ys);
			assertArrayEquals(new float[] {top, top + 96, top + 192, top + 288, top + 384, top + 480}, ys, 0f);
		}
	}

	/** What one frame draws: the bitmaps, then each text. */
	String drawn() {
		// Draws into an offscreen bitmap of the canvas size, so the shadow canvas records every
		// call.
		Canvas canvas = new Canvas(Bitmap.createBitmap(view.canvasWidth, view.canvasHeight, Bitmap.Config.ARGB_8888));
		view.onDraw(canvas);
		StringBuilder screen = new StringBuilder(shadowOf(canvas).getDescription());
		for (int t = 0; t < shadowOf(canvas).getTextHistoryCount(); t++)
			screen.append("\ntext ").append(shadowOf(canvas).getDrawnTextEvent(t).text);
		return screen.toString();
	}

	int stored(String column) {
		// column is pasted into the SQL unquoted, so pass only a column name; this reads the first
		// row.
		Cursor cursor = view.m_dbmanager.getReadableDatabase().rawQuery("SELECT " + column + " FROM GameBoard", null);
		cursor.moveToFirst();
		int value = cursor.getInt(0);
		cursor.close();
		return value;
	}

	boolean sound1Played() throws Exception {
		// soundPool is private to SoundManager, hence reflection.
		Field pool = SoundManager.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(view.m_sound)).wasResourcePlayed(R.raw.sound1);
	}

	long vibrated() {
		return shadowOf(view.m_Vibrator).getMilliseconds();
	}
}
