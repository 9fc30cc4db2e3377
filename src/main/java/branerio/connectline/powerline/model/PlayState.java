/*
 * States kept by GameState; GameController moves PLAYING through FINISHING to FINISHED and skips
 * updates while PAUSED or FINISHED.
 */
package branerio.connectline.powerline.model;

public enum PlayState
{
    /**
     * Game is paused.
     */
    PAUSED,
    
    /**
     * Game is playing.
     */
    PLAYING,
    
    /**
     * Game is finishing.
     */
    FINISHING,
    
    /**
     * Game is finished.
     */
    FINISHED


}
