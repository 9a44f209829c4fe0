/*
 * Abstract activity that inflates the subclass's layout in onCreate and leaves the layout id,
 * keyboard bar and game name to subclasses; setGameId only records an id.
 */
package com.weltaria.app.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * The game screen's base: shows the layout that getContentViewLayoutId names.
 */
public abstract class AppCompatMainAct extends FragmentActivity {
    private int gameId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate, so the layout is in place for any subclass code that
        // follows its call to super.
        setContentView(getContentViewLayoutId());
    }

    public abstract int getContentViewLayoutId();

    public abstract View getKeyboardBar();

    public abstract String getGameName();

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
}
