// Stand-in for androidx.appcompat.app.AppCompatDialog (androidx.appcompat): the framework Dialog.
package appcompat;

import android.app.Dialog;
import android.content.Context;

public class AppCompatDialog extends Dialog {
    public AppCompatDialog(Context context) {
        super(context);
    }
}
