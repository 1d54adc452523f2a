/*
 * Defines callbacks for decoder, audio and video output events, plus a nested EventDispatcher that
 * delivers them on a chosen Handler's thread. Each public dispatch method runs on the caller's
 * thread, captures its arguments in a lambda and posts it. The matching private notify method
 * later runs on the handler's thread and calls the listener. A single null check on the handler
 * guards every post, because the constructor leaves the handler null whenever the listener is
 * null.
 */
package app.audio.events;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.video.VideoSize;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public interface AudioEventListener
{
  /**
   * Empty by default. notifyInputChanged calls it before onDecoderInputChanged with the same
   * Format, so an implementer may override either one.
   */
  default void onDecoderFormatChanged(Format mediaDescription) {
  }

  void onDecoderNameReported(String videoFrameFile);

  /**
   * The third argument receives whatever dispatchDecoderInitialized got as
   * initializationDurationMs.
   */
  void onDecoderInitialized(String decoderName, long initializedTimestampMs, long frameQuality);

  void onAudioDisabled(DecoderCounters audioOutputDurationUs);

  /**
   * Receives the two values passed to dispatchUnderrun, in the same order.
   */
  void onUnderrun(int cpuTimeMs, long wallTimeMs);

  void onAudioEnabled(DecoderCounters audioOutputDurationUs);

  /**
   * renderStartMs is the elapsed-realtime clock read when dispatchOutputReady was called, not when
   * this callback runs.
   */
  void onOutputReady(Object userLabelText, long renderStartMs);

  void onDecoderInputChanged(Format oldFormat, DecoderReuseEvaluation newFormat);

  void onError(Exception e);

  void onFramesDropped(long elapsedMs, int droppedCount);

  void onVideoSizeChanged(VideoSize videoSize);

  // Posts listener callbacks on the given handler; without a listener nothing is posted.
  final class EventDispatcher
  {
    /**
     * Null exactly when the listener is null; every dispatch method tests this field alone.
     */
    private final Handler handler;
    private final AudioEventListener listener;

    public EventDispatcher(Handler handler, AudioEventListener listener) {
      // checkNotNull throws if a listener is supplied without a handler. With no listener, the
      // handler argument is ignored.
      this.handler = listener != null ? (Handler) com.google.android.exoplayer2.util.Assertions.checkNotNull(handler) : null;
      this.listener = listener;
    }

    public void dispatchOutputReady(Object output) {
      if (handler != null) {
        // The timestamp is taken on the caller's thread before posting, so any queueing delay on
        // the handler does not change it.
        long eventTimeMs = SystemClock.elapsedRealtime();
        handler.post(() -> notifyOutputReady(output, eventTimeMs));
      }
    }

    /**
     * Like the other dispatch methods, this returns without posting when handler is null. The
     * argument references are captured now and read when the post runs.
     */
    public void dispatchFramesDropped(long first, int second){
      if(handler!=null){
        handler.post(()->
        {
          notifyFramesDropped(first,second);
        });
      }
    }
    public void dispatchError(Exception exception){
      if(handler!=null){
        handler.post(()->
        {
          notifyError(exception);
        });
      }
    }
    public  void dispatchVideoSize(VideoSize videoSize){
      if(handler!=null){
        handler.post(()->{
          notifyVideoSize(videoSize);

        });
      }
    }
    public void dispatchDecoderInitialized(final String decoderName,
                                           final long initializedTimestampMs,
                                           final long initializationDurationMs)
    {
      if(handler!=null){
        handler.post(()->{
          notifyDecoderInitialized(decoderName,initializedTimestampMs,initializationDurationMs);
        });
      }
    }
    public void dispatchDecoderName(String decoderName){
      if(handler!=null){
        handler.post(()->{
          notifyDecoderName(decoderName);
        });
      }
    }
    /**
     * name.ensureUpdated() runs on the caller's thread before the handler check, so it runs even when no
     * listener is set.
     */
    public void dispatchAudioEnabled(DecoderCounters name){
      name.ensureUpdated();
      if(handler!=null){
        handler.post(()->{
          notifyAudioEnabled(name);
        });
      }
    }
    public  void  dispatchUnderrun(final int bufferSize,final long bufferSizeMs){
      if(handler!=null){
        handler.post(()->{
          notifyUnderrun(bufferSize,bufferSizeMs);
        });
      }
    }
    /**
     * Posts the counters unchanged; unlike dispatchAudioEnabled, it calls no ensureUpdated.
     */
    public void dispatchAudioDisabled(DecoderCounters e){
      if(handler!=null){
        handler.post(()->{
          notifyAudioDisabled(e);
        });
      }
    }
    public void dispatchInputChanged(Format format,
                                     DecoderReuseEvaluation newDecoderFormat)
    {
      if(handler!=null){
        handler.post(()->{
          notifyInputChanged(format,newDecoderFormat);
        });
      }
    }
    /**
     * castNonNull only changes the static type. These methods run only from posts made while
     * handler, and therefore listener, is non-null.
     */
    private void notifyOutputReady(Object output,long renderStartMs) {
      (Util.castNonNull(listener)).onOutputReady(output,renderStartMs);
    }
    private void notifyFramesDropped(long first,int second){
      (Util.castNonNull(listener)).onFramesDropped(first,second);
    }
    private void notifyError(Exception e){
      (Util.castNonNull(listener)).onError(e);
    }
    private void notifyVideoSize(VideoSize videoResolution){
      (Util.castNonNull(listener)).onVideoSizeChanged(videoResolution);
    }
    private void notifyDecoderInitialized(final String decoderName,
                                          final long initializedTimestampMs,
                                          final long initializationDurationMs)
    {
      (Util.castNonNull(listener)).onDecoderInitialized(decoderName,initializedTimestampMs,initializationDurationMs);
    }
    private void notifyDecoderName(String decoderName){
      (Util.castNonNull(listener)).onDecoderNameReported(decoderName);
    }
    private void notifyAudioEnabled(DecoderCounters name){
      // Called again on the handler's thread, after the caller-side call in dispatchAudioEnabled,
      // right before the listener reads the counters.
      name.ensureUpdated();
      (Util.castNonNull(listener)).onAudioEnabled(name);
    }
    private void notifyUnderrun(final int bufferSize,final long bufferSizeMs){
      (Util.castNonNull(listener)).onUnderrun(bufferSize,bufferSizeMs);
    }
    private void notifyAudioDisabled(DecoderCounters e){
      (Util.castNonNull(listener)).onAudioDisabled(e);
    }

    /**
     * One event produces two callbacks in a fixed order: the format-only one first, then the one
     * with the reuse evaluation.
     */
    private void notifyInputChanged(Format format,
                                    DecoderReuseEvaluation newDecoderFormat) {
      (Util.castNonNull(listener)).onDecoderFormatChanged(format);
      (Util.castNonNull(listener)).onDecoderInputChanged(format,newDecoderFormat);
    }
  }
}
