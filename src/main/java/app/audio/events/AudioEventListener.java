package app.audio.events;

import android.os.Handler;
import android.os.SystemClock;

import j5.o0_2;

import app.audio.events.b0_2;

import t3.o1_2;

import x3.e_2;
import x3.i_2;

/**
 * Receives audio decoder and output events. Callers deliver them through EventDispatcher, which
 * posts each one on the handler it was given.
 */
public interface AudioEventListener
{
  /**
   * Default no-op, so implementers may ignore it. notifyInputChanged calls it just before
   * onDecoderInputChanged, with the same format.
   */
  default void onDecoderFormatChanged(o1_2 mediaDescription) {
  }

  void onDecoderNameReported(String videoFrameFile);

  void onDecoderInitialized(String decoderName, long initializedTimestampMs, long frameQuality);

  void onAudioDisabled(e_2 audioOutputDurationUs);

  void onUnderrun(int cpuTimeMs, long wallTimeMs);

  void onAudioEnabled(e_2 audioOutputDurationUs);

  void onOutputReady(Object userLabelText, long renderStartMs);

  void onDecoderInputChanged(o1_2 oldFormat, i_2 newFormat);

  void onError(Exception e);

  void onFramesDropped(long elapsedMs, int droppedCount);

  void onVideoSizeChanged(b0_2 videoSize);

  // Posts listener callbacks on the given handler; without a listener nothing is posted.
  final class EventDispatcher
  {
    private final Handler handler;
    private final AudioEventListener listener;

    /**
     * The handler is kept only when a listener is present. With a null listener every dispatch
     * method skips posting and no event is delivered.
     */
    public EventDispatcher(Handler handler, AudioEventListener listener) {
      this.handler = listener != null ? (Handler) j5.a_2.e(handler) : null;
      this.listener = listener;
    }

    public void dispatchOutputReady(Object output) {
      if (handler != null) {
        // The time is read when the event is dispatched, not when the handler runs the callback,
        // so queue delay does not shift the reported time.
        long eventTimeMs = SystemClock.elapsedRealtime();
        handler.post(() -> notifyOutputReady(output, eventTimeMs));
      }
    }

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
    public  void dispatchVideoSize(b0_2 videoSize){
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
     * name.c() runs on the caller's thread before the handler check, so it runs even when no
     * listener is set.
     */
    public void dispatchAudioEnabled(e_2 name){
      name.c();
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
    public void dispatchAudioDisabled(e_2 e){
      if(handler!=null){
        handler.post(()->{
          notifyAudioDisabled(e);
        });
      }
    }
    public void dispatchInputChanged(o1_2 format,
                                     i_2 newDecoderFormat)
    {
      if(handler!=null){
        handler.post(()->{
          notifyInputChanged(format,newDecoderFormat);
        });
      }
    }
    /**
     * The notify methods run only from posted callbacks. Posting needs a non-null handler, which
     * exists only with a non-null listener.
     */
    private void notifyOutputReady(Object output,long renderStartMs) {
      (o0_2.j(listener)).onOutputReady(output,renderStartMs);
    }
    private void notifyFramesDropped(long first,int second){
      (o0_2.j(listener)).onFramesDropped(first,second);
    }
    private void notifyError(Exception e){
      (o0_2.j(listener)).onError(e);
    }
    private void notifyVideoSize(b0_2 videoResolution){
      (o0_2.j(listener)).onVideoSizeChanged(videoResolution);
    }
    private void notifyDecoderInitialized(final String decoderName,
                                          final long initializedTimestampMs,
                                          final long initializationDurationMs)
    {
      (o0_2.j(listener)).onDecoderInitialized(decoderName,initializedTimestampMs,initializationDurationMs);
    }
    private void notifyDecoderName(String decoderName){
      (o0_2.j(listener)).onDecoderNameReported(decoderName);
    }
    private void notifyAudioEnabled(e_2 name){
      name.c();
      (o0_2.j(listener)).onAudioEnabled(name);
    }
    private void notifyUnderrun(final int bufferSize,final long bufferSizeMs){
      (o0_2.j(listener)).onUnderrun(bufferSize,bufferSizeMs);
    }
    private void notifyAudioDisabled(e_2 e){
      (o0_2.j(listener)).onAudioDisabled(e);
    }

    /**
     * Both callbacks get the same format, and onDecoderFormatChanged always comes first. Keep that
     * order if either call moves.
     */
    private void notifyInputChanged(o1_2 format,
                                    i_2 newDecoderFormat) {
      (o0_2.j(listener)).onDecoderFormatChanged(format);
      (o0_2.j(listener)).onDecoderInputChanged(format,newDecoderFormat);
    }
  }
}
