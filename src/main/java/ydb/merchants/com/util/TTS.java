/*
 * Two operations an implementer provides: play a text message and stop playback.
 */
package ydb.merchants.com.util;

public interface TTS {

    void playText(String msg);

    void stopSpeak();
}
