package branerio.connectline.powerline.model;

/**
 * Cell types.
 */
public enum CellType
{
    /**
     * Wire cell.
     */
    WIRE,

    /**
     *  House cell.
     */
    HOUSE,

    /**
     * Powerstation cell.
     */
    POWER_STATION


}
