/*
 * Keeps the given activity; its ad-click callback has an empty body, so a click does nothing here.
 */
package com.brivanix.jellyjollypuzzle;

class JellyjollypuzzleActivityClosure {
    final JellyjollypuzzleActivity activity;

    JellyjollypuzzleActivityClosure(JellyjollypuzzleActivity activity) {
        this.activity = activity;
    }

    public void OnAdClicked() {
    }
}
