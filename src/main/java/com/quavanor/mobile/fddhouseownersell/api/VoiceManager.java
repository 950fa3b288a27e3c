/*
 * Records voice clips to a fixed file in the external cache directory, measures and plays them,
 * uploads them through SaveVoiceTask, and downloads remote clips into the same directory before
 * playing them. Remote clips are cached under the last segment of their URL, which is also the
 * name an uploaded recording is renamed to. One MediaPlayer serves both duration measurement and
 * playback, and one MediaRecorder is reused across recordings. Events reach the UI through the
 * single VoiceCallback set by setListener, which is called from this class,
 * PlaybackCompletionListener and SaveVoiceTask.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.AsyncTask;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.FileStreamUtils;
import com.quavanor.mobile.fddhouseownersell.utils.LogUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.Header;

public class VoiceManager implements MediaRecorder.OnInfoListener{
    
    /**
     * Shared by stopRecordingAndGetDuration and play, so measuring a recording resets any clip
     * being played.
     */
    private MediaPlayer player;
    /**
     * May be null after a failed construction or a failed start or stop; startRecording rebuilds
     * it.
     */
    private MediaRecorder recorder;

    /**
     * Activity used for loading indicators, toasts and as the context for uploads.
     */
    BaseActivity2 view;
    private String filePath;
    /**
     * Single callback receiver, read directly by PlaybackCompletionListener and SaveVoiceTask;
     * every use checks for null.
     */
    VoiceCallback listener;
    /**
     * The local recording at filePath, uploaded by SaveVoiceTask.
     */
    File voiceFile;
    /**
     * External cache directory holding the recording and every downloaded or renamed clip.
     */
    File voiceDir;

    public VoiceManager(BaseActivity2 v) {
        this.view = v;
        // Any exception here is reported and leaves recorder null until startRecording creates
        // one.
        try {
            recorder = new MediaRecorder();
            recorder.setOnInfoListener(this);
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
        
        player = new MediaPlayer();
        player.setOnCompletionListener(new PlaybackCompletionListener(this));
        
        // If the cache directory cannot be resolved, the exception is reported and filePath,
        // voiceFile and voiceDir stay null.
        try {
            File voiceDirTmp = CustomerApplication.getInstance().getExternalCacheDir();
            String voiceDirPath = voiceDirTmp.getAbsolutePath();
            filePath = voiceDirPath + "/voice.mp4";
            voiceFile = new File(filePath);
            voiceDir = new File(voiceDirPath);
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }
    
    /**
     * Only the max-duration event is forwarded; the limit is set in startRecording.
     */
    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            if (listener != null) {
                listener.onRecordLimitReached();
            }
        }
    }
    
    public void setListener(VoiceCallback listener) {
        this.listener = listener;
    }
    
    /**
     * Returns true once recording has started; on failure the recorder is released and nulled so
     * the next call builds a fresh one.
     */
    public boolean startRecording() {
        boolean success = true;
        
        if (recorder == null) {
            recorder = new MediaRecorder();
            recorder.setOnInfoListener(this);
        }
        
        // Resets a reused recorder to its initial state. Setters run in MediaRecorder's required
        // order: source, format, encoder, output file.
        recorder.reset();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(filePath);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(96000);
        
        try {
            // 2 * 60 * 1000 = 120000 ms, so recording stops after two minutes and onInfo fires.
            recorder.setMaxDuration(2 * 60 * 1000);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            recorder.reset();
            recorder.release();
            recorder = null;
            success = false;
        } 
        
        return success;
    }

    /**
     * 停止录音，返回录音时长
     * @return 录音时长，-1表示出错
     */
    public int stopRecordingAndGetDuration() {
        // Stays -1 if any step throws, including when recorder is null because startRecording
        // failed.
        int duration = -1;
        try {
            recorder.stop();
            // Reset rather than release, so the same recorder can record again.
            recorder.reset();
            player.reset();
            // Loads the new file only to read its length in milliseconds; the finally reset
            // returns the player to idle for play().
            player.setDataSource(filePath);
            player.prepare();
            duration = player.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        } finally {
            player.reset();
        }
        return duration;
    }    
    
    /**
     * onPlayStart fires before preparation, so it is called even when prepare throws; errors are
     * only printed. prepare() runs synchronously.
     */
    public void play(String path) {
        if (listener != null) {
            listener.onPlayStart();
        }
        try {
            player.reset();
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null path plays the local recording. Otherwise a cached copy named after the last URL
     * segment is played if present, else fetched by download, whose handler calls this method
     * again.
     */
    public void playOrDownload(String path2) {
        if (path2 == null) {
            play(filePath);
        } else {
            String fileName = extractFileName(path2);
            if (fileName != null) {
                File soundFile = new File(voiceDir, fileName);
                if (soundFile.exists() && soundFile.isFile()) {
                    play(soundFile.getAbsolutePath());
                } else {
                    download(path2);
                }
            }
        }
    }

    /**
     * Notifies first, stops only an active player, then resets so the next play starts from idle.
     */
    public void stopPlayback() {
        if (listener != null) {
            listener.onPlayStop();
        }
        if (player.isPlaying()) {
            player.stop();
        }
        player.reset();
    }
    
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Both methods act only on the local recording path, not on downloaded or renamed clips.
     */
    public void deleteVoiceFile() {
        File file = new File(filePath);
        file.delete();
    }
    
    public boolean voiceFileExists() {
        File file = new File(filePath);
        return file.exists();
    }
    
    /**
     * Returns the last "/"-separated segment: "x/y/z.mp4" gives "z.mp4". Trailing empty segments
     * are dropped by split, so "x/y/" gives "y". A string of only slashes yields an empty array
     * and null.
     */
    final String extractFileName(String path2) {
        String ss[] = path2.split("/");
        String fileName = null;
        if (ss != null && ss.length >= 1) {
            fileName = ss[ss.length - 1];
        }
        return fileName;
    }
    
    /**
     * The index is carried through the upload and returned in onUploaded. If the task is an
     * AsyncTask it runs through NBSAsyncTaskInstrumentation.execute, otherwise through its own
     * execute.
     */
    public void submitVoice(final int index) {
        SaveVoiceTask task = new SaveVoiceTask(this, index);
        Void[] params = new Void[0];
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    /**
     * 下载语音文件
     */
    public void download(final String path) {
        // The HTTP client is created on first use and reused for later downloads; the handler
        // keeps the full path to name the saved file.
        view.showLoading();
        if (client == null) {
            client = new com.loopj.android.http.AsyncHttpClient();
        }
        client.get(path, new VoiceDownloadHandler(path));
    }
    com.loopj.android.http.AsyncHttpClient client;
    /**
     * Receives a clip download, saves it to voiceDir and replays the request through
     * playOrDownload, which now finds the cached file.
     */
    class VoiceDownloadHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

        private String fileName;

        public VoiceDownloadHandler(String path) {
            // Despite its name, this field holds the full remote path passed to download.
            this.fileName = path;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            view.hideLoading();
            LogUtils.debug("DownloadHandler_onSuccess");
            String voiceName = extractFileName(fileName);
            if (voiceName != null) {
                saveFile(voiceName, responseBody);
                File savedFile = new File(voiceDir, voiceName);
                // saveFile swallows write errors, so the file's existence is the only sign that
                // saving worked.
                if (savedFile.exists() && savedFile.isFile()) {
                    playOrDownload(fileName);
                } else {
                    view.showToast("下载语音失败");
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            view.hideLoading();
            view.showToast("下载语音失败");
        }
    };
    
    /**
     * Writes the whole body to voiceDir/fileName; IOExceptions are printed, not thrown. The
     * finally block closes the stream if writing threw.
     */
    public void saveFile(String fileName, byte[] bytes) {
        OutputStream out = null;
        try {
            out = FileStreamUtils.openOutputStream(new File(voiceDir, fileName));
            out.write(bytes);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
    
    /**
     * onPlayStart comes from play, onPlayComplete from PlaybackCompletionListener, onPlayStop from
     * stopPlayback, onUploaded from SaveVoiceTask with the remote URL and index, and
     * onRecordLimitReached from onInfo.
     */
    public interface VoiceCallback {
        public void onPlayStart();
        public void onPlayComplete();
        public void onPlayStop();
        public void onUploaded(String path, int index);
        public void onRecordLimitReached();
    }
}
