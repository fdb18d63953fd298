package fenrania.pipcollagemaker.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/** Modal progress dialog showing a message while frames load, download or save. */
public class SpotsDialog extends ProgressDialog {

    public SpotsDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setCancelable(false);
    }
}
