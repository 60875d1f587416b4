/*
 * Mutable float 2D vector: sub returns a new vector and leaves both operands unchanged.
 */
package com.brivanix.jellyjollypuzzle;

public class Vector2D {
	public float x, y;

	public Vector2D() {
	}

	public Vector2D(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2D sub(Vector2D other) {
		return new Vector2D(x - other.x, y - other.y);
	}

	/**
	 * Euclidean length, so (3, 4) gives 5.
	 */
	public float len() {
		return (float) Math.sqrt(x * x + y * y);
	}
}
