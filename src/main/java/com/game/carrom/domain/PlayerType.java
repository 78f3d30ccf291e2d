/*
 * The two ways a seat is played: Player uses ManualStrikerPlaceHelper for MANUAL and
 * AutoStrikerPlaceHelper for AUTO, and PlayerPool defaults to MANUAL.
 */
package com.game.carrom.domain;

public enum PlayerType {

	MANUAL, AUTO
}
