/*
 * Atlas frame index and rotation in degrees for one wire shape.
 */
package branerio.connectline.powerline.render;

class WireSprite
{
    int frame;
    float rotation;
    
    public WireSprite(int frame, float rotation)
    {
        this.frame = frame;
        this.rotation = rotation;
    }
}
