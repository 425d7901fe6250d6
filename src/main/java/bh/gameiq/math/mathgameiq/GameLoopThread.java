/*
 * Empty Thread subclass; GameView declares a field of this type.
 */
package bh.gameiq.math.mathgameiq;

public class GameLoopThread extends Thread {}
