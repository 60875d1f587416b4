/*
 * Keeps the given activity; the ad-will-load callback ignores its url and does nothing.
 */
package com.brivanix.jellyjollypuzzle;

class JellyjollypuzzleActivityClosure4 {
    final JellyjollypuzzleActivity activity;

    JellyjollypuzzleActivityClosure4(JellyjollypuzzleActivity activity) {
        this.activity = activity;
    }

    public void OnAdWillLoad(String url) {
    }
}
