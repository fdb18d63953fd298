package fenrania.pipcollagemaker.mirroreffect;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import fenrania.pipcollagemaker.R;

/**
 * Hosts MainFragment in R.id.container. It optionally loads the picked image into the static
 * globBitmap first.
 */
public class MirrorContainer extends FragmentActivity {
    public static Bitmap globBitmap;
    Bitmap bitmap;
    Bundle extras;
    Fragment fragment;
    String path;

    protected void onCreate(Bundle bundle) {
        // 1024 is FLAG_FULLSCREEN. It is set before setContentView so the layout starts full
        // screen.
        getWindow().addFlags(1024);
        super.onCreate(bundle);
        setContentView(R.layout.activity_mirror_container);
        // The "picture" extra is read only when Const.chek is true. Otherwise globBitmap keeps
        // whatever value it held before.
        if (Const.chek) {
            extras = getIntent().getExtras();
            path = extras.getString("picture");
            bitmap = ImageUtils.getInstant().getCompressedBitmap(path);
            globBitmap = bitmap;
        }
        Bundle bundle2 = new Bundle();
        fragment = new MainFragment();
        fragment.setArguments(bundle2);
        FragmentTransaction beginTransaction = getSupportFragmentManager()
                .beginTransaction();
        beginTransaction.add(R.id.container, fragment);
        beginTransaction.commit();
    }

    protected void onPause() {
        super.onPause();
        // Invokes the activity's own trim callback with level 80 (TRIM_MEMORY_COMPLETE) on each of
        // these lifecycle steps.
        onTrimMemory(80);
    }

    protected void onResume() {
        super.onResume();
        onTrimMemory(80);
    }

    protected void onStop() {
        super.onStop();
        onTrimMemory(80);
    }
}
