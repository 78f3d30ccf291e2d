package com.game.carrom.fsm;

import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.domain.PlayerPool;

/**
 * Reached when the move pocketed neither the striker nor the queen and no queen awaits its cover.
 */
public class PocketedCoinHandler extends AbstractCarromState {

    @Override
    public CarromState handle() throws InterruptedException {
        // Read before updatePlayerScore resets CurrentMoveCoins.
        int ownCount = CurrentMoveCoins.instance.getCount(PlayerPool.instance.currPlayer().getCoinToGet());

        // update scores as usual
        updatePlayerScore();

        // if the current player pocketed none of its own coins, change the player
        if (ownCount == 0) {
            PlayerPool.instance.changePlayer();
        }
        return CarromStateList.PLACE_STRIKER;
    }
}
