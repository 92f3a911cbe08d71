/*
 * Follows one DownloadManager download, identified by details.downloadId, and mirrors it on the
 * content details screen. Each pass queries that row, posts the percentage to the progress bar,
 * then stops on success or failure or sleeps before the next pass. Every UI change goes through
 * runOnUiThread, and run blocks while polling, so it belongs on a worker thread. A missing row or
 * an interrupt ends polling without completion; only success reaches onDownloadComplete.
 */
package app.handlers;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;

public class DownloadProgressPoller implements Runnable {
    private final ActivityContentDetails details;

    public DownloadProgressPoller(ActivityContentDetails details) {
        this.details = details;
    }

    // Polls the download until it succeeds or fails, posting its progress to the UI thread
    @Override
    public void run() {
        DownloadManager downloadManager =
                (DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE);
        // Cleared only by a successful status; the check after the loop uses it to tell success
        // apart from the break exits.
        boolean downloading = true;

        while (downloading) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(details.downloadId);
            Cursor cursor = downloadManager.query(query);

            // A null cursor or no row for the id means DownloadManager has no record of this
            // download.
            if (cursor != null && cursor.moveToFirst()) {
                int bytes_downloaded =
                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        == DownloadManager.STATUS_SUCCESSFUL) {
                    downloading = false;
                }
                boolean failed = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        == DownloadManager.STATUS_FAILED;
                // The long multiply keeps large byte counts from overflowing int; e.g. 3,000,000
                // of 12,000,000 bytes gives 25. A total that is unknown (-1) or zero shows 0.
                int dl_progress = bytes_total > 0 ? (int) ((bytes_downloaded * 100L) / bytes_total) : 0;
                details.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        details.progressBar.setProgress(dl_progress);
                    }
                });
                cursor.close();
                // A failed download ends the polling and enables the download button again
                if (failed) {
                    details.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(details.getApplicationContext(), "Download failed. Please try again.",
                                    Toast.LENGTH_SHORT).show();
                            details.refreshDownloadState();
                        }
                    });
                    break;
                }
                // A short pause between polls, so the UI thread is not flooded with progress posts
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // An interrupt stops polling quietly, leaving downloading true, so no
                    // completion is posted.
                    break;
                }
            } else {
                // Closed here as well, since this branch skips the close above.
                if (cursor != null) cursor.close();
                details.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(details.getApplicationContext(),
                                "Download information not available. Please try again later.",
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                });
                break;
            }
        }
        // Only a download that succeeded is marked done, on the UI thread
        if (!downloading) {
            details.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    details.onDownloadComplete();
                }
            });
        }
    }
}
