package app.web.files;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener
{
    final ApkInstaller installer;
    BackKeyListener(ApkInstaller installer)
    {
        this.installer = installer;
    }
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_BACK:
                    if (this.installer.canGoBack())
                    {
                        this.installer.goBack();
                        return true;
                    }
                default:
                    break;
            }
        }
        return false;
    }
}
