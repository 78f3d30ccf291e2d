/*
 * Each game state lives here as one static object shared by every caller. Handlers return these
 * constants as the next state, and the FSM and the tests compare states by identity, so each state
 * must stay a single instance.
 */
package com.game.carrom.fsm;

/**
 * One instance of each state, under the names the handlers route to.
 */
public class CarromStateList {

    public static final CarromState NEW_GAME = new NewGameHandler();
    public static final CarromState PLACE_STRIKER = new PlaceStrikerHandler();
    public static final CarromState USER_INPUT_HANDLER = new UserInputHandler();
    public static final CarromState NEXT_MOVE = new MoveCoinHandler();
    public static final CarromState ANALYSE_MOVE = new AnalyseMoveHandler();
    public static final CarromState FOUL = new FoulHandler();
    public static final CarromState QUEEN_HANDLER = new QueenHandler();
    public static final CarromState QUEEN_COVER_AWAITED_HANDLER = new QueenCoverAwaitedHandler();
    public static final CarromState POCKETED_COIN_HANDLER = new PocketedCoinHandler();
    public static final CarromState GAME_COMPLETE = new GameCompleteHandler();

    /**
     * The same ten objects, in order from NEW_GAME to GAME_COMPLETE; a state added above is not in
     * this array unless it is listed here too.
     */
    public static final CarromState[] statesList = {NEW_GAME, PLACE_STRIKER, USER_INPUT_HANDLER,
            NEXT_MOVE, ANALYSE_MOVE, FOUL, QUEEN_HANDLER, QUEEN_COVER_AWAITED_HANDLER,
            POCKETED_COIN_HANDLER, GAME_COMPLETE};
}
