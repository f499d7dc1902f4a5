// Stand-in for Luban (top.zibin.luban), which no registry here serves: re-encodes each loaded image
// smaller into the target folder (or copies it there when it is small or the filter says no), off
// the main thread, and reports on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class Luban {
    /** Images are scaled down by powers of two until the long side is at most this many pixels. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context mContext;
        private final List<String> mPaths = new ArrayList<>();
        private int mIgnoreByKb = 100;
        private boolean mFocusAlpha;
        private String mTargetDir;
        private CompressionPredicate mPredicate;
        private OnCompressListener mListener;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder load(String path) {
            mPaths.add(path);
            return this;
        }

        /** Images of this many KB or less are copied, not compressed. */
        public Builder ignoreBy(int kb) {
            mIgnoreByKb = kb;
            return this;
        }

        /** Keep transparency: write PNG instead of JPEG. */
        public Builder setFocusAlpha(boolean focusAlpha) {
            mFocusAlpha = focusAlpha;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            mPredicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        /** For each loaded image: onStart, then onSuccess with the new file or onError. */
        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            List<String> paths = new ArrayList<>(mPaths);
            new Thread(() -> {
                for (String path : paths) {
                    main.post(mListener::onStart);
                    try {
                        File result = compress(path);
                        main.post(() -> mListener.onSuccess(result));
                    } catch (IOException | RuntimeException e) {
                        main.post(() -> mListener.onError(e));
                    }
                }
            }, "Luban").start();
        }

        private File compress(String path) throws IOException {
            File source = new File(path);
            File dir = mTargetDir != null ? new File(mTargetDir) : new File(mContext.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dir);
            }
            String name = System.currentTimeMillis() + "" + (int) (Math.random() * 1000);
            boolean wanted = mPredicate == null || mPredicate.apply(path);
            if (!wanted || source.length() <= (long) mIgnoreByKb * 1024) {
                int dot = source.getName().lastIndexOf('.');
                File copy = new File(dir, name + (dot >= 0 ? source.getName().substring(dot) : ""));
                Files.copy(source.toPath(), copy.toPath());
                return copy;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while (longSide / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("not an image: " + path);
            }
            File out = new File(dir, name + (mFocusAlpha ? ".png" : ".jpg"));
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(mFocusAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, stream);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
