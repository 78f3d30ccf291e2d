/*
 * Sets up the striker for the current player before each shot and chooses how the shot is made.
 * The current and next player are shown first. An automatic player's striker is drawn at rest at
 * the player's base point, then given the position and velocity of its shot, and play goes to the
 * next move. A manual player's striker is placed at rest, and play waits for user input.
 */
package com.game.carrom.fsm;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.HitterGuide;
import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.domain.PlayerType;
import com.game.carrom.domain.StatusBoard;
import com.game.carrom.screen.CarromGraphics;
import com.game.carrom.screen.DisplayableStatus;

public class PlaceStrikerHandler extends AbstractCarromState {

    @Override
    public CarromState handle() throws InterruptedException {
        DisplayableStatus.instance.showCurrentPlayer();
        StatusBoard.instance.updateNextPlayer();
        CarromGraphics.instance.paintPlayboard();
        // place striker at its position for the current player
        Player currentPlayer = PlayerPool.instance.currPlayer();

        CarromState state;

        if (PlayerPool.instance.currPlayer().getPlayerType() == PlayerType.AUTO) {
            // With zero velocity and a repaint, the striker is shown at the player's base point
            // before the shot's own start point replaces it.
            CoinPool.instance.getStriker().setAttribute(currentPlayer.getXCen(), currentPlayer.getYCen(), 0, 0);
            CarromGraphics.instance.paintPlayboard();

            // The hitter flag is cleared while the shot is loaded and set again once the striker
            // carries its velocity.
            HitterGuide.instance.setHitterPressed(false);

            Coin strikerPosition = currentPlayer.getStrikerPosition();
            CoinPool.instance.getStriker().setAttribute(strikerPosition.getxCen(), strikerPosition.getyCen(), strikerPosition.getxVel(), strikerPosition.getyVel());
            CoinPool.instance.getStriker().setPocketed(false);

            HitterGuide.instance.setHitterPressed(true);

            state = CarromStateList.NEXT_MOVE;
        } else {
            Coin strikerPosition = currentPlayer.getStrikerPosition();
            // Only the position is taken here, and the velocity is forced to zero, so the user
            // supplies the shot.
            CoinPool.instance.getStriker().setAttribute(strikerPosition.getxCen(), strikerPosition.getyCen(), 0, 0);
            CoinPool.instance.getStriker().setPocketed(false);
            // manual player: wait for user input
            state = CarromStateList.USER_INPUT_HANDLER;
        }
        // Both branches repaint here, so the final striker placement is drawn before the next
        // state runs.
        CarromGraphics.instance.paintPlayboard();
        return state;
    }
}
