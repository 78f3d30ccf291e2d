package com.game.carrom.fsm;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.domain.PlayBoard;
import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.repo.GlobalConfig;
import com.game.carrom.screen.DisplayableStatus;

/**
 * Handles a move in which the striker was pocketed. It settles the move's coins, takes a penalty
 * coin from the current player and passes the turn.
 */
public class FoulHandler extends AbstractCarromState {

    @Override
    public CarromState handle() throws InterruptedException {

        // The striker is dropped before updateScores so it is not treated as a trapped coin. The
        // penalty coin is taken before changePlayer so it comes from the fouling player.
        DisplayableStatus.instance.showFoul();

        // remove striker as played for this move
        CurrentMoveCoins.instance.removeCoin(CoinPool.instance.getStriker());

        // update scores as usual
        updateScores();

        // put a coin for every foul from current player
        putFoulCoin();

        // Change the player if its a foul
        PlayerPool.instance.changePlayer();

        return CarromStateList.PLACE_STRIKER;
    }

    private void updateScores() {
        Player currPlayer = PlayerPool.instance.currPlayer();
        Player prevPlayer = PlayerPool.instance.prevPlayer();

        int blackCount = CurrentMoveCoins.instance.getCount(CoinType.BLACK);
        int whiteCount = CurrentMoveCoins.instance.getCount(CoinType.WHITE);

        // if queen is pocketed in this move, handle it as per rule
        if (CurrentMoveCoins.instance.isQueenPocketed()) {
            // A queen pocketed with no black or white coin goes back on the board.
            if(blackCount == 0 && whiteCount == 0){
                placeCoinOnBoard(CoinPool.instance.getQueen());

                // remove queen from CurrentMoveCoins
                CurrentMoveCoins.instance.removeCoin(CoinPool.instance.getQueen());
            } else {
                // check if queen cover is there
                Coin cover = CurrentMoveCoins.instance.getQueenCover();

                // On a foul the cover counts only when it is not the current player's coin, and
                // then it goes with the queen to the other player.
                if (cover != null && !currPlayer.isMyCoin(cover)) {
                    updateQueen(cover);
                } else {
                    // could not be covered. place it back to free space on board
                    placeCoinOnBoard(CoinPool.instance.getQueen());

                    // remove queen from CurrentMoveCoins
                    CurrentMoveCoins.instance.removeCoin(CoinPool.instance.getQueen());
                }
            }
        }

        // if queen is pocketed in previous move and still awaits its cover
        if (GlobalConfig.instance.isQueenCoverAwaited()) {
            // check if queen cover is there
            Coin cover = CurrentMoveCoins.instance.getFirst();

            // With a cover awaited, the queen goes back unless this move's first coin belongs to
            // the previous player. The flag is cleared either way.
            if ((blackCount == 0 && whiteCount == 0 ) || (cover == null) || (PlayerPool.instance.currPlayer().isMyCoin(cover))) {
                // could not be covered. place it back to free space on board
                placeCoinOnBoard(CoinPool.instance.getQueen());
            } else if (cover != null && PlayerPool.instance.prevPlayer().isMyCoin(cover)) {
                updateQueen(cover);
            }
            GlobalConfig.instance.setQueenCoverAwaited(false);
        }

        // get the coins trapped in this move and update the score of the player to whom coin belongs
        for (Coin coin : CurrentMoveCoins.instance.getPocketedCoins()) {
            // The current player's trapped coins return to the board, the other player's are
            // scored for them, and coins of neither type are skipped.
            if (currPlayer.isMyCoin(coin)) {
                // place it back to free-space on the board
                placeCoinOnBoard(coin);
            } else if (prevPlayer.isMyCoin(coin)) {
                // give it to this player
                prevPlayer.addCoinToScore(coin);
            }
        }

        // reset CurrentMoveCoins and playboard
        CurrentMoveCoins.instance.reset();
        PlayBoard.instance.reset();
    }

    private void putFoulCoin() {
        // Returns null when the current player has nothing to give back, and then no coin is
        // placed.
        Coin coin = PlayerPool.instance.currPlayer().removeCoinFromScore();
        // place this on free space on board
        if (coin != null) {
            placeCoinOnBoard(coin);
        }
    }
}
