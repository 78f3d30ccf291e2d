package com.game.carrom.fsm;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.repo.CarromConstants;
import com.game.carrom.repo.GlobalConfig;

public class QueenHandler extends AbstractCarromState implements CarromConstants {

    @Override
    public CarromState handle() throws InterruptedException {

        // get the queen coin
        Coin queen = CoinPool.instance.getQueen();
        // check if queen cover is there
        Coin cover = CurrentMoveCoins.instance.getQueenCover();

        // With a cover in the same move, the queen and cover are scored now. Otherwise the flag
        // routes the next analysed move to QUEEN_COVER_AWAITED_HANDLER. The turn never passes
        // here.
        if (cover != null) {
            updateQueen(cover);
        } else {
            // could not be covered. remove queen from CurrentMoveCoins and await its cover
            CurrentMoveCoins.instance.removeCoin(queen);
            GlobalConfig.instance.setQueenCoverAwaited(true);
        }
        // update scores as usual
        updatePlayerScore();
        return CarromStateList.PLACE_STRIKER;
    }
}
