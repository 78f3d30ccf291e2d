/*
 * Declares no members; implementing it adds a type and no behaviour.
 */
package com.game.carrom.repo;

public interface DefTitleDimension {
}
