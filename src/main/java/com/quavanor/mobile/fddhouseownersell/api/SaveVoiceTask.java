/*
 * Uploads the local recording held by VoiceManager, then renames the file to the uploaded name so
 * later plays of that remote URL find it cached.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.task.BaseTask;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.lib.upload.UploadManager;
import com.quavanor.mobile.lib.upload.UploadResult;

import java.io.File;

class SaveVoiceTask extends BaseTask {
    final VoiceManager view;
    final int index;
    String remotePath;
    
    SaveVoiceTask(VoiceManager view, int index) {
        this.view = view;
        this.index = index;
    }
    
    @Override
    protected boolean runTask() throws Exception {
        // The upload result's URL is kept in remotePath for onSuccess; its last path segment names
        // the local copy.
        UploadResult result = UploadManager.getInstance(view.view).upload(AppUtils.getUploadUrl(), view.voiceFile);
        remotePath = result.getFileUrl();
        String fileName = view.extractFileName(result.getFileUrl());
        if (fileName != null) {
            // Example: a URL ending in a/b/123.mp4 renames the recording to voiceDir/123.mp4. The
            // File in voiceFile still names voice.mp4, so the next recording writes to that path
            // again.
            File newFile = new File(view.voiceDir, fileName);
            view.voiceFile.renameTo(newFile);
        }
        
        return true;
    }

    @Override
    protected void onError() {
        // Shows an error toast and hides the loading indicator.
        view.view.showToast("修改房源信息失败");
        view.view.hideLoading();
    }

    @Override
    protected void onSuccess() {
        // Hands back the remote URL and the index given to submitVoice, so the caller knows which
        // slot was uploaded.
        if (view.listener != null) {
            view.listener.onUploaded(remotePath, index);
        }
    }
}
