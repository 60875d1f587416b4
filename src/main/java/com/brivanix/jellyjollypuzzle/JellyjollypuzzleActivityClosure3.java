/*
 * Stores the activity passed at construction; it has no methods beyond that.
 */
package com.brivanix.jellyjollypuzzle;

class JellyjollypuzzleActivityClosure3 {
    final JellyjollypuzzleActivity activity;

    JellyjollypuzzleActivityClosure3(JellyjollypuzzleActivity activity) {
        this.activity = activity;
    }
}
