/*
 * Scene2d group that paints the background atlas region stretched over the 480 by 800 virtual
 * screen and, when asked, the menu logo near the top. It never takes touches, so it only sits as
 * scenery under other actors.
 */
package branerio.connectline.powerline.screen.backdrop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import branerio.connectline.powerline.asset.UiAssets;

public class Backdrop extends Group {

	private final boolean showLogo;

	private final TextureRegion background;
	private final TextureRegion logo;

	public Backdrop(boolean showLogo, UiAssets assets) {

		this.showLogo = showLogo;

		setPosition(0, 0);
		setSize(480, 800);

		background = assets.getAtlas().findRegion("background");
		logo = assets.getAtlas().findRegion("menu_logo");
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float alpha) {

		batch.setColor(1, 1, 1, 1);
		batch.draw(background, 0, 0, getWidth(), getHeight());

		if (showLogo) {
			// Only the logo follows the parent alpha; the background always draws opaque, so fades
			// leave it visible.
			batch.setColor(1, 1, 1, alpha);
			batch.draw(logo, 0, 800 - 230);
		}
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}
}
