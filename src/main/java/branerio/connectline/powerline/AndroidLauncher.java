package branerio.connectline.powerline;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import branerio.connectline.powerengine.nativeui.NativeUiImpl;
import branerio.connectline.powerline.application.PowerlineGame;

/**
 * The phone's start: hands the game, with its native UI on this activity, to libGDX.
 */
public class AndroidLauncher extends AndroidApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PowerlineGame game = new PowerlineGame(new NativeUiImpl(this));
        game.setApplication(this);
        initialize(game, new AndroidApplicationConfiguration());
    }
}
