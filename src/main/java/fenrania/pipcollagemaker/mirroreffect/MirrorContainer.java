/*
 * Full-screen activity that adds a new MainFragment to R.id.container when it is created. When
 * Const.chek is true, it first loads the intent's "picture" path through ImageUtils and publishes
 * the bitmap in the static globBitmap.
 */
package fenrania.pipcollagemaker.mirroreffect;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import fenrania.pipcollagemaker.R;

public class MirrorContainer extends FragmentActivity {
    /**
     * Written only when Const.chek is true; otherwise it keeps whatever an earlier creation
     * stored.
     */
    public static Bitmap globBitmap;
    Bitmap bitmap;
    Bundle extras;
    Fragment fragment;
    String path;

    protected void onCreate(Bundle bundle) {
        // Set before setContentView so the layout starts full screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.activity_mirror_container);
        if (Const.chek) {
            extras = getIntent().getExtras();
            // When chek is true, the intent must carry extras that hold a "picture" path.
            path = extras.getString("picture");
            bitmap = ImageUtils.getInstance().getCompressedBitmap(path);
            globBitmap = bitmap;
        }
        fragment = new MainFragment();
        fragment.setArguments(new Bundle());
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.add(R.id.container, fragment);
        // The commit is scheduled rather than run at once, so the fragment is not yet attached
        // when onCreate returns.
        transaction.commit();
    }

    protected void onPause() {
        super.onPause();
        // Invokes the activity's own trim callback on each of these lifecycle steps.
        onTrimMemory(TRIM_MEMORY_COMPLETE);
    }

    protected void onResume() {
        super.onResume();
        onTrimMemory(TRIM_MEMORY_COMPLETE);
    }

    protected void onStop() {
        super.onStop();
        onTrimMemory(TRIM_MEMORY_COMPLETE);
    }
}
