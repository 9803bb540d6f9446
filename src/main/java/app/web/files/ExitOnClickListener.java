package app.web.files;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener
{
    final ExitDialogOwner owner;
    ExitOnClickListener(ExitDialogOwner owner)
    {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (this.owner.exitOnConfirm) {
            System.exit(0);
        }
        dialog.dismiss();
    }
}
