/*
 * Loads one libGDX skin from data/ui.json through an AssetManager and hands out its four fonts and
 * its atlas. load queues the skin and blocks until it is ready, and finishLoading then sets linear
 * filtering on the font textures and every atlas texture. Every getter looks the skin up in the
 * manager, so they are only usable between load and clearAll.
 */
package branerio.connectline.powerline.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class UiAssets {
	private final AssetManager manager = new AssetManager();
	
	/**
	 * Must run after the skin has finished loading, since each font and the atlas are read from
	 * the manager here.
	 */
	private void applyLinearFilters() {
		getLargeFont().getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		getMediumFont().getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		getSmallFont().getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		getTinyFont().getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		for (Texture texture : getSkin().getAtlas().getTextures()) {
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}

	public void load() {
		manager.load("data/ui.json", Skin.class);
		finishLoading();
	}
	
	/**
	 * Blocks until every queued asset is loaded, then filters again; GameApplication calls this on
	 * resume as well as after load.
	 */
	public void finishLoading() {
		manager.finishLoading();
		applyLinearFilters();
	}
	
	/**
	 * Disposes the manager and the skin it holds; getters can't be used after this.
	 */
	public void clearAll() {
		manager.dispose();
	}
	
	public BitmapFont getLargeFont() {
		return getSkin().getFont("large-font");
	}
	
	public BitmapFont getMediumFont() {
		return getSkin().getFont("medium-font");
	}
	
	public BitmapFont getSmallFont() {
		return getSkin().getFont("small-font");
	}
	
	public BitmapFont getTinyFont() {
		return getSkin().getFont("tiny-font");
	}
	
	public Skin getSkin() {
		return manager.get("data/ui.json", Skin.class);
	}
	
	public TextureAtlas getAtlas() {
		return getSkin().getAtlas();
	}
}
