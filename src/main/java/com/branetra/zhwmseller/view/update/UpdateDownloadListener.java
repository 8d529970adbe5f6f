/*
 * Callbacks for a download's start, progress, completion and failure, each progress or finish
 * report carrying the download URL.
 */
package com.branetra.zhwmseller.view.update;

public interface UpdateDownloadListener {
	public void onStarted();

	public void onProgressChanged(int progress, String downloadUrl);

	public void onFinished(int done, String downloadUrl);

	public void onFailure();
}
