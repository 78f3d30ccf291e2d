/*
 * Declares no members, so it serves only as a shared type.
 */
package com.game.carrom.setting;

public interface SettingOptionType {
}
