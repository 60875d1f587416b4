/*
 * Passes its bitmap straight to BlockGraphic and adds nothing else.
 */
package com.brivanix.jellyjollypuzzle;

import android.graphics.Bitmap;

public class BarGraphicObject extends BlockGraphic {

	public BarGraphicObject(Bitmap bitmap) {
		super(bitmap);
	}
}
