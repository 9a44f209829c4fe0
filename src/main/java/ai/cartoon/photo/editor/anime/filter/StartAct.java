/*
 * Launch screen that opens GameAct after startup initialisation, whether it succeeds or fails; on
 * failure it does nothing if this activity is already finishing.
 */
package ai.cartoon.photo.editor.anime.filter;

import com.weltaria.app.base.AppStartAct;
import com.weltaria.common.UserApp;

public class StartAct extends AppStartAct {
    @Override
    public void initFail() {
        if (isFinishing()) return;
        UserApp.startActivity(this, GameAct.class,true,null);
    }

    @Override
    public void initSuccess() {
        UserApp.startActivity(this, GameAct.class,true,null);
    }
}
