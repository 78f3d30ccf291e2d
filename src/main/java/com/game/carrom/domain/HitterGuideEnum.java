package com.game.carrom.domain;

/**
 * Size of the on-screen hitter guide; BoardDimension lays out the controls by it.
 */
public enum HitterGuideEnum {

	LARGE, SMALL
}
