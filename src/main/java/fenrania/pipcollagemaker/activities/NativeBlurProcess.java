/*
 * Blurs a bitmap in native code, spreading the work over a static fixed thread pool sized to the
 * processor count. blur copies the input into a mutable ARGB_8888 bitmap and builds one BlurTask
 * per thread index for each of two rounds. Because invokeAll waits for every round-1 task, round 2
 * starts only after round 1 has finished. Each task passes its index and the total count to
 * functionToBlur so the native side can split the bitmap among threads. The static block loads the
 * "blur" library when the class initialises.
 */
package fenrania.pipcollagemaker.activities;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NativeBlurProcess {

    private static native void functionToBlur(Bitmap bitmapOut, int radius, int threadCount, int threadIndex, int round);

    final static int processorCount = Runtime.getRuntime().availableProcessors();
    /**
     * Shared by every call to blur, so concurrent blurs queue their tasks on the same threads.
     */
    final static ExecutorService threadPool = Executors.newFixedThreadPool(processorCount);

    /**
     * The radius is truncated to int, so 4.9 becomes 4. The caller's bitmap is left untouched and
     * the blurred copy is returned. If the thread is interrupted, the copy is returned in whatever
     * state the rounds reached.
     */
    public Bitmap blur(final Bitmap sentBitmap, float radius)
    {
        Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);

        final int tcount = processorCount;
        final Collection<BlurTask> tasks = new ArrayList<BlurTask>(tcount);
        final Collection<BlurTask> tasks2 = new ArrayList<BlurTask>(tcount);
        for (int i = 0; i < tcount; i++) {
            tasks.add(new BlurTask(bitmap, (int) radius, tcount, i, 1));
            tasks2.add(new BlurTask(bitmap, (int) radius, tcount, i, 2));
        }
        try {
            threadPool.invokeAll(tasks);
            threadPool.invokeAll(tasks2);
        } catch (InterruptedException e) {
        }
        return (bitmap);
    }

    /**
     * Holds one thread's share of one round; every task in a call shares the same bitmap, and call
     * returns null.
     */
    static class BlurTask implements Callable<Void> {
        private final int radius;
        private final int threadCount;
        private final int threadIndex;
        private final int round;
        private final Bitmap bitmap;

        public BlurTask(final Bitmap bitmap, final int radius,
                        final int threadCount, final int threadIndex, final int round) {
            this.radius = radius;
            this.threadCount = threadCount;
            this.threadIndex = threadIndex;
            this.bitmap = bitmap;
            this.round = round;
        }

        @Override
        public Void call() throws Exception {
            return process();
        }

        public Void process() throws Exception {
            functionToBlur(bitmap, radius, threadCount, threadIndex, round);
            return null;
        }
    }

    static {
        System.loadLibrary("blur");
    }
}
