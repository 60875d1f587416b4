/*
 * Lazily created, process-wide holder that lets other classes reach the game view and app
 * Resources without passing them around. Getters return null until the matching setter has run.
 */
package com.brivanix.jellyjollypuzzle;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class AppManager {
	private Resources resources;
	private GameView mainView;
	private static AppManager instance;

	void setGameView(GameView view) {
		mainView = view;
	}
	void setResources(Resources res) {
		resources = res;
	}

	public GameView getGameView() {
		return mainView;
	}

	public Resources getResources() {
		return resources;
	}

	public Bitmap getBitmap(int id) {
		return BitmapFactory.decodeResource(resources, id);
	}

	public static AppManager getInstance() {
		if (instance == null)
			instance = new AppManager();

		return instance;
	}
}
