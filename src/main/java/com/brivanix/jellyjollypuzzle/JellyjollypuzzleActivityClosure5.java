/*
 * Keeps the given activity; its ad-closed callback has an empty body and does nothing.
 */
package com.brivanix.jellyjollypuzzle;

class JellyjollypuzzleActivityClosure5 {
    final JellyjollypuzzleActivity activity;

    JellyjollypuzzleActivityClosure5(JellyjollypuzzleActivity activity) {
        this.activity = activity;
    }

    public void OnAdClosed() {
    }
}
