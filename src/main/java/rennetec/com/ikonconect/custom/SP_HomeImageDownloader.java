package rennetec.com.ikonconect.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import rennetec.com.ikonconect.log.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the avatar images of the units and shows them.
 */
public class SP_HomeImageDownloader {

    private static final String tag = SP_HomeImageDownloader.class.getSimpleName();

    /**
     * Downloads the image off the main thread, then sets it on the image view and hides the progress bar.
     *
     * @param context     context whose main looper shows the result
     * @param imageView   view that shows the image
     * @param progressBar progress bar hidden when done, or null
     * @param url         address of the image
     * @param type        not used (callers pass 1)
     * @param size        not used (callers pass 1 or 0)
     */
    public static void DownloadImagefromServer(Context context, final ImageView imageView, final ProgressBar progressBar,
                                               final String url, int type, int size) {
        // The Handler is bound to the context's main looper, so the posted block below runs on the
        // UI thread. The views must not be touched from the download thread.
        final Handler handler = new Handler(context.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Try-with-resources closes the stream even when decoding throws. decodeStream
                    // returns null for data it cannot decode, and then bitmap stays null.
                    try (InputStream inputStream = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    }
                } catch (Exception e) {
                    // Any failure, such as a bad URL, an HTTP error or an I/O error, is only
                    // logged, and the view keeps its previous image.
                    Logger.e(tag, e.getMessage());
                } finally {
                    if (connection != null)
                        connection.disconnect();
                }
                // This is an effectively final copy, so the posted Runnable can capture it.
                final Bitmap image = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (image != null) {
                            imageView.setImageBitmap(image);
                        }
                        // The progress bar is hidden whether or not an image arrived.
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }).start();
    }
}
