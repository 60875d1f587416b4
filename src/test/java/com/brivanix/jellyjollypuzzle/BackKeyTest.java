/*
 * Starts the game activity and creates the surface so a GameThread runs, then presses back three
 * times. Each press stops the loop, clears m_thread and shows an alert. The negative button starts
 * a new loop, and cancelling does the same without finishing the activity. The positive button
 * finishes the activity. The @After method destroys the surface whenever a thread is still set, so
 * no loop outlives the test.
 */
package com.brivanix.jellyjollypuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// Back stops the game loop and asks whether to quit.
@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {
	GameView view;

	@After
	public void stopTheLoop() {
		// m_thread is null after the final OK click, since back cleared it and nothing resumed it.
		if (view.m_thread != null)
			view.surfaceDestroyed(view.getHolder());
	}

	@Test
	public void backPausesTheLoopAndCancelOrDismissResumesItWhileOkQuits() {
		JellyjollypuzzleActivity activity = Robolectric.buildActivity(JellyjollypuzzleActivity.class).setup().get();
		view = AppManager.getInstance().getGameView();
		view.surfaceCreated(view.getHolder());
		// This first thread is kept because back sets m_thread to null, and only this reference
		// can show that the old thread stopped.
		GameThread loop = view.m_thread;

		AlertDialog dialog = pressBack(activity);
		assertFalse(loop.isAlive());
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		// Resuming makes a new thread, so the check reads m_thread rather than loop.
		assertTrue(view.m_thread.isAlive());

		dialog = pressBack(activity);
		dialog.cancel();
		// The cancel listener runs through the main looper, so the looper is idled before
		// checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(view.m_thread.isAlive());
		assertFalse(activity.isFinishing());

		click(pressBack(activity), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	/**
	 * Asserts that the loop reference was cleared and that a dialog is showing, then returns the
	 * latest dialog.
	 */
	AlertDialog pressBack(JellyjollypuzzleActivity activity) {
		activity.onBackPressed();
		assertNull(view.m_thread);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling lets the click handlers posted to the main looper run before the caller checks
		// state.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
