/*
 * Centre panel telling the player that every house is powered but some wires are unused.
 * GameScreen's touchDown shows it and pauses the board; its Ok button, through
 * UnusedWiresOkListener, resumes play and hides it.
 */
package branerio.connectline.powerline.screen.panel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import branerio.connectline.powerline.screen.GameScreen;

public class UnusedWiresPanel extends Group {
	/**
	 * Initialized before the constructor body runs; the listener only stores this panel.
	 */
	private final ClickListener okListener = createListener();
	
	final GameScreen screen;
	private final NinePatch background;
	final TextButton okButton;
	private final Label message;

	public UnusedWiresPanel(GameScreen screen) {
		this.screen = screen;
		
		// Spans y 350 to 570 and the full 480 width, above the control bar's 120 to 190.
		setBounds(0.0f, 350.0f, 480.0f, 220.0f);
		
		Skin skin = screen.getAssetManager().getSkin();
		background = skin.getPatch("panel");
		
		okButton = new TextButton("Ok", skin.get(TextButtonStyle.class));
		message = new Label("All houses are powered but there are some unused wires.\n\nUse all wires.", skin.get("small", LabelStyle.class));
		message.setAlignment(Align.center, Align.center);
		// Wrapping uses the cell width set in layout, 460, which matches the 480 panel less 10
		// padding each side.
		message.setWrap(true);
		
		layout();
	}
	
	private void layout() {
		Table table = new Table();
		table.setBounds(0.0f, 0.0f, getWidth(), getHeight());
		table.top().padLeft(10.0f).padRight(10.0f).padTop(10.0f).padBottom(10.0f);
		
		// expandY gives the message all the height left above the 70-high button.
		table.add(message).width(460.0f).expandY().center().top();
		table.row();
		table.add(okButton).width(250.0f).height(70.0f).padTop(5.0f);
		table.row();
		
		okButton.addListener(okListener);
		
		addActor(table);
	}

	private ClickListener createListener() {
		return new UnusedWiresOkListener(this);
	}
	
	public void hide() {
		setVisible(false);
	}
	
	public void show() {
		setVisible(true);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The panel is drawn at the group's own bounds, behind the message and button.
		background.draw(batch, getX(), getY(), getWidth(), getHeight());
		super.draw(batch, parentAlpha);
		// Resets the batch tint to white so later draws aren't tinted by this group.
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}
}
