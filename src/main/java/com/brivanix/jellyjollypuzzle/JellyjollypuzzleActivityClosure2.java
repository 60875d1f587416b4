/*
 * Keeps a final reference to the given activity and defines no other behavior.
 */
package com.brivanix.jellyjollypuzzle;

class JellyjollypuzzleActivityClosure2 {
    final JellyjollypuzzleActivity activity;

    JellyjollypuzzleActivityClosure2(JellyjollypuzzleActivity activity) {
        this.activity = activity;
    }
}
