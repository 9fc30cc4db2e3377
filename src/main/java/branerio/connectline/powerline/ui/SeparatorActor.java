/*
 * Draws the skin's separator image stretched to the actor's bounds.
 */
package branerio.connectline.powerline.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class SeparatorActor extends Actor {
    private final TextureRegion region;

    public SeparatorActor(Skin skin) {
        region = skin.getRegion("separator");
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Tints with the parent's alpha so the separator fades with its container, then resets the
        // batch colour so later draws are not affected.
        batch.setColor(1, 1, 1, parentAlpha);
        batch.draw(region, getX(), getY(), getWidth(), getHeight());
        batch.setColor(1, 1, 1, 1);
    }

}
