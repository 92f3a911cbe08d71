/*
 * Runnable that sets the held progress bar's progress to 100 when run.
 */
package app.handlers;

import android.widget.ProgressBar;

public final class ProgressCompleteTask implements Runnable {
    public final ProgressBar progressBar;

    public ProgressCompleteTask(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        this.progressBar.setProgress(100);
    }
}
